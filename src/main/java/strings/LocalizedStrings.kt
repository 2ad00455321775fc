package strings

/** The tile's texts: the texts repository, read anew on each lookup. */
typealias LocalizedStrings = texts.LocalTextRepository
