/*
 * Makes the pool usable from several threads by running acquire and release under one shared lock
 * object. addUnchecked is not overridden, so it takes no lock.
 */
package pool

class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {
    @JvmField
    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
