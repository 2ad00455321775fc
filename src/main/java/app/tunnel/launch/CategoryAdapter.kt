package app.tunnel.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quatanix.R
import app.bindings.ConfigListBinding
import app.holder.CategoryViewHolder
import app.config.ThemeHolder
import model.AppConfig2
import app.content.AppConfigViewModel
import app.content.ContentViewModel
import app.content.MainViewModel
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter(
    val clickListener: AppConfigViewModel,
    val itemClickListener: ContentViewModel,
     mainViewModel: MainViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ThemeHolder>()

    /**
     * Keeps only categories that own at least one item; a null or empty item list clears the
     * adapter.
     */
    fun updateCategories(allCategories: List<ThemeHolder>, groupContent: List<AppConfig2>?) {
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

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CategoryViewHolder).binding
        binding.setThemeMap(items[position])
        binding.setConfigItem(clickListener)
        binding.setListState(itemClickListener)
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Layout is inflated without attaching it to the parent.
        val view = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_category,
            parent, false
        ) as ConfigListBinding
        return CategoryViewHolder(view)
    }
}
