package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import app.bindings.CardBinding
import app.bindings.CardBindingBase
import app.content.AppConfigViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.message.ServiceMessage
import app.ui.callbacks.FunctionObserverAdapter

class VoiceInteractionFragment : Fragment() {

  /**
   * The delegates return Any?, so every use below casts to the matching view-model class.
   */
  val settingsViewModel by lazy(LazyThreadSafetyMode.NONE, VoiceViewModelLazy(this, 0))

  val textViewModel by lazy(LazyThreadSafetyMode.NONE, VoiceViewModelLazy(this, 1))

  val mainViewModel by lazy(LazyThreadSafetyMode.NONE, VoiceViewModelLazy(this, 2))

  lateinit var dialog: MessageDialog

  lateinit var binding: CardBinding

  /**
   * Registered as a field initializer, since result launchers must be registered before the
   * fragment is created; the dialog is shown again when the settings screen returns.
   */
  val settingsLauncher = registerForActivityResult(StartActivityForResult()) { result ->
    dialog.show()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The binding needs its view model and owner before the dialog built on it is created.
    binding.viewModel = settingsViewModel as AppConfigViewModel
    binding.lifecycleOwner = viewLifecycleOwner

    dialog = MessageDialog(requireContext(), binding)
    dialog.showContent()

    (textViewModel as TextViewModel).store.observe(viewLifecycleOwner, FunctionObserverAdapter(VoiceInteractionObserver(this, 0), 7))
    (settingsViewModel as AppConfigViewModel).assistantPromptRequested.observe(viewLifecycleOwner, FunctionObserverAdapter(VoiceInteractionObserver(this, 1), 7))
    (settingsViewModel as AppConfigViewModel).voiceSettingsRequested.observe(viewLifecycleOwner, FunctionObserverAdapter(VoiceInteractionObserver(this, 2), 7))

    (mainViewModel as MainViewModel).voiceInteractionActive.observe(viewLifecycleOwner, FunctionObserverAdapter(VoiceInteractionObserver(this, 3), 7))

    // Sent last, once all observers are attached; it is skipped if the fragment is no longer
    // attached to a context.
    ServiceMessage.MSG_VOICE_INTERACTION.send(context ?: return)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = CardBindingBase.inflate(inflater)
    return binding.root
  }

  override fun onPause() {
    super.onPause()

    // onPause can run before onViewCreated has assigned dialog, hence the isInitialized check.
    if (::dialog.isInitialized && dialog.isShowing) {
      dialog.cancel()
    }
  }

}
