package app.tunnel.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quatanix.R
import app.bindings.ServerItemBinding
import app.holder.ItemViewHolder
import app.config.ThemeHolder
import model.AppConfig2
import app.content.AppConfigViewModel
import app.content.ContentViewModel
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter(
    val clickListener: AppConfigViewModel,
    val listener: ContentViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<AppConfig2>()
    var category: ThemeHolder? = null
    /**
     * Keeps the items in the given category, sorted by descending id, and remembers the category
     * for binding.
     */
    fun filterByCategory(all: List<AppConfig2>, category: ThemeHolder) {
        items.clear()
        items.addAll(all.filter { it.categoryId == category.id })
        items.sortWith(compareByDescending { it.id })
        this.category = category
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each setter marks its own dirty bit under the binding lock, notifies its field id and
     * requests a rebind. Both variant branches do the same thing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = this.category
        val item = items[position]
        val binding = (holder as ItemViewHolder).binding
        when (binding.variant) {
            0 -> {
                binding.server = item
                synchronized(binding) {
                    // Bit 4 marks the item field; 0x10 marks the category, 0x20 the listener and 8
                    // the click handler.
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.notifyPropertyChanged(5)
                binding.requestRebind()
            }
            else -> {
                binding.server = item
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.notifyPropertyChanged(5)
                binding.requestRebind()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.theme = category
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x10L
                }
                binding.notifyPropertyChanged(2)
                binding.requestRebind()
            }
            else -> {
                binding.theme = category
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x10L
                }
                binding.notifyPropertyChanged(2)
                binding.requestRebind()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.contentModel = listener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x20L
                }
                binding.notifyPropertyChanged(3)
                binding.requestRebind()
            }
            else -> {
                binding.contentModel = listener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x20L
                }
                binding.notifyPropertyChanged(3)
                binding.requestRebind()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.appConfigModel = clickListener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 8L
                }
                binding.notifyPropertyChanged(1)
                binding.requestRebind()
            }
            else -> {
                binding.appConfigModel = clickListener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 8L
                }
                binding.notifyPropertyChanged(1)
                binding.requestRebind()
            }
        }
        // Once all four fields are set, the bindings are applied right away, before the row is
        // shown.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_config,
            parent, false
        ) as ServerItemBinding
        return ItemViewHolder(view)
    }
}
