/*
 * Observer whose behavior depends on kind. Kind 0 drives a stop-then-restart of the VPN from
 * MainActivity's isConnected value. Other kinds put a DialogFragment's view into its dialog once a
 * non-null lifecycle owner arrives. The target is cast to the type the kind needs, so a mismatched
 * target throws ClassCastException.
 */
package app.ui.callbacks

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.message.ServiceMessage
import app.content.UiEvent
import com.quatanix.presentation.ui.MainActivity

/**
 * Kind 0 observes a connection flag: stops the VPN while connected, otherwise starts it and
 * stops observing. Other kinds put a [DialogFragment]'s view into its dialog.
 */
class LiveDataObserverCallback(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?): Unit = when (kind) {
        // MainActivityActionHandler id 21 registers this with observeForever while connected, so
        // it first receives true and sends the stop message; a later false or null starts the VPN
        // and unregisters, so the restart runs once per registration.
        0 -> (value as Boolean?).run {
            target as MainActivity
            if (this == true) {
                ServiceMessage.MSG_STATE_STOP.send(target)
            } else {
                target.startVpn(UiEvent(null))
                target.mainViewModel.isConnected.removeObserver(this@LiveDataObserverCallback)
            }
        }

        else -> (value as LifecycleOwner?).run {
            target as DialogFragment
            // Nothing happens for a null owner or when the fragment is not shown as a dialog;
            // requireView throws if the fragment has no view yet.
            if (this != null && target.showsDialog) {
                val view = target.requireView()
                // A view that already has a parent cannot become the dialog's content, so this
                // case is rejected with an exception.
                if (view.parent != null) {
                    throw IllegalStateException("DialogFragment can not be attached to a container view")
                }
                target.dialog?.also {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) Log.d(
                        "FragmentManager",
                        "DialogFragment ${this@LiveDataObserverCallback} setting the content view on $it"
                    )
                    it.setContentView(view)
                }
            }
        }
    }
}
