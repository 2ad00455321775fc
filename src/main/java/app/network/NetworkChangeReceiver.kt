package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import app.callback.TaskRunner
import logging.Logger

class NetworkChangeReceiver(owner: NetworkConnection?, val logger: Logger) : BroadcastReceiver() {
    val owner: NetworkConnection? = owner
    var state = ConnectionState.DISCONNECTED
    val retryTask = TaskRunner(this, 23)

    /**
     * The receiver registers itself with its owner at construction, so owner must not be null.
     */
    init {
        owner!!.receiver = this
    }

    val handler = Handler()

    var lastNetworkInfo: NetworkInfo? = null
    var lastStatus: String? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo

            // The format reorders the values as "detailedState subtype - typeName extraInfo", for
            // example "CONNECTED LTE - MOBILE internet".
            val status = if (networkInfo != null) {
                String.format(
                    "%2\$s %4\$s - %1\$s %3\$s",
                    networkInfo.typeName,
                    networkInfo.detailedState,
                    networkInfo.extraInfo ?: "",
                    networkInfo.subtypeName ?: ""
                )
            } else {
                "No Available"
            }

            if (networkInfo != null && networkInfo.state == NetworkInfo.State.CONNECTED) {
                // PENDINGDISCONNECT means the network was lost within the last 100 ms and
                // retryTask is still queued.
                val wasPending = state == ConnectionState.PENDINGDISCONNECT
                state = ConnectionState.SHOULDBECONNECTED
                val sameNetwork = (
                    lastNetworkInfo?.type == networkInfo.type &&
                    lastNetworkInfo?.extraInfo == networkInfo.extraInfo
                    )
                // If the same network comes back before retryTask runs, the pending retry is
                // cancelled and the connection is resumed instead of restarted.
                if (wasPending && sameNetwork) {
                    handler.removeCallbacks(retryTask)
                    val connection = owner!!
                    if (connection.onHold) {
                        connection.handler.removeCallbacks(connection.holdReleaseTask)
                        connection.onHold = false
                        connection.sendCommand("hold release\n")
                        connection.sendCommand("state on\n")
                        return
                    }
                    connection.sendCommand("network-change samenetwork\n")
                    return
                } else if (state == ConnectionState.SHOULDBECONNECTED) {
                    handler.removeCallbacks(retryTask)
                    // Reconnection is only forced when the network actually changed; an unchanged
                    // network just releases any hold.
                    if (!wasPending && sameNetwork) {
                        val connection = owner!!
                        if (connection.onHold) {
                            connection.handler.removeCallbacks(connection.holdReleaseTask)
                            connection.onHold = false
                            connection.sendCommand("hold release\n")
                            connection.sendCommand("state on\n")
                        }
                        connection.reason = ConnectionReason.noNetwork
                    } else {
                        val connection = owner!!
                        if (connection.onHold) {
                            connection.handler.removeCallbacks(connection.holdReleaseTask)
                            connection.onHold = false
                            connection.sendCommand("hold release\n")
                            connection.sendCommand("state on\n")
                        } else {
                            connection.reconnect()
                        }
                    }
                }
                // Only connected networks are stored here, so the same-network check always
                // compares against the last connected network.
                lastNetworkInfo = networkInfo
            } else if (networkInfo == null) {
                // The disconnect is delayed by 100 ms so that a quick reconnect can cancel it.
                state = ConnectionState.PENDINGDISCONNECT
                handler.postDelayed(retryTask, 100)
            }

            // The status is logged only when it changes, which avoids repeated entries for the
            // same broadcast.
            if (!status.equals(lastStatus)) {
                logger.log("LBL_NETWORK_STATUS", status)
            }

            lastStatus = status
        }
    }
}
