package process

/** Told once a watched process exits, unless it was switched off before. */
abstract class ProcessWatcher {
    @Volatile
    @JvmField
    var active = true

    abstract fun onExit()
}
