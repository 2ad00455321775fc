package app.ui.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.content.UiEvent
import com.quatanix.presentation.ui.MainActivity

/**
 * MainActivity's activity results: kind 0 is the VPN consent screen, whose OK starts the VPN it was
 * asked for; kind 1 is the notification permission, whose answer needs nothing more.
 */
class MainResultCallback<T>(private val activity: MainActivity, private val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        if (kind == 0 && (result as ActivityResult).resultCode == Activity.RESULT_OK) activity.startVpn(UiEvent(null))
    }
}
