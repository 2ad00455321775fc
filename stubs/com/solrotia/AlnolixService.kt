/*
 * Stand-in for the external tunnel engine behind com.solrotia.AlnolixService (a separately
 * shipped library that the app starts by reflection for SSH_ALNOLIX configs). It takes the raw
 * config, checks that it names a server, and reports through the callback; while it runs it follows
 * the app's messages through engines.EngineReceiver, and its stop puts the app's state for the mode
 * back through VpnServiceManager.stop(). It moves no traffic.
 */
package com.solrotia

import android.content.Context
import com.google.gson.JsonParser
import com.velrifen.service.VpnServiceManager
import engines.EngineReceiver

object AlnolixService {
    /** The raw config of the running engine; null when stopped. */
    @Volatile
    var config: String? = null
        private set

    private var control: EngineReceiver? = null

    @JvmStatic
    fun start(context: Context, config: String, callback: AlnolixCallback) {
        Thread {
            val server = try {
                JsonParser.parseString(config).asJsonObject
                    .getAsJsonObject("config").getAsJsonObject("server")
            } catch (e: Exception) {
                null
            }
            if (server?.get("host") == null) {
                callback.onError("Invalid config")
            } else {
                control?.close()
                this.config = config
                // It answers only while it runs: stop() closes it.
                control = EngineReceiver(context, { "CONNECTED" }) {
                    VpnServiceManager.stop()
                }
                callback.onSuccess()
            }
        }.start()
    }

    @JvmStatic
    fun stop() {
        config = null
        control?.close()
    }
}
