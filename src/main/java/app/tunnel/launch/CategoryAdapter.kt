package app.tunnel.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quatanix.R
import app.bindings.ConfigListBinding as CategoryBinding
import app.holder.CategoryViewHolder
import app.config.ThemeHolder as Category
import model.VpnConfig as Item
import app.content.AppConfigViewModel as ClickHandler
import app.content.ContentViewModel as ItemListener
import app.content.MainViewModel
import androidx.recyclerview.widget.RecyclerView.ViewHolder as X_2
import androidx.recyclerview.widget.RecyclerView.Adapter as z_2

class CategoryAdapter(
    val clickListener: ClickHandler,
    val itemClickListener: ItemListener,
     mainViewModel: MainViewModel
) : z_2<X_2>() {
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
            ?.map { it.categoryId }
            ?.toSet()

        val filteredCategories = allCategories.filter { category ->
            category.id in itemIds.orEmpty()
        }

        items.addAll(filteredCategories)
        // Highest id first.
        items.sortWith(compareByDescending { it.id })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: X_2, position: Int) {
        val binding = (holder as CategoryViewHolder).binding
        binding.setThemeMap(items[position])
        binding.setConfigItem(clickListener)
        binding.setListState(itemClickListener)
        binding.u()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): X_2 {
        // Layout is inflated without attaching it to the parent.
        val view = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_category,
            parent, false
        ) as CategoryBinding
        return CategoryViewHolder(view)
    }
}
