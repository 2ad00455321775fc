package app.interop

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** InteropUtils' view-model lookup and visibility switch, in the extension form the dialogs call. */
fun <T : ViewModel> Fragment.activityViewModel(clazz: KClass<T>): T = InteropUtils.activityViewModel(this, clazz)

fun View.setVisible(visible: Boolean) = InteropUtils.setVisible(this, visible)
