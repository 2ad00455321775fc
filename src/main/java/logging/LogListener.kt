package logging

/** A holder of the log that the logger keeps while it is registered; it lets go in release. */
interface LogListener {
    fun release()

    /** A line was written to the log. */
    fun onNewLog() {}
}
