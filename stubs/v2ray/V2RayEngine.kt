/*
 * Stand-in for the V2Ray engine (its core library), which is not here. It takes the config that
 * the app builds, reports a state (its connect to the app too) and follows the app's messages
 * through engines.EngineReceiver; it opens no inbound and moves no traffic.
 */
package v2ray

import android.content.Context
import engines.EngineReceiver
import logging.Logger

object V2RayEngine {
    /** The config of the running engine; null when none was started. */
    @Volatile
    @JvmStatic
    var config: String? = null
        private set

    @Volatile
    @JvmStatic
    var state = "STOPPED"
        private set

    private var control: EngineReceiver? = null

    @JvmStatic
    fun start(context: Context, config: String, logger: Logger) {
        control?.close()
        this.config = config
        report("CONNECTED", logger)
        control = EngineReceiver(context, { state }) { report("STOPPED", logger) }.apply { connected() }
    }

    private fun report(value: String, logger: Logger) {
        state = value
        // Reported in the app's connection log, as the OpenVPN stand-in reports its states.
        logger.log("V2Ray: $state")
    }
}
