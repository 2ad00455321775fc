package app.hotspot

/**
 * Turns a device address into the "address:port" line that a client enters as its proxy.
 */
class PortFormatter(private val port: Int) : (String) -> CharSequence {
    override fun invoke(address: String): CharSequence = "$address:$port"
}
