package state

/** Stand-in for the merged library's snapshot source: a value and when it was taken. */
interface SnapshotSource {
    val value: Any?
    val timestamp: Long
}
