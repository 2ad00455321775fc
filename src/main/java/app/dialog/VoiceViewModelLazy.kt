package app.dialog

import app.content.AppConfigViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.interop.InteropUtils

/**
 * Lazy factory for VoiceInteractionFragment: 0 gives AppConfigViewModel, 1 TextViewModel, any
 * other index MainViewModel.
 */
class VoiceViewModelLazy(
  val fragment: VoiceInteractionFragment,
  val caseIndex: Int,
) : Function0<Any?> {

  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> return InteropUtils.activityViewModel(fragment, AppConfigViewModel::class)
      1 -> return InteropUtils.activityViewModel(fragment, TextViewModel::class)
      else -> return InteropUtils.activityViewModel(fragment, MainViewModel::class)
    }
  }

}
