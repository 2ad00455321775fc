/*
 * Shows a list of strings as rows of the item_logger layout. Each holder keeps a reference to the
 * adapter that created it. Binding reads the click view model back through that reference, so
 * every row uses this adapter's clickListener. After the data is flushed, each row gets a
 * long-click listener that holds both its holder and this adapter.
 */
package app.tunnel.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quatanix.R
import app.bindings.HtmlTextBinding
import app.holder.TagLongClickListener
import app.holder.TagViewHolder
import app.content.AppConfigViewModel
import androidx.recyclerview.widget.RecyclerView

class TagAdapter(val clickListener: AppConfigViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<String>()

    override fun getItemCount(): Int {

        return items.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val tagHolder = holder as TagViewHolder
        val tag = items[position]
        val binding = tagHolder.binding
        // Either variant branch sets the tag text, flags it dirty under the binding's lock,
        // notifies its property id and asks for a rebind.
        when (binding.variant) {
            0 -> {
                binding.value = tag
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 2L
                }
                binding.notifyPropertyChanged(6)
                binding.requestRebind()
            }
            else -> {
                binding.value = tag
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 2L
                }
                binding.notifyPropertyChanged(6)
                binding.requestRebind()
            }
        }
        val clickHandler = tagHolder.adapter.clickListener
        when (binding.variant) {
            0 -> {
                binding.viewModel = clickHandler
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.notifyPropertyChanged(1)
                binding.requestRebind()
            }
            else -> {
                binding.viewModel = clickHandler
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.notifyPropertyChanged(1)
                binding.requestRebind()
            }
        }
        binding.executePendingBindings()
        // Set after executePendingBindings and again on every bind, so a recycled text view gets a
        // listener for its current holder, replacing the one from its previous position.
        binding.textView.setOnLongClickListener(TagLongClickListener(tagHolder, this))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_logger, parent, false) as HtmlTextBinding

        // Passing this adapter lets the holder expose clickListener for the bind step above.
        return TagViewHolder(this, view)

    }

}
