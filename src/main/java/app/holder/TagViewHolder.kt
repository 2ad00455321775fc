package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.bindings.HtmlTextBinding
import app.tunnel.launch.TagAdapter

/** A line of TagAdapter, its binding and the adapter that gives it the click handler. */
class TagViewHolder(val adapter: TagAdapter, val binding: HtmlTextBinding) : RecyclerView.ViewHolder(binding.root)
