package pool

/** A pair of an asset loader's path prefix and its handler, as androidx.core's Pair. */
class PathPair(first: Any?, second: Any?) : androidx.core.util.Pair<Any?, Any?>(first, second)
