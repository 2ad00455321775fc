package app.ui.callbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import errors.ErrorLog

/** A completion listener of a background task whose failure is only logged; kind tells the callers' uses apart. */
class CompletionListener<T>(val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        task.exception?.let { ErrorLog.record(it) }
    }
}
