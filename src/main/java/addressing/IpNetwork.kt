package addressing

/** An address with a prefix length, of an address family (2 = AF_INET), as IpPrefix takes it. */
data class IpNetwork(val address: String, val prefixLength: Int, val family: Int)
