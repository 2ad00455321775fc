package state

/** Stand-in for the merged library's snapshot: a value and when it was taken. */
class Snapshot(val value: Any?, val timestamp: Long)
