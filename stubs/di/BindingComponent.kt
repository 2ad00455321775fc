package di

import binding.WebViewBinding
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Stand-in for Koin's KoinComponent under the name the workers use for it: binding() is its
 * getKoin(), mySubReadContext() its get().
 */
interface BindingComponent : KoinComponent {
    fun binding(): WebViewBinding

    override fun getKoin(): Koin = binding()
}

inline fun <reified T : Any> BindingComponent.mySubReadContext(): T = binding().get()
