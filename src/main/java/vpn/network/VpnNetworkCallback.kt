/*
 * Keeps the VPN service's underlying network set to the network this connectivity callback last
 * reported as available or changed, and clears it to null when a network is lost.
 */
package vpn.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.velrifen.service.DtVpnService

class VpnNetworkCallback(val service: DtVpnService) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        service.setUnderlyingNetworks(arrayOf(network))
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        service.setUnderlyingNetworks(arrayOf(network))
    }

    override fun onLost(network: Network) {
        service.setUnderlyingNetworks(null)
    }
}
