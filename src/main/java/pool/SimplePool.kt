/*
 * Fixed-capacity object pool backed by an array used as a stack. release pushes onto the end and
 * acquire pops the most recently released item. size counts the filled slots starting at index 0.
 */
package pool

import androidx.core.util.Pools

public open class SimplePool(maxPoolSize: Int) : Pools.Pool<Any> {
    @JvmField
    val items: Array<Any?>
    @JvmField
    var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls<Any?>(maxPoolSize)
    }

    constructor() : this(capacity)

    override fun acquire(): Any? {
        if (size > 0) {
            val index = size - 1
            val instance = items[index] as Any
            items[index] = null
            --size
            return instance
        }
        return null
    }

    override fun release(instance: Any): Boolean {
        // This identity scan stops one object from being pooled twice, so release costs time in
        // proportion to size.
        for (i in 0..<size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size] = instance
            ++size
            return true
        }
        // A full pool refuses the instance and returns false, which leaves the object with the
        // caller.
        return false
    }

    // Adds the item without checking whether it is already pooled
    fun addUnchecked(item: Any) {
        if (size < items.size) {
            items[size] = item
            ++size
        }
    }

    companion object {
        private const val capacity = 0x100
    }
}
