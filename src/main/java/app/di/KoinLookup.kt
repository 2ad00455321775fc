package app.di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Koin lookups for the app's services: [scopeOf] gives the service's scope, asked by qualifier, parameters and class. */
object KoinLookup {
    class Lookup(private val owner: ComponentCallbacks) {
        fun get(qualifier: Qualifier?, parameters: ParametersDefinition?, clazz: KClass<*>): Any =
            owner.getKoin().get(clazz, qualifier, parameters)
    }

    fun scopeOf(owner: ComponentCallbacks) = Lookup(owner)
}
