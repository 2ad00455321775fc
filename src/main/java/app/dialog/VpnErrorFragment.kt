package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bindings.CardBinding
import app.bindings.CardBindingBase
import app.content.AppConfigViewModel
import app.content.TextViewModel
import app.ui.callbacks.FunctionObserverAdapter

/**
 * Shows the VPN-connection error dialog in response to events from AppConfigViewModel.
 */
class VpnErrorFragment : Fragment() {

  val settingsViewModel by lazy(LazyThreadSafetyMode.NONE, VpnViewModelLazy(this, 0))

  val textViewModel by lazy(LazyThreadSafetyMode.NONE, VpnViewModelLazy(this, 1))

  lateinit var dialog: MessageDialog

  lateinit var binding: CardBinding

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The binding needs its view model and owner before the dialog built on it is created.
    binding.viewModel = settingsViewModel as AppConfigViewModel
    binding.lifecycleOwner = viewLifecycleOwner

    // The dialog wraps the inflated binding, so onCreateView must already have run.
    dialog = MessageDialog(requireContext(), binding)
    dialog.showContent()

    (textViewModel as TextViewModel).store.observe(viewLifecycleOwner, FunctionObserverAdapter(VpnObserver(this, 0), 8))
    (settingsViewModel as AppConfigViewModel).vpnErrorRequested.observe(viewLifecycleOwner, FunctionObserverAdapter(VpnObserver(this, 1), 8))
    (settingsViewModel as AppConfigViewModel).vpnSettingsRequested.observe(viewLifecycleOwner, FunctionObserverAdapter(VpnObserver(this, 2), 8))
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
