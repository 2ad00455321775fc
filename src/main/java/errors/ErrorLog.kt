package errors

import android.content.Context
import android.util.Log
import android.widget.Toast

/** The app's error outlet: failures go to the log, messages for the user to a toast. */
object ErrorLog {
    private const val TAG = "ErrorLog"

    @JvmStatic
    fun record(error: Throwable) {
        Log.e(TAG, error.message ?: error.toString(), error)
    }

    /** A failure's text (a stack trace) for the log. */
    @JvmStatic
    fun record(context: Context, message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun handle(error: Throwable) = record(error)

    @JvmStatic
    fun logError(error: Throwable) = record(error)

    @JvmStatic
    fun show(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showToast(context: Context, message: CharSequence) = show(context, message)

    /** A failure the user caused or can act on: logged and shown. */
    @JvmStatic
    fun report(context: Context, message: String) {
        Log.w(TAG, message)
        show(context, message)
    }
}
