package app.dialog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bindings.CardBinding
import app.bindings.CardBindingBase
import app.content.AppConfigViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.interop.InteropUtils
import app.ui.callbacks.FunctionObserverAdapter
import com.bumptech.glide.Glide

/**
 * Shows a message handed over through the "message" preferences file as a dialog built on this
 * fragment's own card binding.
 */
class AssistantDialogFragment : Fragment() {

  val settingsViewModel by lazy(LazyThreadSafetyMode.NONE) { InteropUtils.activityViewModel(this, AppConfigViewModel::class) }

  val textViewModel by lazy(LazyThreadSafetyMode.NONE) { InteropUtils.activityViewModel(this, TextViewModel::class) }

  val mainViewModel by lazy(LazyThreadSafetyMode.NONE) { InteropUtils.activityViewModel(this, MainViewModel::class) }

  lateinit var dialog: MessageDialog

  lateinit var binding: CardBinding

  lateinit var sharedPreferences: SharedPreferences

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Needs binding, so it must run after onCreateView has inflated it.
    dialog = MessageDialog(requireContext(), binding)
    dialog.showContent()
    // The action row is hidden, so this dialog offers no confirm button.
    dialog.binding.mActionLayout.visibility = View.GONE

    binding.viewModel = settingsViewModel
    binding.lifecycleOwner = viewLifecycleOwner

    sharedPreferences = requireContext().getSharedPreferences("message", Context.MODE_PRIVATE)

    // Each MessageObserver is told apart only by its index, so 0 and 1 must match the cases it
    // handles.
    settingsViewModel.appConfig.observe(viewLifecycleOwner, FunctionObserverAdapter(MessageObserver(this, 0), 6))

    mainViewModel.alertNotificationReceived.observe(viewLifecycleOwner, FunctionObserverAdapter(MessageObserver(this, 1), 6))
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

  override fun onResume() {
    super.onResume()

    // Runs on every resume, so a message stored while the fragment was paused appears on return.
    showPendingMessage()
  }

  fun showDialog(title: CharSequence?, content: String?, image: String?) {
    dialog.setTitle(title)
    dialog.setMessage(content)

    val iconView = dialog.binding.mIcon

    // The icon stays hidden for null or empty image, but a blank image string shows the icon with
    // nothing loaded into it.
    InteropUtils.setVisible(iconView, !image.isNullOrEmpty())

    image?.let { url ->
      if (url.isNotBlank()) {
        Glide
          .with(iconView.context)
          .asBitmap()
          .load(url)
          .into(RoundedBitmapTarget(iconView, dialog))
      }
    }

    dialog.show()
  }

  /**
   * Needs both title and content; with either missing, nothing is shown and all three keys are
   * kept.
   */
  fun showPendingMessage() {
    val title = sharedPreferences.getString("EXTERNAL_TITLE_KEY", null)
    val content = sharedPreferences.getString("EXTERNAL_MESSAGE_KEY", null)
    val image = sharedPreferences.getString("EXTERNAL_IMAGE_KEY", null)

    if (title != null && content != null) {
      showDialog(title, content, image)

      // The keys are removed only after showing, so each stored message appears once.
      sharedPreferences.edit().remove("EXTERNAL_TITLE_KEY").apply()
      sharedPreferences.edit().remove("EXTERNAL_MESSAGE_KEY").apply()
      sharedPreferences.edit().remove("EXTERNAL_IMAGE_KEY").apply()
    }
  }
}
