package ssh

import android.content.Context
import app.config3.ConfigModel
import app.config3.ModeLauncher
import com.google.gson.Gson
import com.velrifen.service.VpnServiceManager

/**
 * Launches the SSH and SSL modes (and SSH_ALNOLIX): kind 25 hands the config, its CDNs and the ping
 * flag to VpnServiceManager as JSON.
 */
class SshLauncher(val kind: Int) : ModeLauncher {
    override fun launch(context: Context, model: ConfigModel) {
        VpnServiceManager.start(context, Gson().toJson(model))
    }
}
