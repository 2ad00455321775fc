package history

/** Holds the history store; nothing but its definition uses it. */
class HistoryCache(val store: HistoryStore)
