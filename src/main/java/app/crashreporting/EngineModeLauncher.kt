package app.crashreporting

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.config3.ConfigModel
import app.config3.ModeLauncher
import app.network.NetworkChangeReceiver
import com.belvetec.ang.dto.V2rayConfigModel
import com.google.gson.Gson
import compat.StorageHelper
import de.blinkt.openvpn.models.ConfigModelFactory
import errors.ErrorLog
import logging.Logger
import openvpn.OpenVpnEngine
import org.koin.java.KoinJavaComponent
import v2ray.V2RayEngine

/**
 * Launches the engine modes: kind 25 builds the OpenVPN profile (OVPN_PROXY, OVPN_SSL,
 * OVPN_SSL_PROXY) and runs it with a NetworkChangeReceiver that pauses and resumes it; kind 26
 * parses and builds the V2Ray config. A config that cannot be built is reported and not started.
 */
class EngineModeLauncher(val kind: Int) : ModeLauncher {
    override fun launch(context: Context, model: ConfigModel) {
        val json = Gson().toJson(model)
        try {
            val logger = KoinJavaComponent.get<Logger>(Logger::class.java)
            if (kind == 25) {
                val profile = ConfigModelFactory.create(json)
                val app = context.applicationContext
                val receiver = NetworkChangeReceiver(OpenVpnEngine.start(app, profile, logger), logger)
                StorageHelper.registerReceiver(app, receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                val result = V2rayConfigModel.fromExternalJson(json).getConfigV2ray(context)
                if (!result.status) throw IllegalArgumentException("V2Ray config has no server")
                V2RayEngine.start(context.applicationContext, result.content, logger)
            }
        } catch (e: Exception) {
            ErrorLog.record(e)
            ErrorLog.show(context, e.message ?: e.toString())
        }
    }
}
