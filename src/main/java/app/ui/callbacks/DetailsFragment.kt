/*
 * Inflates layout_logger without attaching it, wires its RecyclerView to a TagAdapter fed by the
 * host activity's view models, and keeps the adapter's items equal to the latest logEntries list
 * for as long as the view lives.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.tunnel.launch.TagAdapter
import com.quatanix.R
import com.quatanix.presentation.ui.MainActivity
import databinding.LayoutLoggerBinding

/** The native layout's log in MainActivity's view_container: layout_logger's list shows MainViewModel's log lines. */
class DetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LayoutLoggerBinding>(inflater, R.layout.layout_logger, container, false)
        // Any host other than MainActivity fails this cast.
        val activity = requireActivity() as MainActivity
        val adapter = TagAdapter(activity.appConfigViewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Bound to viewLifecycleOwner, so a recreated view does not add a second observer.
        activity.mainViewModel.logEntries.observe(viewLifecycleOwner) { lines ->
            adapter.items.clear()
            adapter.items.addAll(lines)
            adapter.notifyDataSetChanged()
        }
        return binding.root
    }
}
