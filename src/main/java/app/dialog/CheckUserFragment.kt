/*
 * Runs a user check when MainViewModel signals one and shows the outcome in a MessageDialog built
 * over the fragment's card binding. onCreateView inflates the binding, and onViewCreated registers
 * three observers before building the dialog; LiveData delivers only once the view lifecycle is
 * started, so the dialog exists by the time they run. A request takes the URL and the username or
 * UUID from the current content config, shows the dialog if the config flag allows it, then runs
 * checkUser in lifecycleScope. onDestroyView drops the binding, cancels the executor's call and
 * cancels the dialog.
 */
package app.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.bindings.CardBindingBase
import app.content.AccountViewModel
import app.content.AppConfigViewModel
import app.content.ContentViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.content.UiEvent
import app.interop.setVisible
import app.interop.activityViewModel
import app.model.LocalizedStrings
import app.session2.MultiTypeWrapper
import app.wrapper.WrapperConfig
import com.quatanix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckUserFragment : Fragment() {

    private val contentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(ContentViewModel::class)
    }
    private val settingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(AppConfigViewModel::class)
    }
    private val textViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(TextViewModel::class)
    }
    private val accountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(AccountViewModel::class)
    }
    private val mainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(MainViewModel::class)
    }
    /**
     * Only cancelCall is used here, from onDestroyView.
     */
    val executor = MultiTypeWrapper(WrapperConfig(), 0x4)

    /**
     * Starts true, so the dialog may show before the config arrives; once the config arrives, a
     * missing flag counts as false and disables it.
     */
    private var enabled = true
    private var binding: CardBindingBase? = null
    private var dialog: MessageDialog? = null

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingsViewModel.appConfig.observe(viewLifecycleOwner) { value ->
            enabled = value.getFlag("APP_CHECKUSER_DIALOG_ENABLED", false).value() == true
        }
        textViewModel.texts.observe(viewLifecycleOwner) { value ->
            val text = value ?: return@observe
            val defaultValue = requireContext().resources.getString(R.string.lbl_check_user_title)

            // The resource string is the fallback when the key is missing; a null value leaves the
            // current title in place.
            text.get("LBL_CHECK_USER_TITLE", defaultValue).value()?.also { dialog?.setTitle(it) }
        }
        mainViewModel.checkUserRequested.observe(viewLifecycleOwner) { event ->
            if (event.handled) {
                return@observe
            }
            // Consumed before any of the early returns below, so a request that lacks config, URL
            // or username is dropped rather than retried.
            event.consume()
            val config = contentViewModel.configLive.value
            val appConfig = config ?: return@observe
            // A null or empty urlCheckUser ends the request: null sends the when to else, and
            // empty gives true.
            val url = when (appConfig.urlCheckUser?.isNullOrEmpty()) {
                false -> appConfig.urlCheckUser
                else -> null
            } ?: return@observe
            // useUsername wins over useUuid; each prefers the config value and falls back to the
            // account's live value, and with neither mode set the request ends.
            val username = when {
                appConfig.useUsername() -> {
                    appConfig.auth.username ?: accountViewModel.username.value
                }
                appConfig.useUuid() -> {
                    appConfig.auth.v2rayUUID ?: accountViewModel.uuid.value
                }
                else -> null
            } ?: return@observe
            // With enabled false the dialog stays hidden, yet the check below still runs and its
            // result is still published.
            dialog?.let {
                when {
                    !it.isShowing && enabled -> it.show()
                }
            }
            val language = textViewModel.texts.value ?: return@observe
            lifecycleScope.launch {
                dialog?.also {
                    // Progress shows while the request runs; showContent later restores the text
                    // and hides progress, but the footer stays hidden.
                    it.binding.contentText.setVisible(false)
                    it.binding.footer.setVisible(false)
                    it.binding.mProgress.visibility = View.VISIBLE
                }
                val message = checkUser(language, username, url)
                dialog?.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                dialog?.showContent()
            }
        }
        binding!!.setViewModel(settingsViewModel)
        binding!!.setLifecycleOwner(viewLifecycleOwner)

        dialog = MessageDialog(requireContext(), binding!!).apply {
            // Dismissing stops all further check events for this view lifecycle; the dialog will
            // not reopen until the view is recreated. Cancelled as the view goes, it has no owner left.
            setOnDismissListener {
                viewLifecycleOwnerLiveData.value?.let { mainViewModel.checkUserRequested.removeObservers(it) }
            }
            binding.footer.visibility = View.GONE
        }
    }

    private suspend fun checkUser(
        messages: LocalizedStrings,
        username: String,
        url: String
    ): String = try {
        // The request runs on the IO dispatcher and receives this fragment.
        val result = withContext(Dispatchers.IO) {
            CheckUserRequest(this@CheckUserFragment, url, username)
        }

        // Set on the main thread, because withContext resumes on lifecycleScope's main dispatcher.
        mainViewModel.checkUserResult.value = UiEvent(result)

        val defaultValue = requireContext().resources.getString(R.string.lbl_check_user_message)
        // Any exception from the request or the formatting lands in the catch below; for example,
        // a missing failure label and the exception message "timeout" give "Error - timeout".
        result.formatMessage(messages.get("LBL_CHECK_USER_MESSAGE", defaultValue).raw)
    } catch (ex: Exception) {
        "${messages.get("LBL_CHECKING_USER_FAILED", "Error").value()} - ${ex.message}"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardBindingBase.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        executor.cancelCall()
        dialog?.cancel()
    }
}
