package app.tunnel.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TagBinding
import app.holder.TagLongClickListener
import app.holder.TagViewHolder
import click.ClickHandler
import w0.X_2
import w0.z_2

class TagAdapter(val clickListener: ClickHandler) : z_2() {

    val items = ArrayList<String>()

    override fun a(): Int {

        return items.size

    }

    /**
     * Sets the tag (bit 2) and the click handler (bit 4), then applies the bindings right away.
     */
    override fun b(holder: X_2, position: Int) {

        val tagHolder = holder as TagViewHolder
        val tag = items[position]
        val binding = tagHolder.binding
        when (binding.variant) {
            0 -> {
                binding.tag = tag
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 2L
                }
                binding.p(6)
                binding.A()
            }
            else -> {
                binding.tag = tag
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 2L
                }
                binding.p(6)
                binding.A()
            }
        }
        // The click handler is taken from the holder's adapter, not from this adapter's own field.
        val clickHandler = tagHolder.adapter.clickListener
        when (binding.variant) {
            0 -> {
                binding.clickHandler = clickHandler
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.p(1)
                binding.A()
            }
            else -> {
                binding.clickHandler = clickHandler
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 4L
                }
                binding.p(1)
                binding.A()
            }
        }
        binding.u()
        // A new long-click listener is attached on every bind, because holders are reused for
        // other positions.
        binding.tagView.setOnLongClickListener(TagLongClickListener(tagHolder, this))

    }

    override fun c(parent: ViewGroup): X_2 {

        val view = T.c_2.a(LayoutInflater.from(parent.context), R.layout.layout_tag, parent) as TagBinding

        // The holder keeps this adapter, which gives it the click handler used when binding.
        return TagViewHolder(this, view)

    }

}
