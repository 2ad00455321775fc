/*
 * Packs many small deferred jobs into one Runnable: the constructor stores three untyped arguments
 * and a kind, and run casts them back and performs the job chosen by kind. Kinds 0 and 1 run a
 * block and settle a future completer, and 2 ends a press animation and fires a click. Kinds 3 to
 * 5 report finished work, start work and cancel work under a unique name. Kind 6 starts emoji font
 * loading, 7 writes Firestore mutations locally, and any other kind handles an intent. Callers
 * must pass arguments of exactly the types their kind casts to, or run throws ClassCastException.
 */
package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.firebase.Timestamp
import android.content.Intent
import android.database.Cursor
import android.view.View
import androidx.room.RoomSQLiteQuery
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.generationalId
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

class TaskDispatcher(
    val first: Any, val second: Any, val third: Any, val kind: Int
) : Runnable {

    /**
     * Shortcut for kind 1, so the completer receives the block's return value.
     */
    constructor(cancelled: AtomicBoolean, completer: CallbackToFutureAdapter.Completer<Any?>, block: () -> Any?) :
            this(cancelled, completer, block, 1)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val cancelled = first as AtomicBoolean
                val completer = second as CallbackToFutureAdapter.Completer<Any?>
                val block = third as () -> Any?
                if (!cancelled.get()) {
                    try {
                        block.invoke()
                        // Kind 0 discards the block's result and completes with null.
                        completer.set(null)
                    } catch (error: Throwable) {
                        completer.setException(error)
                    }
                }
            }
            1 -> {
                val cancelled = first as AtomicBoolean
                val completer = second as CallbackToFutureAdapter.Completer<Any?>
                val block = third as () -> Any?
                if (!cancelled.get()) {
                    try {
                        completer.set(block())
                    } catch (error: Throwable) {
                        completer.setException(error)
                    }
                }
            }
            2 -> {
                // Restores the view to full scale over 100 ms and fires the listener right away,
                // without waiting for the animation to end.
                val view = first as View
                val listener = second as View.OnClickListener
                val target = third as View
                view.animate().scaleX(1f).scaleY(1f).setDuration(100)
                listener.onClick(target)
            }
            3 -> {
                val processor = first as libs.work.Processor
                val future = second as libs.work.SafeFuture<*>
                val worker = third as libs.work.WorkerWrapper
                // A result that cannot be read counts as a reschedule
                val needsReschedule: Boolean = try {
                    // Blocks until the future is done. Throwables other than the two caught below,
                    // such as a ClassCastException or a cancellation, propagate out of run.
                    future.delegate.get() as Boolean
                } catch (exception: InterruptedException) {
                    true
                } catch (exception: ExecutionException) {
                    true
                }
                synchronized(processor.lock) {
                    val workGenerationalId = worker.workSpec.generationalId()
                    val pending =
                        processor.getEnqueued(workGenerationalId.workSpecId)
                    // Identity check: only the wrapper that finished is removed, and a different
                    // wrapper enqueued under the same id is kept.
                    if (pending === worker) {
                        processor.removeEnqueued(workGenerationalId.workSpecId)
                    }
                    Logger.get().debug(libs.work.Processor.TAG, libs.work.Processor::class.java.simpleName + " " + workGenerationalId.workSpecId + " executed; reschedule = " + needsReschedule)
                    // Listeners are told while the lock is still held, so they see the enqueued
                    // map already updated.
                    processor.listeners.iterator().forEach { listener ->
                        listener.onExecuted(workGenerationalId, needsReschedule)
                    }
                }
            }
            4 -> {
                val node = first as libs.work.StartWorkNode
                val token = second as StartStopToken
                val runtimeExtras = third as WorkerParameters.RuntimeExtras
                node.processor.startWork(token, runtimeExtras)
            }
            5 -> {
                val database = first as libs.work.WorkDb
                val uniqueName = second as String
                val workManager = third as libs.work.WorkManagerImpl
                val workSpecDao = database.workSpecDao()
                // Ids of work specs under this unique name whose state is not 2, 3 or 5
                val query = RoomSQLiteQuery.acquire(
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                    1
                )
                query.bindString(1, uniqueName)
                val db = workSpecDao.db
                db.assertNotSuspendingTransaction()
                val cursor: Cursor = db.query(query)
                // The ids are copied out, and the cursor and pooled query are released, before any
                // cancellation, so CancelWork runs with no cursor open.
                val workSpecIds = try {
                    val ids = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    query.release()
                }
                // An empty result cancels nothing.
                for (workSpecId in workSpecIds) {
                    libs.work.CancelWork.cancel(workManager, workSpecId)
                }
            }
            6 -> {
                val configuration = first as libs.emoji2.EmojiConfig
                val initializer = second as libs.emoji2.LoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val provider = libs.emoji2.DefaultConfig.create(configuration.context) ?: throw RuntimeException(
                        "EmojiCompat font provider not available on this device."
                    )
                    val loader = provider.metadataLoader as libs.emoji2.FontLoader
                    // The executor is installed under the loader's lock before load is called.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    provider.metadataLoader.load(libs.emoji2.LoaderCallbackWrapper(initializer, executor))
                } catch (t: Throwable) {
                    initializer.onFailed(t)
                    executor.shutdown()
                }
            }
            7 -> {
                val client = first as core.FirestoreClient
                val batches = second as List<mutations.Mutation>
                val callback = third as TaskCompletionSource<Any?>
                val syncEngine = client.syncEngine
                syncEngine.assertCallback("writeMutations")
                val localStore = syncEngine.localStore
                val timestamp = Timestamp(Date())
                val affectedKeys = HashSet<Any?>()
                // Duplicate keys collapse in the set; for example, mutations on keys A, A and B
                // give {A, B}.
                batches.forEach { it ->
                    affectedKeys.add(it.key)
                }
                // The local write runs in one persistence transaction and yields the batch id that
                // keys the callback below.
                val batchId = (localStore.persistence.runTransaction(
                    "Locally write mutations",
                    libs.firestore.WriteStep(localStore, affectedKeys, batches, timestamp)
                ) as libs.firestore.LocalWriteResult).batchId
                // Callbacks are grouped per current user, and the map for that group is created on
                // first use.
                var pendingCallbacks: MutableMap<Any?, Any?>? =
                    syncEngine.mutationUserCallbacks[syncEngine.currentUser] as MutableMap<Any?, Any?>?
                if (pendingCallbacks == null) {
                    pendingCallbacks = HashMap()
                    syncEngine.mutationUserCallbacks[syncEngine.currentUser] = pendingCallbacks
                }
                pendingCallbacks[batchId] = callback
                // Views are refreshed with the local write before the remote store is asked to
                // send pending batches.
                syncEngine.emitNewSnapshots()
                syncEngine.remoteStore.fillWritePipeline()
            }
            else -> {
                val service = first as libs.fcm.EnhancedIntentService
                val intent = second as Intent
                val callback = third as TaskCompletionSource<Any?>
                try {
                    service.handleIntent(intent)
                } finally {
                    // Runs even if handleIntent throws, so the task always completes with null;
                    // the exception still propagates out of run afterward.
                    callback.setResult(null)
                }
            }
        }
    }
}
