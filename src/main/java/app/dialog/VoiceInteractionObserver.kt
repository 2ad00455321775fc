package app.dialog

import android.content.Intent
import android.provider.Settings
import android.text.Html
import app.content.UiEvent
import app.util.LocalizedStrings
import com.quatanix.R

/**
 * caseIndex picks the case: 0 is localized text, 1 and 2 are one-shot events, and any other index
 * expects a non-null Boolean.
 */
class VoiceInteractionObserver(
  val fragment: VoiceInteractionFragment,
  val caseIndex: Int,
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
            val strings = value as LocalizedStrings?

            val title = strings?.getSafe("LBL_ASSISTANT_TITLE", "ATIVAR ASSISTENTE")?.toCharSequence()

            // With no strings, title and message are set to null and the button text becomes null.
            fragment.dialog.setTitle(title)

            val text = strings?.getSafe(
              "LBL_ASSISTANT_TEXT",
              "Para continuar, você precisa configurar o aplicativo ({app_name}) como assistente.",
            )?.toCharSequence()

            // "{app_name}" is replaced with the app's own label, also when the text comes from the
            // localized table.
            val textValue = text?.toString()?.replace(
              "{app_name}",
              fragment.requireContext().resources.getString(R.string.app_name),
            )

            fragment.dialog.setMessage(textValue)

            val button = strings?.getSafe("LBL_ASSISTANT_BUTTON", "ABRIR CONFIGURAÇÕES")?.toCharSequence()
            // Only a String is parsed as HTML; any other CharSequence keeps its spans as it is.
            fragment.dialog.binding.mSecondaryButton.text =
              if (button is String) Html.fromHtml(button, Html.FROM_HTML_MODE_LEGACY) else button

            fragment.dialog.setConfirmListener {
              val intent = Intent(Settings.ACTION_VOICE_INPUT_SETTINGS)

              fragment.settingsLauncher.launch(intent)
            }
          }
      1 -> {
            val event = value as UiEvent?

            if (!(event?.isHandled ?: false)) {
              // Consuming first keeps a replayed event from opening the dialog again, for example
              // after a configuration change.
              event?.consume()

              fragment.dialog.show()
            }
          }
      2 -> {
            val event = value as UiEvent?

            if (!(event?.isHandled ?: false)) {
              event?.consume()

              val intent = Intent(Settings.ACTION_VOICE_INPUT_SETTINGS)

              fragment.settingsLauncher.launch(intent)
            }
          }
      else -> {
            // A null value throws here, since the cast is to a non-null Boolean.
            val started = value as Boolean

            if (started) {
              fragment.dialog.dismiss()
            }
          }
    }
  }

}
