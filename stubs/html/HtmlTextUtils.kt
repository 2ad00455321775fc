package html

import binding.WebViewBinding
import di.BindingComponent
import org.koin.mp.KoinPlatformTools

/** Koin's default-context lookup (KoinComponent's getKoin()) under the name the workers use for it. */
object HtmlTextUtils {
    @JvmStatic
    fun bindingFor(component: BindingComponent): WebViewBinding = KoinPlatformTools.defaultContext().get()
}
