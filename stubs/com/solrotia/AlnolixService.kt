/*
 * Stand-in for the external tunnel engine behind com.solrotia.AlnolixService (a separately
 * shipped library that the app starts by reflection for SSH_ALNOLIX configs). It takes the raw
 * config, checks that it names a server, and reports through the callback; it moves no traffic.
 */
package com.solrotia

import android.content.Context
import com.google.gson.JsonParser

object AlnolixService {
    /** The raw config of the running engine; null when stopped. */
    @Volatile
    var config: String? = null
        private set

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
                this.config = config
                callback.onSuccess()
            }
        }.start()
    }

    @JvmStatic
    fun stop() {
        config = null
    }
}
