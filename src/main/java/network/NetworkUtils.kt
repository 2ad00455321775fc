package network

import android.app.Application
import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's own network addresses, for the log and the device registration. */
object NetworkUtils {
    /** The IPv4 addresses of the interfaces that are up, other than loopback. */
    @JvmStatic
    fun localIp(): Array<String> = localAddresses().map { it.second }.toTypedArray()

    /** Those addresses with their interface's name, as (name, address). */
    fun localAddresses(): List<Pair<String, String>> = NetworkInterface.getNetworkInterfaces().toList()
        .filter { it.isUp && !it.isLoopback }
        .flatMap { i -> i.inetAddresses.toList().filterIsInstance<Inet4Address>().map { i.displayName to it.hostAddress!! } }

    /** The hardware address of the first interface that has one, as 00:11:22:33:44:55, or "" when none shows. */
    @JvmStatic
    fun getMacAddress(application: Application): String = NetworkInterface.getNetworkInterfaces().toList()
        .firstNotNullOfOrNull { it.hardwareAddress?.takeIf { mac -> mac.isNotEmpty() } }
        ?.joinToString(":") { "%02X".format(it) } ?: ""

    /** The device's id at the device service: the hardware address that the registration sends. */
    @JvmStatic
    fun deviceKey(context: Context): String = getMacAddress(context.applicationContext as Application)
}
