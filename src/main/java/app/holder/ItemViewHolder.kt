package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ServerItemBinding

/** A config row of ItemAdapter and its binding. */
class ItemViewHolder(val binding: ServerItemBinding) : RecyclerView.ViewHolder(binding.root)
