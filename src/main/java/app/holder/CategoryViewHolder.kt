package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ConfigListBinding

/** A category of CategoryAdapter and its binding. */
class CategoryViewHolder(val binding: ConfigListBinding) : RecyclerView.ViewHolder(binding.root)
