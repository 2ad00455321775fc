package logging

import android.util.Log
import java.util.Collections

/**
 * The tunnel's log: each entry is a remote text key (LBL_...) with its arguments, kept in order for
 * the log screen and written to the system log.
 */
class AlnolixLogger {
    val entries: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun log(key: String, vararg args: Any?) {
        val entry = if (args.isEmpty()) key else key + " " + args.joinToString(" ")
        entries.add(entry)
        Log.i("Tunnel", entry)
    }
}

typealias DnsttLogger = AlnolixLogger
