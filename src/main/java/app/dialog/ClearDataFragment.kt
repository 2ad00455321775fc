/*
 * Asks the user to confirm clearing all data in the injected MMKV instance, then restarts the app.
 * onViewCreated builds a MessageDialog with yes and no buttons and observes three sources.
 * clearDataRequested shows the dialog. texts fills the title, message and button labels, with
 * hardcoded fallbacks. clearDataConfirmed wipes storage and relaunches. The confirm button is
 * wired to a ShowHandler that is given this fragment and the dialog.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bindings.CardBindingBase
import app.content.AppConfigViewModel
import app.content.TextViewModel
import app.interop.setVisible
import app.interop.activityViewModel
import app.tunnel.launch.ShowHandler
import com.quatanix.presentation.ui.MainActivity
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import kotlin.system.exitProcess

class ClearDataFragment : Fragment() {

    private val settingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(AppConfigViewModel::class)
    }
    private val textViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(TextViewModel::class)
    }
    private val mmkv: MMKV by inject()

    private var binding: CardBindingBase? = null
    private var dialog: MessageDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardBindingBase.inflate(inflater, null, false)
        return binding!!.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.setViewModel(settingsViewModel)
        binding?.setLifecycleOwner(viewLifecycleOwner)

        // let hands the configured dialog back, so the field is assigned only after the confirm
        // listener and the cancel button are set up.
        dialog = MessageDialog(requireContext(), binding!!).let { dialog ->
            dialog.setConfirmListener(ShowHandler(1, this, dialog))
            dialog.binding.btnCancel.setVisible(true)
            dialog.binding.btnCancel.setOnClickListener { dialog.dismiss() }
            dialog
        }

        settingsViewModel.clearDataConfirmed.observe(viewLifecycleOwner) { event ->
            if (!event.handled) {
                event.consume()
                dialog?.dismiss()
                mmkv.clearAll()
                // Restart the app from a fresh task once the stored data is gone.
                context?.applicationContext?.also { context ->
                    startActivity(Intent(context, MainActivity::class.java).apply {
                        // CLEAR_TASK only takes effect together with NEW_TASK, so MainActivity
                        // starts in a fresh task with the old activities removed.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                    // Ends the process so no state read before clearAll survives; without a
                    // context, neither the restart nor the exit happens.
                    exitProcess(0)
                }
            }
            // Runs for every event, handled or not.
            dialog?.dismiss()
        }

        textViewModel.texts.observe(viewLifecycleOwner) { language ->
            dialog?.also {
                val binding = it.binding
                it.setTitle(language?.get("LBL_CLEAR_APP_TITLE", "LIMPAR DADOS DO APP")?.value())
                it.setMessage(language?.get("LBL_CLEAR_APP_MESSAGE", "TEM CERTEZA QUE DESEJA LIMPAR OS DADOS DO APP?")?.value())

                // A String label is parsed as HTML; when texts is null, the label becomes null.
                binding.btnSuccess.text = language?.get("LBL_YES", "SIM")?.value().let { text -> if (text is String) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else text }
                binding.btnCancel.text = language?.get("LBL_NO", "NAO")?.value().let { text -> if (text is String) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else text }
            }
        }

        settingsViewModel.clearDataRequested.observe(viewLifecycleOwner) { event ->
            if (event != null && event.handled) {
                return@observe
            }
            event?.consume()
            // showContent makes the message visible and hides progress before the dialog appears.
            dialog?.showContent()
            dialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.takeIf { it.isShowing }?.cancel()
    }
}
