package logging

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The connection log the main screen shows: each entry is a text key (translated when shown)
 * with its arguments and the time it was written.
 */
class Logger {
    class Entry(val key: String, val args: Array<out Any?>, private val millis: Long) {
        fun time(): String = SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(Date(millis))
    }

    private val entries = mutableListOf<Entry>()
    private val listeners = mutableSetOf<LogListener>()

    @Synchronized
    fun register(listener: LogListener) {
        listeners.add(listener)
    }

    @Synchronized
    fun unregister(listener: LogListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun entries(): List<Entry> = entries.toList()

    @Synchronized
    fun log(key: String, vararg args: Any?) {
        entries.add(Entry(key, args, System.currentTimeMillis()))
        listeners.forEach { it.onNewLog() }
    }

    /** A line written as it is, with nothing to translate. */
    fun append(text: String) = log(text)

    @Synchronized
    fun clear() {
        entries.clear()
    }
}
