/*
 * Runs one deferred job per instance: the constructor pairs a target object with an integer kind,
 * and run() casts the target to the type that kind expects and does that job. Short jobs sit
 * inline in the when block, and longer ones are private helpers that read target the same way. The
 * secondary constructors fix the kind for their target types. If the target does not match the
 * kind, the cast fails with ClassCastException when the job runs. Kind 2 posts the same instance
 * again on the view's animation queue, so one runner drives a scroll across many frames.
 */
package app.callback

import android.content.ComponentName
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import libs.appcompat.SearchAutoComplete
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import libs.lifecycle.PendingLiveData
import app.network.ConnectionReason
import app.network.ConnectionState
import app.network.NetworkChangeReceiver
import app.network.NetworkConnection
import asset.AssetResolver
import app.databinding.BindingBase
import binding.CleanableReference
import client.ClientHolder
import clock.ClockSource
import libs.glide.ManagedRequests
import libs.gms.ApiConnection
import libs.gms.ConnectionTask
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import component.FragmentManagerTask
import fragment.FragmentDismissTask
import fragment.FragmentHost
import fragment.FragmentTransitionTask
import lifecycle.LifecycleObserverTask
import lifecycle.LifecycleState
import measurement.MeasurementBackgroundManager
import measurement.MeasurementBackgroundTask
import measurement.MeasurementBatchTask
import measurement.MeasurementConfig
import measurement.MeasurementDatabase
import measurement.MeasurementEventSink
import measurement.MeasurementQueue
import measurement.MeasurementRuntime
import measurement.MeasurementServiceBinder
import measurement.MeasurementServiceTask
import measurement.MeasurementSyncComponent
import measurement.MeasurementTriggerSync
import measurement.MeasurementTriggerTask
import measurement.MeasurementUploadComponent
import measurement.MeasurementUploadController
import measurement.MeasurementUploadHelper
import panel.MenuPanelTask
import reader.ReaderListener
import reader.ReaderThread
import reference.ReferenceQueueTask
import request.ServiceRequest
import resource.ResourceReference
import result.ResultHolder
import result.ResultStatus
import scroll.ScrollAnimator
import service.ServiceHolder
import task.AppTask
import wakelock.WakeLockTask
import widget.ScrollableView
import java.io.IOException

/**
 * Runnable that performs one of several deferred tasks on [target], chosen by [kind].
 */
class TaskRunner(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Selects kind 14, which asks the helper's controller to schedule its next step.
     */
    constructor(helper: MeasurementUploadHelper, flag: Boolean) : this(helper, 14)

    /**
     * Selects kind 18, which runs initializeComponents on the controller.
     */
    constructor(controller: MeasurementUploadController, resolver: AssetResolver) : this(controller, 18)

    /**
     * Selects kind 0 for a result holder.
     */
    constructor(holder: ResultHolder, index: Int) : this(holder as Any, 0)

    override fun run() {
        // The else branch catches every kind outside 0..28, so any unknown kind is treated as a
        // ServiceHolder refresh.
        when (kind) {
            0 -> (target as ResultHolder).result
            1 -> handleTimeout()
            2 -> (target as ScrollAnimator).runScrollStep()
            3 -> runReaderLoop()
            4 -> runPendingRebind()
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = target as PendingLiveData<Any?>
                // The read and the reset to NOT_SET happen together under dataLock, so a writer
                // using the same lock cannot store a value between them and have it wiped.
                val pending = synchronized(liveData.dataLock) {
                    val value = liveData.pendingData
                    liveData.pendingData = PendingLiveData.NOT_SET
                    value
                }
                // The taken value is delivered outside the lock, so observers run without holding
                // dataLock.
                liveData.setValue(pending)
            }
            6 -> runFragmentTaskCatching()
            7 -> {
                val manager = target as ManagedRequests
                manager.lifecycle.addListener(manager)
            }
            8 -> (target as ApiConnection).handleConnected()
            9 -> {
                val client = ((target as ClientHolder).apiManager as ApiConnection).client
                // The disconnect message names the client's runtime class, followed by a fixed
                // sign-out reason.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            10 -> (target as ConnectionTask).callback.onSignInFailed(ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED))
            11 -> {
                val transition = target as FragmentTransitionTask
                // Ends the view transition on the container before completing the animation
                // callback.
                transition.container.endViewTransition(transition.view)
                transition.animationCallback.complete()
            }
            12 -> {
                val dismissTask = target as FragmentDismissTask
                dismissTask.dismissListener.onDismiss(dismissTask.dialog)
            }
            13 -> (target as FragmentHost).executePendingActions(true)
            14 -> (target as MeasurementUploadHelper).controller.scheduleNext()
            // Builds the ComponentName from the runtime's context and a fixed service class name,
            // then reports that component as disconnected.
            15 -> (target as MeasurementServiceBinder).service.onServiceDisconnected(
                ComponentName((target.service.runtime as MeasurementRuntime).context, "com.google.android.gms.measurement.AppMeasurementService"),
            )
            16 -> {
                val service = ((target as ServiceRequest).payload as MeasurementServiceBinder).service
                val scheduler = (service.runtime as MeasurementRuntime).scheduler
                MeasurementRuntime.checkComponent(scheduler)
                // The service task is posted to the runtime's scheduler rather than run on the
                // current thread.
                scheduler.post(MeasurementServiceTask(service, 0))
            }
            17 -> runAppBackgrounded()
            18 -> (target as MeasurementUploadController).initializeComponents()
            19 -> {
                val measurementRuntime = (target as AppTask).runtime as MeasurementRuntime
                MeasurementRuntime.checkPresent(measurementRuntime.uploadScheduler)
                // The delay comes from the UPLOAD_DELAY config flag, which must hold a Long or the
                // cast throws.
                measurementRuntime.uploadScheduler.schedule(MeasurementConfig.UPLOAD_DELAY.value(null) as Long)
            }
            20 -> runRegisterTriggerTasks()
            21 -> {
                val panel = target as MenuPanelTask
                val callback = panel.windowCallback
                val menu = panel.obtainMenu()
                // Only a MenuBuilder can pause item-change dispatch; other menu types are rebuilt
                // without pausing.
                val builder = if (menu is MenuBuilder) menu else null
                builder?.stopDispatchingItemsChanged()
                try {
                    menu.clear()
                    // If onCreatePanelMenu returns false, onPreparePanel is never called; either
                    // call returning false leaves the menu empty.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    // Dispatch resumes in finally, so a throwing panel callback does not leave the
                    // menu silenced.
                    builder?.startDispatchingItemsChanged()
                }
            }
            22 -> {
                val queueTask = target as ReferenceQueueTask
                // Blocks on the queue until interrupted, releasing every reference the collector
                // enqueues.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, and each one is cast
                            // to ResourceReference before it is released.
                            queueTask.release(queueTask.queue.remove() as ResourceReference)
                        }
                    } catch (error: InterruptedException) {
                        // Restores the interrupt flag and ends: waiting again would throw at once.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            23 -> {
                val receiver = target as NetworkChangeReceiver
                // Only a pending disconnect is acted on; every other state leaves the receiver and
                // its owner untouched.
                if (receiver.state == ConnectionState.PENDINGDISCONNECT) {
                    receiver.state = ConnectionState.DISCONNECTED
                    // The owner must be set at this point, because !! throws NullPointerException
                    // on null.
                    val connection = receiver.owner!!
                    val reason = if (receiver.state == ConnectionState.DISCONNECTED) ConnectionReason.noNetwork else ConnectionReason.userPause
                    val networkConnection = connection as NetworkConnection
                    networkConnection.reason = reason
                    networkConnection.update()
                }
            }
            24 -> {
                val wakeLock = target as WakeLockTask
                val lock = wakeLock.lock
                // The check and the release run under the wake lock's own lock, so no other thread
                // can take or drop a hold in between.
                synchronized(lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.clearHolds()
                        if (wakeLock.isHeld()) {
                            // If holds remain after clearHolds, the count is forced to 1 so that
                            // the single release() below starts from one outstanding hold,
                            // whatever the count was.
                            wakeLock.heldCount = 1
                            wakeLock.release()
                        }
                    }
                }
            }
            25 -> {
                val observer = target as LifecycleObserverTask
                // Only an active observer is moved back to Initial with DEFAULT status; an
                // inactive one is left as it is.
                if (observer.isActive()) {
                    observer.moveTo(LifecycleState.Initial, ResultStatus.DEFAULT)
                }
            }
            26 -> {
                val view = target as ScrollableView
                // The stored runnable is cleared first, so the view no longer treats this run as
                // pending when it refreshes its drawable state.
                view.pendingRunnable = null
                view.drawableStateChanged()
            }
            27 -> {
                val view = target as SearchAutoComplete
                if (view.hasPendingShowSoftInputRequest) {
                    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
                    // Clearing the flag after showing means the keyboard is requested at most once
                    // for each pending request.
                    view.hasPendingShowSoftInputRequest = false
                }
            }
            28 -> (target as Toolbar).showOverflowMenu()
            else -> (target as ServiceHolder).service.refresh()
        }
    }

    /**
     * Fails the completion source with an IOException whose message is TIMEOUT. trySetException
     * returns false if the source has already completed, so the warning is logged only when the
     * timeout, and not a response, settled it.
     */
    private fun handleTimeout() {
        val expire = IOException("TIMEOUT")
        val task = target as TaskCompletionSource<*>
        if (task.trySetException(expire)) {
            Log.w("Rpc", "No response")
        }
    }

    /**
     * Advances the auto-scroll by one frame and then reposts this runner. It returns without
     * reposting when animation is off, a requested stop has finished ramping down, or
     * shouldAnimate() turns false.
     */
    private fun ScrollAnimator.runScrollStep() {
        val view = hostView
        val scroller = scrollState
        if (!animating) return
        // A reset restarts timing at the current time. A stopTime of -1 means no stop is requested
        // yet, and stopValue is set to 0.5.
        if (needsReset) {
            needsReset = false
            val now = AnimationUtils.currentAnimationTimeMillis()
            scroller.startTime = now
            scroller.stopTime = -1L
            scroller.lastTime = now
            scroller.stopValue = 0.5f
        }

        // Example: with stopTime 1000 and rampDownDuration 500, steps continue until the clock
        // passes 1500. A stopTime of 0 or below never triggers this stop.
        if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !shouldAnimate()) {
            animating = false
            return
        }

        // A single synthetic ACTION_CANCEL stops the view's own touch handling while it is
        // scrolled from code, and the event is recycled straight after.
        if (needsCancel) {
            needsCancel = false
            val eventTime = SystemClock.uptimeMillis()
            val cancelEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
            view.onTouchEvent(cancelEvent)
            cancelEvent.recycle()
        }

        // A lastTime of 0 means timing never started, so no delta can be measured.
        if (scroller.lastTime == 0L) {
            throw RuntimeException("Cannot compute scroll delta before calling start()")
        }

        val now = AnimationUtils.currentAnimationTimeMillis()
        val clampedT = scroller.valueAt(now)
        // This is 4t(1−t), which is 0 at t=0 and t=1 and peaks at 1.0 when t=0.5. For t=0.25 it
        // gives 0.75.
        val normalized = -4.0f * clampedT * clampedT + clampedT * 4.0f
        val delayMs = now - scroller.lastTime
        scroller.lastTime = now
        // Elapsed ms × factor × velocity, truncated toward zero. For example, 16 ms × 0.75 × 0.5
        // gives 6 pixels.
        val distance = (delayMs * normalized * scroller.velocity).toInt()
        listView.scrollListBy(distance)

        // Reposting on the animation queue runs the next step on the next frame; only the early
        // returns above end the cycle.
        view.postOnAnimation(this@TaskRunner)
    }

    /**
     * Runs the reader loop on this thread. If readLoop returns normally there is no error and
     * nothing is reported. On IOException the thread handles the error first, then the single
     * callback is told, then each listener.
     */
    private fun runReaderLoop() {
        val thread = target as ReaderThread
        var reportedError: IOException? = null
        try {
            thread.readLoop()
        } catch (exception: IOException) {
            reportedError = exception
        }

        val error = reportedError ?: return
        thread.handleError(error, false)
        val listeners = thread.listeners
        val callback = thread.callback
        if (callback != null) {
            // Only an IOException from the callback is swallowed; any other exception escapes
            // before the listeners are told.
            try {
                callback.onError(error)
            } catch (ignored: IOException) {
            }
        }
        // The listener list is re-read by index, and any Exception from one listener is swallowed
        // so the remaining listeners are still told.
        var index = 0
        while (index < listeners.size) {
            val listenerRef = listeners.elementAt(index) as ReaderListener
            try {
                listenerRef.callback.onError(error)
            } catch (ignored: Exception) {
            }
            index++
        }
    }

    /**
     * Clears pendingRebind, then drains the shared reference queue without blocking, cleaning up
     * only CleanableReference entries. After that it either runs the pending bindings now or waits
     * until the root view is attached.
     */
    private fun runPendingRebind() {
        val binding = target as BindingBase
        synchronized(this) {
            binding.pendingRebind = false
        }
        while (true) {
            val reference = BindingBase.referenceQueue.poll() ?: break
            if (reference is CleanableReference) {
                reference.cleanUp()
            }
        }
        if (!binding.root.isAttachedToWindow) {
            val root = binding.root
            val listener = BindingBase.attachListener
            // Removing the shared listener before adding it keeps it from being registered twice
            // on the same root.
            root.removeOnAttachStateChangeListener(listener)
            binding.root.addOnAttachStateChangeListener(listener)
        } else {
            binding.executePendingBindings()
        }
    }

    /**
     * Records on the worker thread that the app went to the background. It sets the preference
     * flag and the manager flag, stops the session timer unless measurement is disabled, may
     * enqueue a batch request to the service client, and may schedule a batch upload.
     */
    private fun runAppBackgrounded() {
        val task = target as MeasurementBackgroundTask
        val bgManager = task.tracker.manager as MeasurementBackgroundManager
        bgManager.checkOnWorkerThread()
        val measurementRuntime = bgManager.runtime as MeasurementRuntime
        val logger = measurementRuntime.logger
        val context = measurementRuntime.context
        MeasurementRuntime.checkComponent(logger)
        logger.infoLog.log("Application going to the background")
        val preferences = measurementRuntime.preferences
        MeasurementRuntime.checkHelper(preferences)
        preferences.inBackground.set(true)
        bgManager.checkOnWorkerThread()
        bgManager.backgrounded = true
        val settings = measurementRuntime.config
        if (!settings.isDisabled()) {
            val elapsedMillis = task.elapsedMillis
            val alarm = bgManager.sessionTimer
            alarm.update(false, false, elapsedMillis)
            alarm.timeout.cancel()
        }
        val timestampMillis = task.timestampMillis
        MeasurementRuntime.checkComponent(logger)
        logger.debugLog.logValue(timestampMillis, "Application backgrounded at: timestamp_millis")
        val triggerRegistrar = measurementRuntime.triggerRegistrar
        MeasurementRuntime.checkService(triggerRegistrar)
        triggerRegistrar.checkOnWorkerThread()
        val registrarRuntime = triggerRegistrar.runtime as MeasurementRuntime
        triggerRegistrar.checkInitialized()
        val serviceClient = registrarRuntime.serviceClient()
        serviceClient.checkOnWorkerThread()
        serviceClient.checkInitialized()
        // return@run leaves only this block, so an old remote client skips the batch request but
        // the upload scheduling below still runs.
        run {
            if (serviceClient.isRemoteService()) {
                val utils = (serviceClient.runtime as MeasurementRuntime).utils
                MeasurementRuntime.checkHelper(utils)
                // A remote service whose client version is below the threshold in the code gets no
                // batch request.
                if (utils.clientVersion() < 242600) return@run
            }
            val batchClient = registrarRuntime.serviceClient()
            batchClient.checkOnWorkerThread()
            batchClient.checkInitialized()
            val request = batchClient.buildRequest(true)
            batchClient.enqueue(MeasurementBatchTask(batchClient, request, 2))
        }
        if (settings.isEnabled(null, MeasurementConfig.SGTM_BATCH_UPLOAD)) {
            val uploadUtils = measurementRuntime.utils
            MeasurementRuntime.checkHelper(uploadUtils)
            // Minimum latency is 1000 ms when the package's upload policy counts as immediate, and
            // otherwise the MIN_UPLOAD_LATENCY setting for the package.
            val minimumLatencyMs = if (uploadUtils.isUploadImmediate(context.packageName, settings.uploadPolicy)) 1000L else settings.getLong(context.packageName, MeasurementConfig.MIN_UPLOAD_LATENCY)
            MeasurementRuntime.checkComponent(logger)
            logger.verboseLog.logValue(minimumLatencyMs, "[sgtm] Scheduling batch upload with minimum latency in millis")
            MeasurementRuntime.checkPresent(measurementRuntime.uploadScheduler)
            measurementRuntime.uploadScheduler.schedule(minimumLatencyMs)
        }
    }

    /**
     * Builds the controller's components in a fixed order, assigning each one only after its
     * initialize() returns. A mismatch between initializedCount and componentCount is logged but
     * does not stop setup. After the initialized flag is set, it cleans the database, prunes stale
     * trigger URIs, seeds the trigger-sync timestamp and schedules the next step.
     */
    private fun MeasurementUploadController.initializeComponents() {
        scheduler().checkOnWorkerThread()
        eventSink = MeasurementEventSink(this)
        val newDatabase = MeasurementDatabase(this)
        newDatabase.initialize()
        database = newDatabase
        val context = contextProvider
        val measurementSettings = settings()
        // The null check throws before the settings can take a null context provider.
        Preconditions.checkNotNull(context)
        measurementSettings.contextProvider = context
        val newTriggerSync = MeasurementTriggerSync(this)
        newTriggerSync.initialize()
        triggerSync = newTriggerSync
        val newQueue = MeasurementQueue(this)
        newQueue.initialize()
        queue = newQueue
        val newSyncComponent = MeasurementSyncComponent(this, 1)
        newSyncComponent.initialize()
        syncComponent = newSyncComponent
        val newUploadComponent = MeasurementUploadComponent(this)
        newUploadComponent.initialize()
        uploadComponent = newUploadComponent
        uploadHelper = MeasurementUploadHelper(this)
        if (initializedCount != componentCount) {
            logger().errorLog.logValues("Not all upload components initialized", initializedCount, componentCount)
        }
        initialized.set(true)
        logger().verboseLog.log("UploadController is now fully initialized")
        scheduler().checkOnWorkerThread()
        val cleanupDatabase = database
        MeasurementUploadController.requireInitialized(cleanupDatabase)
        cleanupDatabase.cleanup()
        val triggerDatabase = database
        MeasurementUploadController.requireInitialized(triggerDatabase)
        triggerDatabase.checkOnWorkerThread()
        triggerDatabase.checkInitialized()
        if (triggerDatabase.hasTriggerTable()) {
            val maxAgeFlag = MeasurementConfig.TRIGGER_URI_MAX_AGE
            // A max age of 0 turns the stale-trigger deletion off.
            if ((maxAgeFlag.value(null) as Long) != 0L) {
                val writable = triggerDatabase.writableDatabase()
                val measurementRuntime = triggerDatabase.runtime as MeasurementRuntime
                measurementRuntime.clock.javaClass
                // abs() removes rows whose timestamp is more than max-age away from now in either
                // direction. For example, with a one-day max age, a row two days old is deleted,
                // and so is one stamped two days ahead.
                val deleted = writable.delete(
                    "trigger_uris",
                    "abs(timestamp_millis - ?) > cast(? as integer)",
                    arrayOf(
                        java.lang.String.valueOf(System.currentTimeMillis()),
                        java.lang.String.valueOf(maxAgeFlag.value(null)),
                    ),
                )
                if (deleted > 0) {
                    val logger = measurementRuntime.logger
                    MeasurementRuntime.checkComponent(logger)
                    logger.verboseLog.logValue(deleted, "Deleted stale trigger uris. rowsDeleted")
                }
            }
        }
        // The timestamp is seeded only while it is zero, so a value already stored is kept.
        if (triggerSync.timestamp.get() == 0L) {
            val timestamp = triggerSync.timestamp
            (clock() as ClockSource).javaClass
            timestamp.set(System.currentTimeMillis())
        }
        scheduleNext()
    }

    /**
     * Starts trigger registration only when eligibilityStatus() is exactly 1. Any pending job is
     * cancelled first, and a MeasurementTriggerTask then runs on a new plain Thread rather than on
     * the scheduler. Every other status only logs a warning.
     */
    private fun runRegisterTriggerTasks() {
        val measurementRuntime = target as MeasurementRuntime
        val utils = measurementRuntime.utils
        val triggerRegistrar = measurementRuntime.triggerRegistrar
        MeasurementRuntime.checkHelper(utils)
        utils.checkOnWorkerThread()
        if (utils.eligibilityStatus() == 1L) {
            MeasurementRuntime.checkService(triggerRegistrar)
            triggerRegistrar.checkOnWorkerThread()
            val job = triggerRegistrar.pendingJob
            if (job != null) {
                job.cancel()
            }
            MeasurementRuntime.checkService(triggerRegistrar)
            val triggerTask = MeasurementTriggerTask(triggerRegistrar, 3)
            Thread(triggerTask).start()
            return
        }
        val logger = measurementRuntime.logger
        MeasurementRuntime.checkComponent(logger)
        logger.warnLog.log("registerTrigger called but app not eligible")
    }

    /**
     * Runs the fragment manager task and swallows just two failures, matched by exact message: the
     * post-onSaveInstanceState IllegalStateException and the NullPointerException from a missing
     * host handler. A null message, or any other message, is rethrown.
     */
    private fun runFragmentTaskCatching() {
        val fragmentManagerTask = target as FragmentManagerTask
        try {
            FragmentManagerTask.execute(fragmentManagerTask)
        } catch (error: IllegalStateException) {
            if (!TextUtils.equals(error.message, "Can not perform this action after onSaveInstanceState")) {
                throw error
            }
        } catch (error: NullPointerException) {
            if (!TextUtils.equals(error.message, "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                throw error
            }
        }
    }
}
