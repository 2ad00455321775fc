/*
 * Stand-in for the V2Ray engine (its core library), which is not here. It takes the config that
 * the app builds and reports a state; it opens no inbound and moves no traffic.
 */
package v2ray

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

    @JvmStatic
    fun start(config: String, logger: Logger) {
        this.config = config
        state = "CONNECTED"
        // Reported in the app's connection log, as the OpenVPN stand-in reports its states.
        logger.log("V2Ray: $state")
    }
}
