/*
 * Binds one TextView: its text is parsed from the HTML in value, and its color comes from the
 * APP_TEXT_COLOR entry of the view model's app config. The second superclass argument is 1, which
 * matches the single LiveData registration slot 0 used in executeBindings.
 */
package app.bindings

import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.config.AppConfig
import app.content.AppConfigViewModel
import app.databinding.BindingBase
import app.text.HtmlTextUtils
import app.tunnel.launch.ColorUtils
import com.quatanix.R

class HtmlTextBinding(
    rootView: View,
    @JvmField
    val textView: TextView,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : BindingBase(rootView, 1) {
    var value: String? = null

    var viewModel: AppConfigViewModel? = null

    /**
     * Set to 0 by the constructor that takes a TextView, and to 1 by the constructor that maps
     * views from the root.
     */
    var variant: Int = 0

    /**
     * Bit 0x1 is set when the registered app config LiveData changes, and bit 0x8 is the initial
     * full rebind. executeBindings groups bits 0x2 and 0x8 for the text, and bits 0x1, 0x4 and 0x8
     * for the color. Bits 0x10 and 0x20 are only ORed into a local copy to pick the color branch.
     */
    @JvmField
    var dirtyFlags: Long = 0L

    constructor(rootView: View, textView: TextView) : this(rootView, textView, 0) {
        variant = 0
    }

    /**
     * mapBindings is asked for two views. The private constructor's casts expect the LinearLayout
     * at index 0 and the TextView at index 1.
     */
    constructor(rootView: View) : this(rootView, BindingBase.mapBindings(rootView, 2, null))

    private constructor(rootView: View, bindings: Array<Any?>) : this(
        rootView,
        bindings[1] as TextView,
        0,
    ) {
        variant = 1
        dirtyFlags = -1L
        (bindings[0] as LinearLayout).setTag(null)
        textView.setTag(null)
        setRootTag(rootView)
        // Replaces the -1 set above with only bit 0x8. That bit falls in both masks of
        // executeBindings, so the first pass sets both text and color.
        synchronized(this) {
            dirtyFlags = 8L
        }
        invalidateAll()
    }

    override fun hasPendingBindings() =
        synchronized(this) {
            dirtyFlags != 0L
        }

    override fun executeBindings() {
        var flags: Long
        // Flags are read and cleared in one locked step, so a change flagged while this pass runs
        // stays set for the next pass.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        val str = value
        val model = viewModel
        var textColor: String? = null

        // The HTML is parsed only when bit 0x2 or 0x8 is set. Otherwise spanned stays null and is
        // never applied, because the setText step checks the same mask 0xa.
        val spanned: Spanned? = if ((flags and 0xaL) != 0L) Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT) else null

        var color = 0
        var isDefined = false
        if ((flags and 0xdL) != 0L) {
            val appConfigData = model?.appConfig
            // Re-registers slot 0 on each color pass, so the observed LiveData follows the current
            // view model. A later change to it reaches onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, appConfigData)

            val appConfig = appConfigData?.value as AppConfig?
            val entry = appConfig?.findEntry("APP_TEXT_COLOR")
            textColor = entry?.readValue() as String?
            isDefined = textColor != null

            if (isDefined) flags = flags or 0x20L else flags = flags or 0x10L
        }
        var colorInt = 0
        if ((flags and 0x20L) != 0L) {
            colorInt = ColorUtils.parseColor(textColor, "#FFFFFF")
        }
        // If the view model, config or entry is null, isDefined is false and the log_text resource
        // color is used. The parsed color is used only when the entry gave a string.
        if ((flags and 0xdL) != 0L) {
            if (isDefined) {
                color = colorInt
            } else {
                color = textView.getContext().getColor(R.color.log_text)
            }
        }
        if ((flags and 0xaL) != 0L) {
            HtmlTextUtils.setText(textView, spanned)
        }
        if ((flags and 0xdL) != 0L) {
            textView.setTextColor(color)
        }
    }

    override fun onFieldChange(
        source: Any?,
        localFieldId: Int,
        fieldId: Int,
    ): Boolean =
        if (localFieldId == 0) {
            onChangeViewModelAppConfig(
                appConfigData = source as LiveData<*>?,
                fieldId = fieldId,
            )
        } else {
            false
        }

    @Suppress("UNUSED_PARAMETER")
    private fun onChangeViewModelAppConfig(
        appConfigData: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                // Only fieldId 0 is handled. It sets bit 0x1, which lies in the color mask 0xd, so
                // the next pass re-reads APP_TEXT_COLOR while the HTML is left alone.
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
            else -> return false
        }
    }

    companion object {
        const val sNoId = 0
    }
}
