package app.dialog

import app.content.AppConfigViewModel
import app.content.TextViewModel
import app.interop.InteropUtils

/**
 * Lazy factory for VpnErrorFragment: 0 gives AppConfigViewModel and any other index TextViewModel.
 */
class VpnViewModelLazy(
  val fragment: VpnErrorFragment,
  val caseIndex: Int,
) : Function0<Any?> {

  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> return InteropUtils.activityViewModel(fragment, AppConfigViewModel::class)
      else -> return InteropUtils.activityViewModel(fragment, TextViewModel::class)
    }
  }

}
