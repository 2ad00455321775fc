package app.dialog

import android.content.Intent
import android.provider.Settings
import android.text.Html
import app.content.UiEvent
import app.util.LocalizedStrings

/**
 * caseIndex picks the case: 0 is localized text, 1 shows the dialog once per event, and any other
 * index opens VPN settings once per event.
 */
class VpnObserver(
  val fragment: VpnErrorFragment,
  val caseIndex: Int,
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
            val strings = value as LocalizedStrings?

            val title = strings?.getSafe("LBL_VPN_PERMISSION_DENIED", "ERRO AO ESTABELECER CONEXÃO VPN")?.toCharSequence()

            fragment.dialog.setTitle(title)

            val message = strings?.getSafe(
              "LBL_VPN_PERMISSION_DENIED_TEXT",
              "Desculpe, não foi possível estabelecer a conexão VPN. Isso pode ter ocorrido porque você optou por não adicionar um perfil de VPN, negou o acesso ao serviço VPN ou tem um aplicativo que está usando o VPN sempre ativo. Verifique suas configurações de VPN e verifique se não há outros aplicativos que estejam usando o VPN para garantir que a conexão VPN possa ser estabelecida corretamente.",
            )?.toCharSequence()

            fragment.dialog.setMessage(message)

            val button = strings?.getSafe("LBL_VPN_PERMISSION_DENIED_BTN", "ABRIR CONFIGURAÇÕES DE VPN")?.toCharSequence()
            // Only a String is parsed as HTML; any other CharSequence keeps its spans as it is.
            fragment.dialog.binding.mSecondaryButton.text =
              if (button is String) Html.fromHtml(button, Html.FROM_HTML_MODE_LEGACY) else button

            // Uses startActivity rather than a result launcher, so the dialog is not shown again
            // when settings returns.
            fragment.dialog.setConfirmListener {
              val intent = Intent(Settings.ACTION_VPN_SETTINGS)

              fragment.startActivity(intent)
            }
          }
      1 -> {
            val event = value as UiEvent?

            if (!(event?.isHandled ?: false)) {
              // Consuming first keeps a replayed event from acting twice after the view is
              // recreated.
              event?.consume()

              fragment.dialog.show()
            }
          }
      else -> {
            val event = value as UiEvent?

            if (!(event?.isHandled ?: false)) {
              event?.consume()

              val intent = Intent(Settings.ACTION_VPN_SETTINGS)

              fragment.startActivity(intent)
            }
          }
    }
  }

}
