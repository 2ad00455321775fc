package app.tunnel.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemBinding
import app.holder.ItemViewHolder
import app.model.Category
import app.model.Item
import click.ClickHandler
import app.ui.ItemListener
import w0.X_2
import w0.z_2

class ItemAdapter(
    val clickListener: ClickHandler,
    val listener: ItemListener
) : z_2() {
    val items = ArrayList<Item>()
    var category: Category? = null
    /**
     * Keeps the items in the given category, sorted by descending id, and remembers the category
     * for binding.
     */
    fun filterByCategory(all: List<Item>, category: Category) {
        items.clear()
        items.addAll(all.filter { it.getCategoryId() == category.getId() })
        items.sortWith(compareByDescending { it.getId() })
        this.category = category
    }

    override fun a(): Int {
        return items.size
    }

    /**
     * Each setter marks its own dirty bit under the binding lock, notifies its field id and
     * requests a rebind. Both variant branches do the same thing.
     */
    override fun b(holder: X_2, position: Int) {
        val category = this.category
        val item = items[position]
        val binding = (holder as ItemViewHolder).binding
        when (binding.variant) {
            0 -> {
                binding.item = item
                synchronized(binding) {
                    // Bit 4 marks the item field; 0x10 marks the category, 0x20 the listener and 8
                    // the click handler.
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.p(5)
                binding.A()
            }
            else -> {
                binding.item = item
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.p(5)
                binding.A()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.category = category
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x10L
                }
                binding.p(2)
                binding.A()
            }
            else -> {
                binding.category = category
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x10L
                }
                binding.p(2)
                binding.A()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.listener = listener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x20L
                }
                binding.p(3)
                binding.A()
            }
            else -> {
                binding.listener = listener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x20L
                }
                binding.p(3)
                binding.A()
            }
        }
        when (binding.variant) {
            0 -> {
                binding.clickHandler = clickListener
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 8L
                }
                binding.p(1)
                binding.A()
            }
            else -> {
                binding.clickHandler = clickListener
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

    override fun c(parent: ViewGroup): X_2 {
        val view = T.c_2.a(
            LayoutInflater.from(parent.context),
            R.layout.layout_item,
            parent
        ) as ItemBinding
        return ItemViewHolder(view)
    }
}
