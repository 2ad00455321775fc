/*
 * Collects interop helpers used from Java-style static calls, next to an abstract base whose
 * reflection lookups and value writers are implemented by subclasses. The companion methods keep
 * no shared state and take everything they need as arguments. They bridge completion-based Play
 * services tasks into coroutines, unwrap finished futures without losing an interrupt, and resolve
 * Koin view models against the host activity. The rest are small helpers that format objects and
 * stack traces or change view visibility.
 */
package app.interop

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.google.android.gms.tasks.Task
import com.google.protobuf.ByteString

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import kotlin.reflect.KClass

import kotlinx.coroutines.suspendCancellableCoroutine

import com.google.common.base.Preconditions
import java.util.concurrent.Future
import listener.DigestWrapper
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import androidx.fragment.app.Fragment
import state.Snapshot
import state.SnapshotSource
import tasks.DirectExecutor

/**
 * Subclasses supply class introspection (accessor, constructor, field names, record check) and a
 * sequence of typed writes that end with flushBuffer; the companion does not depend on these
 * members.
 */
abstract class InteropUtils {

    abstract fun findFieldMethod(clazz: Class<*>, field: Field): Method

    abstract fun findConstructor(clazz: Class<*>): Constructor<*>

    abstract fun getFieldNames(clazz: Class<*>): Array<String>

    abstract fun isRecordType(clazz: Class<*>): Boolean

    abstract fun writeTo(value: ByteString)

    abstract fun writeDouble(value: Double)

    abstract fun flushBuffer()

    abstract fun writeLong(value: Long)

    abstract fun writeString(value: String)

    companion object {
        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Identity check because Throwable.addSuppressed throws IllegalArgumentException when
            // asked to suppress the same instance.
            if (throwable !== exception) {
                throwable.addSuppressed(exception)
            }
        }

        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // A pending task suspends the caller; completion arrives through a listener run by
            // DirectExecutor on whichever thread completes the task.
            if (!task.isComplete) {
                return suspendCancellableCoroutine { cont ->
                    task.addOnCompleteListener(DirectExecutor, DigestWrapper(cont, 2))
                }
            }

            // For a completed task, failure is checked before cancellation, so a failed task
            // rethrows its own exception. A cancelled task with no exception becomes a
            // CancellationException. The result is read only on success.
            val throwable = task.exception
            if (throwable != null) {
                throw throwable
            }

            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            }

            return task.result
        }

        @JvmStatic
        fun appendObjectSummary(o: Any?, builder: StringBuilder) {
            if (o == null) {
                builder.append("null")
                return
            }

            // simpleName is empty for anonymous classes, so the name after the last dot is used
            // instead, for example "app.Foo$1" becomes "Foo$1"; a name with no dot is kept whole.
            var className = o.javaClass.simpleName
            if (className.length <= 0) {
                className = o.javaClass.name
                val lastDot = className.lastIndexOf('.')
                if (lastDot > 0) {
                    className = className.substring(lastDot + 1)
                }
            }

            // The identity hash ignores any overridden hashCode, so the output looks like
            // "Foo{1b6d3586".
            builder.append(className)
                .append('{')
                .append(Integer.toHexString(System.identityHashCode(o)))
        }

        @JvmStatic
        fun toSnapshot(source: SnapshotSource): Snapshot {
            // Copies only the value and timestamp fields into a new Snapshot.
            return Snapshot(source.value, source.timestamp)
        }

        // Waits for a finished future, retrying on interrupts and restoring the interrupt flag afterwards.
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>) {
            // checkState throws IllegalStateException with the future in the message when the
            // future is not done.
            Preconditions.checkState(future.isDone, "Future was expected to be done: %s", future)

            var interrupted = false
            while (true) {
                try {
                    // The result is discarded. An ExecutionException from a failed future passes
                    // through the Throwable branch, which restores the interrupt flag first.
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return
            }
        }

        @JvmStatic
        @OptIn(KoinInternalApi::class)
        fun <T : ViewModel> activityViewModel(owner: Fragment, clazz: KClass<T>): T {
            // Uses the activity's ViewModelStore and creation extras, so fragments of one activity
            // share the instance, with the fragment's Koin scope; requireActivity throws
            // IllegalStateException when the fragment is not attached.
            return resolveViewModel(clazz, owner.requireActivity().viewModelStore, null, owner.requireActivity().defaultViewModelCreationExtras, null, owner.getKoinScope(), null)
        }

        @JvmStatic
        fun walkViewParents(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view also takes no layout space.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun stackTraceToString(ex: Exception): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            ex.printStackTrace(pw)
            // Flushes the PrintWriter before reading the StringWriter so that all trace text,
            // including causes, is in the returned string.
            pw.flush()
            return sw.toString()
        }
    }
}
