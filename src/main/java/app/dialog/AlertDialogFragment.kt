/*
 * Shows a configuration card inside a FullWidthDialog held by the fragment. onCreateView inflates
 * the binding first. onViewCreated then feeds four activity-scoped view models into it, uses its
 * root as the dialog content, wires the right icon to an ActionClickListener built with that
 * dialog, and observes configListRequested for the view's lifetime. onDestroyView cancels the
 * dialog if it is still showing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quatanix.R
import app.bindings.AbstractCardBinding
import app.ui.callbacks.ActionClickListener
import app.ui.callbacks.LiveDataObserver
import app.content.AppConfigViewModel
import app.content.ContentViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.interop.activityViewModel

class AlertDialogFragment() : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these view models must first be read on a single
     * thread; here that read happens in onViewCreated.
     */
    private val configuration: AppConfigViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(AppConfigViewModel::class)
    }

    private val state: TextViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(TextViewModel::class)
    }

    private val appViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activityViewModel(MainViewModel::class)
    }

    var dialog: FullWidthDialog? = null

    /**
     * Assigned in onCreateView, which runs before onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractCardBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            setAppConfigModel(configuration)
            setConnectionInfo(appViewModel)
            setLabels(state)
            setContent(activityViewModel(ContentViewModel::class))
            setLifecycleOwner(viewLifecycleOwner)
        }

        val frameView = FullWidthDialog(requireContext()).apply {
            setContentView(binding.root)

            binding.rightIcon.setOnClickListener(ActionClickListener(this, 1))
        }
        dialog = frameView

        appViewModel.configListRequested.observe(
            viewLifecycleOwner,
            LiveDataObserver(ContentDialogFragmentAction(this, 5), 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_config, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling keeps the dialog from outliving the view it displays. The dialog field itself
        // is left set.
        dialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
    }
}
