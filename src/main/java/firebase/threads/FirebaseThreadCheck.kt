package firebase.threads

import crash.CrashlyticsWorkers
import android.os.Looper
import crash.DeferredCall
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function references without arguments; mode picks the referenced function
class FirebaseThreadCheck(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val mode: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Modes 0 and 1 test the current thread name, mode 2 checks the thread is not the main looper,
     * others call run() on the receiver.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                receiver as CrashlyticsWorkers
                val threadName = Thread.currentThread().name
                threadName.contains("Firebase Background Thread #")
            }
            1 -> {
                receiver as CrashlyticsWorkers
                val threadName = Thread.currentThread().name
                threadName.contains("Firebase Blocking Thread #")
            }
            2 -> {
                (receiver as CrashlyticsWorkers)
                // True on any thread other than the main one.
                !Looper.getMainLooper().isCurrentThread
            }
            3 -> {
                (receiver as DeferredCall).run()
                Unit
            }
            else -> {
                (receiver as DeferredCall).run()
                Unit
            }
        }
    }
}
