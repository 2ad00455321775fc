package history

import content.ContentCache

/** Holds the content cache; nothing but its definition uses it. */
class HistoryStore(val cache: ContentCache)
