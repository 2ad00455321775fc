/*
 * Shows the menu card inside a FullWidthDialog. onCreateView inflates a nullable MenuItemBinding.
 * onViewCreated binds two view models fetched lazily through AlertViewModelSupplier, sets the
 * binding root as the dialog content, observes toolsMenuRequested for the view's lifetime and
 * attaches a ContentClickListener to each card. onDestroyView cancels the dialog if it is still
 * showing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quatanix.R
import app.bindings.MenuItemBinding
import app.ui.callbacks.LiveDataObserver
import app.content.AppConfigViewModel
import app.content.MainViewModel
import app.content.TextViewModel

class ContentDialogFragment() : Fragment() {

    /**
     * The supplier returns Any?, so these delegates are typed Any? and each use casts to the
     * concrete class. Indexes 0, 1 and 2 select AppConfigViewModel, TextViewModel and
     * MainViewModel.
     */
    private val appConfigViewModel by lazy(LazyThreadSafetyMode.NONE, AlertViewModelSupplier(this, 0))

    private val textViewModel by lazy(LazyThreadSafetyMode.NONE, AlertViewModelSupplier(this, 1))

    private val mainViewModel by lazy(LazyThreadSafetyMode.NONE, AlertViewModelSupplier(this, 2))

    var dialog: FullWidthDialog? = null
    private var binding: MenuItemBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            setScreenState(appConfigViewModel as AppConfigViewModel)
            setMenuState(textViewModel as TextViewModel)
            setLifecycleOwner(viewLifecycleOwner)
        }

        val frameView = FullWidthDialog(requireContext())

        // When the binding or its root is null, dialog stays unset and neither the observer nor
        // any click listener is attached.
        binding?.root?.let { root ->
            frameView.setContentView(root)

            dialog = frameView

            (mainViewModel as MainViewModel).toolsMenuRequested.observe(
                viewLifecycleOwner,
                LiveDataObserver(ContentDialogFragmentAction(this, 6), 2)
            )

            binding?.let {
                // The ?. on each card skips views absent from the inflated layout. Each listener
                // gets its own index, from 0 for the menu icon up to 6 for the battery card.
                it.menuIcon?.setOnClickListener(ContentClickListener(this, 0))
            }
            binding?.let { it.cleanAppCard?.setOnClickListener(ContentClickListener(this, 1)) }
            binding?.let { it.airplaneCard?.setOnClickListener(ContentClickListener(this, 2)) }
            binding?.let { it.apnCard?.setOnClickListener(ContentClickListener(this, 3)) }
            binding?.let { it.hotspotCard?.setOnClickListener(ContentClickListener(this, 4)) }
            binding?.let { it.networkCard?.setOnClickListener(ContentClickListener(this, 5)) }
            binding?.let { it.batteryCard?.setOnClickListener(ContentClickListener(this, 6)) }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_menu, null, false)
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
    }

}
