/*
 * Copies the text of the line that was long-clicked, read from the adapter's items, to the
 * clipboard under the label "log".
 */
package app.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.tunnel.launch.TagAdapter

/** A long click on a line copies its text to the clipboard. */
class TagLongClickListener(private val holder: TagViewHolder, private val adapter: TagAdapter) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The position is NO_POSITION (-1) while the holder is not bound, so getOrNull gives null
        // and the click is not consumed.
        val text = adapter.items.getOrNull(holder.bindingAdapterPosition) ?: return false
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("log", text))
        return true
    }
}
