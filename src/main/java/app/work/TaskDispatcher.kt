package app.work

import M0.y_2
import android.content.Intent
import android.database.Cursor
import android.view.View
import androidx.work.impl.WorkDatabase
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that packs three untyped operands and a kind selector, so each kind casts first, second
 * and third back to the types it expects; a mismatched kind throws ClassCastException in run.
 */
class TaskDispatcher(
    val first: Any, val second: Any, val third: Any, val kind: Int
) : Runnable {

    /**
     * Builds kind 1, which runs the block and passes its return value to the completer.
     */
    constructor(cancelled: AtomicBoolean, completer: s.i<Any?>, block: () -> Any?) :
            this(cancelled, completer, block, 1)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val cancelled = first as AtomicBoolean
                val completer = second as s.i<Any?>
                val block = third as W0.o_2
                // When the flag is already set the block is skipped and the completer is never
                // given a value or an error.
                if (!cancelled.get()) {
                    try {
                        block.invoke()
                        // Kind 0 completes with null because only the block's side effects matter.
                        completer.a(null)
                    } catch (error: Throwable) {
                        completer.b(error)
                    }
                }
            }
            1 -> {
                val cancelled = first as AtomicBoolean
                val completer = second as s.i<Any?>
                val block = third as () -> Any?
                if (!cancelled.get()) {
                    try {
                        // The block's return value becomes the result; any throwable, including
                        // errors, goes to the completer instead of the executing thread.
                        completer.a(block())
                    } catch (error: Throwable) {
                        completer.b(error)
                    }
                }
            }
            2 -> {
                val view = first as View
                val listener = second as View.OnClickListener
                val target = third as View
                // The scale reset is animated, but the listener fires right away rather than when
                // the animation ends.
                view.animate().scaleX(1f).scaleY(1f).setDuration(100)
                listener.onClick(target)
            }
            3 -> {
                val dispatcher = first as N0.d_2
                val job = second as s.l_2<*>
                val worker = third as N0.E_2
                // A result that cannot be read counts as a reschedule
                val needsReschedule: Boolean = try {
                    // A null or non-Boolean result throws here, because only interruption and
                    // execution failures are caught.
                    job.b.get() as Boolean
                } catch (exception: InterruptedException) {
                    true
                } catch (exception: ExecutionException) {
                    true
                }
                // Lookup, removal and listener notification happen under one lock, so listeners
                // see the map already updated.
                synchronized(dispatcher.k) {
                    val workGenerationalId = L1.a_2.d(worker.a_3)
                    val pending =
                        dispatcher.c(workGenerationalId.a)
                    // Removes the entry only if it still holds this same worker, so a newer worker
                    // registered under the id is kept.
                    if (pending === worker) {
                        dispatcher.b(workGenerationalId.a)
                    }
                    y_2.e().a(N0.d_2.l, N0.d_2::class.java.simpleName + " " + workGenerationalId.a + " executed; reschedule = " + needsReschedule)
                    dispatcher.j.iterator().forEach { listener ->
                        (listener as N0.b_2).c(workGenerationalId, needsReschedule)
                    }
                }
            }
            4 -> {
                val node = first as V0.e_2
                val state = second as N0.i
                val worker = third as V0.s_2
                (node.b as N0.d_2).f(state, worker)
            }
            5 -> {
                val database = first as WorkDatabase
                val uniqueName = second as String
                val discovered = third as N0.q_2
                val workSpecDao = database.t()
                // Ids of work specs under this unique name whose state is not 2, 3 or 5
                val query = x0.p_2.A(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                // Binds the unique name to the single placeholder; index 1 matches the argument
                // count given above.
                query.g(1, uniqueName)
                val db = workSpecDao.a
                db.b()
                val cursor: Cursor = db.m(query)
                // Ids are collected fully before the loop, so the cursor and query are released
                // even when reading fails.
                val workSpecIds = try {
                    val ids = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    query.B()
                }
                // Each matching id is handed on one at a time; an empty result does nothing.
                for (workSpecId in workSpecIds) {
                    W0.f_2.a(discovered, workSpecId)
                }
            }
            6 -> {
                val configuration = first as L0.e_2
                val initializer = second as b1.b_2
                val executor = third as ThreadPoolExecutor
                try {
                    // A missing provider is thrown so it reaches the same failure path as any
                    // other error.
                    val provider = a.a_2.b(configuration.b) ?: throw RuntimeException(
                        "EmojiCompat font provider not available on this device."
                    )
                    val loader = provider.b as a0.r_2
                    // The executor is stored under the loader's lock before loading starts, so the
                    // loader sees it.
                    synchronized(loader.d) {
                        loader.f = executor
                    }
                    (provider.b as a0.j_2).b(a0.m_2(initializer, executor))
                } catch (t: Throwable) {
                    // On any failure the initializer is told and the executor is shut down, since
                    // nothing else will use it.
                    initializer.m(t)
                    executor.shutdown()
                }
            }
            7 -> {
                val store = first as e4.i
                val batches = second as List<i4.h_2>
                val callback = third as TaskCompletionSource<Any?>
                val backend = store.e
                backend.a("writeMutations")
                val localStore = backend.a
                val timestamp = u3.o_2(Date())
                val affectedKeys = HashSet<Any?>()
                // Collects the distinct keys touched by all batches; duplicate keys count once.
                batches.forEach { it ->
                    affectedKeys.add(it.a)
                }
                val batchId = (localStore.a.h(
                    "Locally write mutations",
                    e4.h_2(localStore, affectedKeys, batches, timestamp)
                ) as g4.d_2).a
                // Callbacks are grouped per backend.l, and the map for that group is created on
                // first use.
                var pendingCallbacks: MutableMap<Any?, Any?>? =
                    backend.i[backend.l] as MutableMap<Any?, Any?>?
                if (pendingCallbacks == null) {
                    pendingCallbacks = HashMap()
                    backend.i[backend.l] = pendingCallbacks
                }
                // The callback is keyed by the new batch id so it can be found when that batch is
                // later acknowledged.
                pendingCallbacks[batchId] = callback
                backend.b()
                backend.b.b()
            }
            else -> {
                val service = first as w4.g_2
                val intent = second as Intent
                val callback = third as TaskCompletionSource<Any?>
                try {
                    service.b(intent)
                } finally {
                    // The result is set in finally, so the task completes even when handling the
                    // intent throws; the exception still propagates.
                    callback.setResult(null)
                }
            }
        }
    }
}
