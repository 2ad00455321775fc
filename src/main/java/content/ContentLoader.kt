package content

/** Holds the content cache; nothing but its definition uses it. */
class ContentLoader(val cache: ContentCache)
