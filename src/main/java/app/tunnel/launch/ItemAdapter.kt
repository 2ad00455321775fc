package app.tunnel.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quatanix.R
import app.bindings.ServerItemBinding as ItemBinding
import app.holder.ItemViewHolder
import app.config.ThemeHolder as Category
import model.VpnConfig as Item
import app.content.AppConfigViewModel as ClickHandler
import app.content.ContentViewModel as ItemListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder as X_2
import androidx.recyclerview.widget.RecyclerView.Adapter as z_2

class ItemAdapter(
    val clickListener: ClickHandler,
    val listener: ItemListener
) : z_2<X_2>() {
    val items = ArrayList<Item>()
    var category: Category? = null
    /**
     * Keeps the items in the given category, sorted by descending id, and remembers the category
     * for binding.
     */
    fun filterByCategory(all: List<Item>, category: Category) {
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
    override fun onBindViewHolder(holder: X_2, position: Int) {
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
                binding.p(5)
                binding.A()
            }
            else -> {
                binding.server = item
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.p(5)
                binding.A()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.theme = category
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x10L
                }
                binding.p(2)
                binding.A()
            }
            else -> {
                binding.theme = category
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x10L
                }
                binding.p(2)
                binding.A()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.viewModel = listener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x20L
                }
                binding.p(3)
                binding.A()
            }
            else -> {
                binding.viewModel = listener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x20L
                }
                binding.p(3)
                binding.A()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.connection = clickListener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 8L
                }
                binding.p(1)
                binding.A()
            }
            else -> {
                binding.connection = clickListener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 8L
                }
                binding.p(1)
                binding.A()
            }
        }
        // Once all four fields are set, the bindings are applied right away, before the row is
        // shown.
        binding.u()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): X_2 {
        val view = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_config,
            parent, false
        ) as ItemBinding
        return ItemViewHolder(view)
    }
}
