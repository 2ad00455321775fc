package shared

/** What a log-socket reader needs: the handler of its messages ([handler]) and the JSON mapper ([mapper]). */
class CompositeHolder(@JvmField val handler: Any?, @JvmField val mapper: Any?)
