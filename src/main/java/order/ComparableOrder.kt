/*
 * Compares Comparable values in ascending order when order is 0 and in descending order for any
 * other value. reversed() returns the matching shared companion instance rather than wrapping this
 * one.
 */
package order

class ComparableOrder(@JvmField val order: Int) : Comparator<Comparable<Any>> {

    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        return when (order) {
            0 -> o1.compareTo(o2)
            else -> o2.compareTo(o1)
        }
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return when (order) {
            0 -> descending
            else -> ascending
        }
    }

    companion object {
        @JvmField
        val ascending = ComparableOrder(0)
        @JvmField
        val descending = ComparableOrder(1)
    }
}
