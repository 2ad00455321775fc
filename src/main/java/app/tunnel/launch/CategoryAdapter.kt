package app.tunnel.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CategoryBinding
import app.holder.CategoryViewHolder
import app.model.Category
import app.model.Item
import click.ClickHandler
import app.ui.ItemListener
import app.content.MainViewModel
import w0.X_2
import w0.z_2

class CategoryAdapter(
    val clickListener: ClickHandler,
    val itemClickListener: ItemListener,
     mainViewModel: MainViewModel
) : z_2() {
    val items = ArrayList<Category>()

    /**
     * Keeps only categories that own at least one item; a null or empty item list clears the
     * adapter.
     */
    fun updateCategories(allCategories: List<Category>, groupContent: List<Item>?) {
        items.clear()
        // A set makes the membership test on each category constant-time.
        val itemIds = groupContent
            ?.takeIf { it.isNotEmpty() }
            ?.map { it.getCategoryId() }
            ?.toSet()

        val filteredCategories = allCategories.filter { category ->
            category.getId() in itemIds.orEmpty()
        }

        items.addAll(filteredCategories)
        // Highest id first.
        items.sortWith(compareByDescending { it.getId() })
    }

    override fun a(): Int {
        return items.size
    }

    override fun b(holder: X_2, position: Int) {
        val binding = (holder as CategoryViewHolder).binding
        binding.setCategory(items[position])
        binding.setClickHandler(clickListener)
        binding.setItemListener(itemClickListener)
        binding.u()
    }

    override fun c(parent: ViewGroup): X_2 {
        // Layout is inflated without attaching it to the parent.
        val view = T.c_2.a(
            LayoutInflater.from(parent.context),
            R.layout.layout_category,
            parent
        ) as CategoryBinding
        return CategoryViewHolder(view)
    }
}
