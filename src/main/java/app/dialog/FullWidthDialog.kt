/*
 * Dialog base whose content fills the screen width, wraps its height, and has a transparent
 * background and the platform dialog animation.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager

open class FullWidthDialog(context: Context) : Dialog(context) {

    /**
     * Final, so every subclass gets this window setup.
     */
    final override fun setContentView(v: View) {
        super.setContentView(v)
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.attributes?.windowAnimations = android.R.style.Animation_Dialog
    }
}
