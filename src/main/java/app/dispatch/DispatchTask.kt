/*
 * Packs many small, unrelated jobs into one Runnable so a single class can be handed to executors,
 * handlers and threads. The constructors store a numeric kind and two untyped slots, and run()
 * switches on the kind. Each branch casts target and argument to the types it expects and then
 * does its work. Instances share no state; each branch reads or changes only the objects it was
 * given. Callers must pair each kind with objects of the matching types, because a mismatch shows
 * up only as a ClassCastException once run() executes.
 */
package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.LocalSocket
import android.os.StrictMode
import android.util.Log
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.model.WorkGenerationalId
import async.GuardedExecutor
import async.ThrottledExecutor
import async.TimedRunner
import auth.User
import builders.ValueHolder
import checks.Validate
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.inject.Deferred
import com.google.protobuf.ByteString
import components.LazySet
import components.OptionalProvider
import core.FirestoreClient
import crash.CrashController
import crash.CrashCore
import crash.CrashTask
import documents.DocumentKey
import enums.IntEnums
import errors.FirestoreError
import events.EventMetadata
import executors.ThreadSettings
import inject.Provider
import ipc.MessageHandler
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import json.JsonMapper
import json.JsonTree
import launch.PendingStop
import local.LocalStore
import local.MutationQueue
import local.StartupStep
import logging.DebugLog
import priorities.Priority
import process.ProcessWatcher
import receivers.IntentHandler
import remote.HeaderPolicy
import remote.NetworkState
import remote.PendingAction
import remote.RemoteStore
import remote.StreamObserver
import remote.StreamState
import remote.TypefaceCallback
import reporting.ReportSender
import resolver.ResolveJob
import rpc.CallStatus
import rpc.ConfigResult
import rpc.HeaderKey
import rpc.Headers
import rpc.ResolutionResult
import rpc.ResultAttributes
import rpc.StatusOrValue
import serial.SerialExecutor
import shared.CompositeHolder
import tasks.FutureHolder
import trackers.ConstraintTracker
import transport.DeliveryContext
import transport.DeliveryRuntime
import workdata.Assertions

/** Runs one of several small tasks, selected by [kind], on [target] with [argument]. */
class DispatchTask : Runnable {
    /**
     * Chooses the branch in run(). Values 0 through 28 have their own branches, and any other
     * value reaches the else branch.
     */
    @JvmField
    val kind: Int
    /**
     * The main receiver for the chosen branch, such as a callback, store, executor or process; its
     * expected type depends entirely on kind.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(core: CrashCore, exception: Exception) {
        // Kind 7 is the branch that persists a non-fatal exception for the crash core's current
        // session.
        this.kind = 7
        this.target = core
        this.argument = exception
    }

    /**
     * Nothing here checks that kind fits the runtime types of target and argument; only the casts
     * in run() enforce the pairing.
     */
    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        // Every branch starts by casting its slots, so a wrong pairing throws inside whichever
        // executor or thread runs this task.
        when (this.kind) {
            0 -> {
                val callback = this.target as TypefaceCallback
                callback.onTypefaceReady(this.argument as Typeface)
            }
            1 -> {
                val optionalProvider = this.target as OptionalProvider
                val provider = this.argument as Provider
                // A provider can be installed only once. The EMPTY sentinel marks the unset state,
                // so any other delegate means an earlier call already succeeded.
                if (optionalProvider.delegate !== OptionalProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                } else {
                    var handler: Deferred.DeferredHandler<Any>?
                    synchronized(optionalProvider) {
                        handler = optionalProvider.handler
                        optionalProvider.handler = null
                        optionalProvider.delegate = provider
                    }
                    // The handler is called after the lock is released. The non-null assertion
                    // throws NullPointerException if no handler was stored.
                    handler!!.handle(provider)
                }
            }
            2 -> {
                val lazySet = this.target as LazySet
                val provider = this.argument as Provider
                synchronized(lazySet) {
                    // Before the set is resolved, providers are queued without being evaluated.
                    // After that, each new provider is evaluated at once and its value is added,
                    // so late additions still reach the resolved set.
                    if (lazySet.resolved == null) {
                        lazySet.pending.add(provider)
                    } else {
                        lazySet.resolved.add(provider.get())
                    }
                }
            }
            3 -> {
                val settings = this.target as ThreadSettings
                val runnable = this.argument as Runnable
                // The thread priority and StrictMode policy are applied to the current thread
                // before the wrapped runnable runs, and nothing here restores them afterwards.
                android.os.Process.setThreadPriority(settings.priority)
                val policy = settings.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            4 -> {
                val callable = this.target as Callable<*>
                val future = (this.argument as FutureHolder).target
                // An Exception from call() completes the future exceptionally instead of
                // propagating; throwables that are not Exceptions are not caught here.
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            5 -> {
                val holder = this.target as CompositeHolder
                val mapper = holder.mapper as JsonMapper
                val socket = this.argument as LocalSocket
                // Reads newline-delimited JSON messages until end of stream. Any failure ends the
                // loop and prints its stack trace, and control then continues to the close below.
                runCatching {
                    BufferedReader(InputStreamReader(socket.inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { reader ->
                        while (true) {
                            val line: String = reader.readLine() ?: break
                            val json = mapper.parse(JsonTree::class.java, line)
                            val message: String = json.member("message").asText()
                            // Missing or malformed parameters are passed on as an empty list
                            val params = runCatching {
                                mapper.convert(json.member("parameters"), Array<Any?>::class.java)
                            }.getOrNull() ?: emptyArray()
                            val handler = holder.handler as MessageHandler
                            // For a line like {"message":"ping","parameters":[1,"a"]}, the handler
                            // receives "ping" followed by two arguments; without a parameters
                            // member it receives only "ping".
                            handler.handle(message, *params)
                        }
                    }
                }.exceptionOrNull()?.printStackTrace()
                // The socket is closed whether reading ended at end of stream or with an
                // exception, because runCatching absorbs the failure.
                socket.close()
            }
            6 -> {
                val controller = this.target as CrashController
                controller.handleSession(this.argument as String, false)
            }
            7 -> {
                val core = this.target as CrashCore
                val exception = this.argument as Exception
                val emptyMap = Collections.emptyMap<Any, Any>()
                val controller = core.controller
                val thread = Thread.currentThread()
                val timeMillis = System.currentTimeMillis()
                val crashHandler = controller.crashHandler
                // The event is written only when there is no crash handler or the handler is not
                // currently handling an exception; otherwise the exception is dropped without a
                // log line.
                if (crashHandler == null || !crashHandler.handlingException.get()) {
                    // Event time is kept in whole seconds, so 12345 ms becomes 12.
                    val seconds = timeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    // Without an open session there is no session to attach the event to, so only
                    // a warning is logged.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val metadata = EventMetadata(sessionId, seconds, emptyMap)
                        val coordinator = controller.reportingCoordinator
                        val logMessage = "Persisting non-fatal event for session " + sessionId
                        // The message is written only when verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", logMessage, null)
                        }
                        // The event is persisted with type "error" and the empty map created
                        // above. The thread recorded is the one running this task, which may not
                        // be the one that threw.
                        coordinator.persistEvent(exception, thread, "error", metadata, false)
                    }
                }
            }
            8 -> {
                val context = this.target as Context
                val intent = this.argument as Intent
                context.startActivity(intent)
                if (context is Activity) {
                    // Zero resource ids suppress the transition animation, and finishing the
                    // calling activity leaves only the started one. A context that is not an
                    // activity just starts the intent.
                    context.overridePendingTransition(0, 0)
                    context.finish()
                }
            }
            9 -> {
                val processor = this.target as libs.work.Processor
                val workId = this.argument as WorkGenerationalId
                // Listeners are notified while holding the processor's lock, so code that changes
                // the list under the same lock cannot interleave with this loop. Each listener
                // receives the work id with the flag false.
                synchronized(processor.lock) {
                    for (listener in processor.listeners) {
                        listener.onExecuted(workId, false)
                    }
                }
            }
            10 -> {
                val pendingStop = this.target as PendingStop
                val token = this.argument as StartStopToken
                // The stop is issued with the timeout stop reason for the given token.
                pendingStop.launcher.stopWork(token, WorkInfo.STOP_REASON_TIMEOUT)
            }
            11 -> {
                val sender = this.target as ReportSender
                val latch = this.argument as CountDownLatch
                // An Exception from the upload is swallowed so execution still reaches countDown
                // and releases any thread waiting on the latch.
                try {
                    val holder = sender.transport
                    val context = (holder.first as DeliveryContext).withPriority(Priority.HIGHEST)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                }
                latch.countDown()
            }
            12 -> {
                val listeners = this.target as List<*>
                val tracker = this.argument as ConstraintTracker
                // The tracker's state is read anew for each listener rather than once before the
                // loop.
                for (listener in listeners) {
                    (listener as ConstraintListener<Any?>).onConstraintChanged(tracker.currentState)
                }
            }
            13 -> {
                val callback = this.target as (Any?) -> Any?
                val values = this.argument as Map<*, *>
                // The map is passed to the callback unchanged, and the callback's return value is
                // ignored.
                callback.invoke(values)
            }
            14 -> {
                val client = this.target as FirestoreClient
                val user = this.argument as User
                // The sync engine must already exist. The credential change is logged before any
                // state changes.
                Assertions.verify(client.syncEngine != null, "SyncEngine not yet initialized")
                DebugLog.write(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid)
                val syncEngine = client.syncEngine
                // Equality is checked before the new user is stored. When the user is unchanged,
                // only the field is rewritten and control skips to the network check below.
                val equals = syncEngine.currentUser.equals(user)
                syncEngine.currentUser = user
                if (!equals) {
                    // Pending waitForPendingWrites tasks belong to the previous user, so each one
                    // is failed with a FirestoreError before the map is cleared.
                    val callbacks = syncEngine.pendingWritesCallbacks
                    val iter = callbacks.entries.iterator()
                    while (iter.hasNext()) {
                        val entry = iter.next()
                        for (source in entry.value) {
                            source.setException(
                                FirestoreError("'waitForPendingWrites' task is cancelled due to User change.")
                            )
                        }
                    }
                    callbacks.clear()
                    val localStore = syncEngine.localStore
                    val persistence = localStore.persistence
                    // Batches are captured before the switch so the previous user's pending keys
                    // can be included below.
                    val oldBatches = localStore.mutationQueue.allBatches()
                    // After the switch, the index manager and then the mutation queue are started,
                    // each inside its own persistence transaction.
                    localStore.switchUser(user)
                    persistence.runTransaction("Start IndexManager", StartupStep(localStore, 0))
                    persistence.runTransaction("Start MutationQueue", StartupStep(localStore, 1))
                    val newBatches = localStore.mutationQueue.allBatches()
                    // Keys touched by the batches of either user
                    var changedKeys = DocumentKey.EMPTY_SET
                    // If the previous user had a pending write to document A and the new user has
                    // one to document B, changedKeys ends as {A, B}, and both are refreshed in the
                    // document cache.
                    for (batches in listOf(oldBatches, newBatches)) {
                        for (batch in batches) {
                            for (mutation in batch.mutations) {
                                changedKeys = changedKeys.insert(mutation.key)
                            }
                        }
                    }
                    localStore.documentCache.refresh(changedKeys)
                    // The engine is told about the user change only after the cache refresh.
                    syncEngine.onUserChanged()
                }
                val remoteStore = syncEngine.remoteStore
                // The network restart runs whether or not the user changed, but only when the
                // remote store may use the network.
                if (remoteStore.canUseNetwork) {
                    DebugLog.write(1, "RemoteStore", "Restarting streams for new credential.")
                    remoteStore.restartNetwork()
                }
            }
            15 -> {
                val localStore = this.target as LocalStore
                val byteString = this.argument as ByteString
                val queue: MutationQueue = localStore.mutationQueue
                queue.streamToken = byteString
                // writeMetadata runs after the assignment, so the stored queue metadata reflects
                // the new stream token.
                queue.writeMetadata()
            }
            16 -> {
                val executor = this.target as SerialExecutor
                val runnable = this.argument as Runnable
                try {
                    runnable.run()
                } finally {
                    // The finally block starts the next queued task even if this runnable throws,
                    // so one failure does not stop the serial chain.
                    executor.runNext()
                }
            }
            17 -> {
                val observer = this.target as StreamObserver
                val headers = this.argument as Headers
                val stream = observer.stream
                val hashMap = HashMap<String, String?>()
                val set: Set<String>
                // With no headers, the shared empty set is used and no HashSet is allocated.
                if (headers.size == 0) {
                    set = Collections.emptySet()
                } else {
                    val hashSet = HashSet<String>(headers.size)
                    for (i in 0 until headers.size) {
                        val bytes = headers.nameAt(i)
                        // Each byte becomes one character (high byte zero)
                        hashSet.add(String(bytes, Charsets.ISO_8859_1))
                    }
                    set = Collections.unmodifiableSet(hashSet)
                }
                for (name in set) {
                    // Names are compared in lowercase with an English locale so the allow-list
                    // match does not depend on the device locale. Only allowed headers are logged.
                    if (HeaderPolicy.ALLOWED.contains(name.lowercase(Locale.ENGLISH))) {
                        hashMap.put(name, headers.get(HeaderKey(name, Headers.ASCII_MARSHALLER)) as String?)
                    }
                }
                // Nothing is logged when none of the received headers is on the allow-list.
                if (!hashMap.isEmpty()) {
                    val streamName = stream.javaClass.getSimpleName()
                    // The identity hash is printed in hex by %x to tell stream instances apart;
                    // for example, 305419896 prints as 12345678.
                    val identity: Int = System.identityHashCode(stream)
                    DebugLog.write(1, streamName, "(%x) Stream received headers: %s", identity, hashMap)
                }
            }
            18 -> {
                val observer = this.target as StreamObserver
                val status = this.argument as CallStatus
                val stream = observer.stream
                // An OK status is logged at level 1 without the status, and any other status at
                // level 2 with it.
                if (status.isOk()) {
                    val streamName = stream.javaClass.getSimpleName()
                    val identity: Int = System.identityHashCode(stream)
                    DebugLog.write(1, streamName, "(%x) Stream closed.", identity)
                } else {
                    val streamName = stream.javaClass.getSimpleName()
                    val identity: Int = System.identityHashCode(stream)
                    DebugLog.write(2, streamName, "(%x) Stream closed with status: %s.", identity, status)
                }
                // The started check runs after logging, so a close on a stream that never started
                // is still logged before the assertion.
                Assertions.verify(stream.isStarted(), "Can't handle server close on non-started stream!")
                // The stream is closed with the Error state even when the status is OK.
                stream.close(StreamState.Error, status)
            }
            19 -> {
                val remoteStore = this.target as RemoteStore
                val networkState = this.argument as NetworkState
                val tracker = remoteStore.onlineStateTracker
                // The restart is skipped when the report matches the tracker: REACHABLE while the
                // tracker state matches 2, or UNREACHABLE while it matches 3. For example,
                // REACHABLE with state 3 restarts when the network may be used.
                if ((networkState != NetworkState.REACHABLE || !IntEnums.matches(tracker.state, 2)) &&
                    (networkState != NetworkState.UNREACHABLE || !IntEnums.matches(tracker.state, 3)) &&
                    remoteStore.canUseNetwork
                ) {
                    DebugLog.write(1, "RemoteStore", "Restarting streams for network reachability change.")
                    remoteStore.restartNetwork()
                }
            }
            20 -> {
                val taskCompletionSource = this.target as TaskCompletionSource<Any?>
                val task = this.argument as CrashTask
                try {
                    // On success the completion source gets a null result. On failure it gets the
                    // exception, which is also rethrown wrapped so the executor running this task
                    // sees it too.
                    task.call()
                    taskCompletionSource.setResult(null)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                    throw RuntimeException(e)
                }
            }
            21 -> {
                val executor = this.target as GuardedExecutor
                val runnable = this.argument as Runnable
                runnable.run()
                // The executor's permit is released after the runnable returns.
                executor.permits.release()
            }
            22 -> {
                val runner = this.target as TimedRunner
                val action = this.argument as PendingAction
                // The start time is recorded in epoch milliseconds before the action runs.
                runner.lastRunAt = Date().time
                action.run()
            }
            23 -> {
                val executor = this.target as ThrottledExecutor
                val runnable = this.argument as Runnable
                runnable.run()
                executor.semaphore.release()
            }
            24 -> {
                val process = this.target as Process
                val watcher = this.argument as ProcessWatcher
                // Blocks the current thread until the process exits, and calls onExit only if the
                // watcher is still active at that point.
                process.waitFor()
                if (watcher.active) {
                    watcher.onExit()
                }
            }
            25 -> {
                val job = this.target as ResolveJob
                val holder = this.argument as ValueHolder
                val listener = job.listener
                val builder = ResolutionResult.newBuilder()
                val status = holder.first as CallStatus
                // The status from the holder must be non-null and must not be OK. It is wrapped
                // with no value, and attributes and config come from the new builder's slots, not
                // from the holder.
                Validate.notNull(status, "status")
                val result = StatusOrValue(status, null)
                Validate.argument(status, "cannot use OK status: %s", !status.isOk())
                builder.first = result
                val attributes = builder.second as ResultAttributes
                val config = builder.third as ConfigResult
                listener.onResult(ResolutionResult(result, attributes, config))
            }
            26 -> {
                val job = this.target as ResolveJob
                val holder = this.argument as ValueHolder
                val listener = job.listener
                // The holder's three parts are passed through unchanged and without validation.
                val result = holder.first as StatusOrValue
                val attributes = holder.second as ResultAttributes
                val config = holder.third as ConfigResult
                listener.onResult(ResolutionResult(result, attributes, config))
            }
            27 -> {
                val job = this.target as ResolveJob
                val iOException = this.argument as IOException
                val listener = job.listener
                val builder = ResolutionResult.newBuilder()
                // For host db and an IOException e, the status is RESOLVE_FAILURE with the
                // description "Unable to resolve host db" and cause e; it is then checked to be
                // non-OK.
                val status = CallStatus.RESOLVE_FAILURE
                    .withDescription("Unable to resolve host " + job.resolver.host)
                    .withCause(iOException)
                val result = StatusOrValue(status, null)
                Validate.argument(status, "cannot use OK status: %s", !status.isOk())
                builder.first = result
                val attributes = builder.second as ResultAttributes
                val config = builder.third as ConfigResult
                listener.onResult(ResolutionResult(result, attributes, config))
            }
            28 -> {
                val jobService: JobService = this.target as JobInfoSchedulerService
                val jobParameters = this.argument as JobParameters
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                jobService.jobFinished(jobParameters, false)
            }
            else -> {
                // Every kind without its own branch treats target as an intent handler and
                // argument as the intent.
                val intentHandler = this.target as IntentHandler
                intentHandler.handle(this.argument as Intent)
            }
        }
    }
}
