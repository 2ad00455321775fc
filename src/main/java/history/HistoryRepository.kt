package history

/** Holds the history cache; nothing but its definition uses it. */
class HistoryRepository(val cache: HistoryCache)
