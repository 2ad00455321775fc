package app.config3

import android.content.Context

/** Starts the tunnel of one family of modes with the selected config. */
interface ModeLauncher {
    fun launch(context: Context, model: ConfigModel)
}
