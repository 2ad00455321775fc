package shared

/** What a log-socket reader needs: the handler of its messages ([second]) and the JSON mapper ([third]). */
class CompositeHolder(@JvmField val second: Any?, @JvmField val third: Any?)
