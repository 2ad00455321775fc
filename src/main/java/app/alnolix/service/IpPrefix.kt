/*
 * Models an IPv4 or IPv6 prefix as a BigInteger address plus a prefix length, so its first and
 * last addresses come from clearing or setting the low host bits. Those bounds are computed lazily
 * and cached, and compareTo, equals and hashCode all go through the first address, so a prefix
 * written with host bits set still compares by its network. toString writes IPv4 as a dotted quad
 * and IPv6 as hex groups with trailing zero groups compressed.
 */
package app.alnolix.service

import addressing.IpNetwork
import java.math.BigInteger
import java.net.Inet6Address
import java.util.Locale

// IPv4 or IPv6 address prefix, ordered by first address, then narrower prefixes first.
class IpPrefix : Comparable<IpPrefix> {
    val address: BigInteger
    val isIpv4: Boolean
    val prefixLength: Int
    val isHost: Boolean
    /**
     * Caches for getFirstAddress and getLastAddress; null means not yet computed.
     */
    @JvmField
    var firstAddress: BigInteger? = null
    @JvmField
    var lastAddress: BigInteger? = null

    constructor(prefix: IpNetwork, isHost: Boolean) {
        this.isHost = isHost
        val address = prefix.address
        val split = address.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        this.address = BigInteger.valueOf(
            (split[0].toLong() shl 24) +
                    (split[1].toInt() shl 16) +
                    (split[2].toInt() shl 8) +
                    split[3].toInt()
        )
        this.prefixLength = prefix.prefixLength
        this.isIpv4 = true
    }

    /**
     * A full /128 prefix, so the first and last address both equal the given address.
     */
    constructor(address: Inet6Address) {
        this.isIpv4 = false
        this.prefixLength = 128
        this.isHost = false

        // Inet6Address.address is always 16 bytes, big-endian.
        var i = 0
        var bi = BigInteger.ZERO
        for (b in address.address) {
            bi = bi.add(
                BigInteger.valueOf((b.toInt() and 0xFF).toLong())
                    .shiftLeft(8 * (15 - i++))
            )
        }
        this.address = bi
    }

    constructor(address: BigInteger, prefixLength: Int, isHost: Boolean, isIpv4: Boolean) {
        this.address = address
        this.prefixLength = prefixLength
        this.isHost = isHost
        this.isIpv4 = isIpv4
    }

    fun getFirstAddress(): BigInteger? {
        if (firstAddress == null) {
            firstAddress = applyHostBits(false)
        }
        return firstAddress
    }

    fun getLastAddress(): BigInteger? {
        if (lastAddress == null) {
            lastAddress = applyHostBits(true)
        }
        return lastAddress
    }

    fun applyHostBits(hostIsOnes: Boolean): BigInteger {
        val count = (if (isIpv4) 32 else 128) - this.prefixLength
        var addr = address
        for (i in 0 until count) {
            addr = if (hostIsOnes) addr.setBit(i) else addr.clearBit(i)
        }
        return addr
    }

    fun toIpv4String(): String {
        // Formats the stored address, not the first address, so host bits appear as given.
        val value = address.toLong()
        return String.format(
            Locale.US, "%d.%d.%d.%d",
            (value shr 24) % 256, (value shr 16) % 256, (value shr 8) % 256, value % 256
        )
    }

    override fun compareTo(other: IpPrefix): Int {
        val byAddress = getFirstAddress()!!.compareTo(
            other.getFirstAddress()!!
        )
        if (byAddress != 0) {
            return byAddress
        }
        /* If one range is a subset of the other, put the subset first. */if (prefixLength > other.prefixLength) {
            return -1
        }
        if (prefixLength == other.prefixLength) {
            /* Equal. */return 0
        }
        return 1
    }

    override fun equals(other: Any?): Boolean {
        if (other !is IpPrefix) {
            return super.equals(other)
        }
        return prefixLength == other.prefixLength &&
                getFirstAddress() == other.getFirstAddress()
    }

    // Built from what equals compares, so equal prefixes hash alike.
    override fun hashCode(): Int {
        var result = prefixLength
        result = 31 * result + getFirstAddress().hashCode()
        return result
    }

    override fun toString(): String {
        if (isIpv4) {
            return String.format(Locale.US, "%s/%d", toIpv4String(), prefixLength)
        }

        // All eight hex groups are added from the lowest one up; low zero groups are compressed
        // to "::", high ones are written out.
        var address = address
        var groups: String? = null
        var first = true
        // A zero address adds no group and prints as "::".
        for (i in 0 until 8) {
            val value = address.mod(BigInteger.valueOf(0x10000)).toLong()
            if (groups != null || value != 0L) {
                // Marks that lower zero groups were skipped; e.g. 2001:db8:: becomes db8:: at
                // group index 6, then 2001:db8::, while zero groups between nonzero ones print as
                // 0.
                if (groups == null && !first) {
                    groups = ":"
                }
                groups = if (first) {
                    String.format(Locale.US, "%x", value, groups)
                } else {
                    String.format(Locale.US, "%x:%s", value, groups)
                }
            }
            address = address.shiftRight(16)
            first = false
        }
        return String.format(Locale.US, "%s/%d", groups ?: "::", prefixLength)
    }
}
