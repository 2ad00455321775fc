/*
 * Card dialog over a CardBindingBase. init wires the close button, sets the card root as content
 * and hides both action buttons, so callers opt in through setConfirmListener or by showing
 * btnCancel. setMessage and setTitle parse plain Strings as HTML and pass other CharSequences
 * through unchanged. showContent swaps progress for text.
 */
package app.dialog

import android.content.Context
import android.text.Html
import android.view.View
import android.view.Window
import app.bindings.CardBindingBase
import app.interop.setVisible

class MessageDialog(context: Context, val binding: CardBindingBase) : FullWidthDialog(context) {

    init {
        binding.headerBtnClose.setOnClickListener { dismiss() }
        // Window features must be requested before setContentView, so this order is needed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.btnSuccess.setVisible(false)
        binding.btnCancel.setVisible(false)
    }

    fun showContent() {
        binding.contentText.setVisible(true)
        binding.mProgress.visibility = View.GONE
    }

    fun setMessage(value: CharSequence?) {
        binding.contentText.text = when (value) {
            is String -> Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
            else -> value
        }
    }

    fun setConfirmListener(listener: View.OnClickListener?) {
        val button = binding.btnSuccess
        button.setVisible(true)
        button.setOnClickListener(listener)
    }

    /**
     * Keeps the header close button visible exactly when the dialog is cancelable; init calls this
     * with true.
     */
    override fun setCancelable(value: Boolean) {
        binding.headerBtnClose.setVisible(value)
        super.setCancelable(value)
    }

    override fun setTitle(value: CharSequence?) {
        binding.mSubtitle.text = when (value) {
            is String -> Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
            else -> value
        }
    }
}
