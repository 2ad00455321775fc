/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash come only from that
 * function, so two wrappers around the same function compare equal and hash alike.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a function as an [Observer]; equality follows the wrapped function. */
class FunctionObserverAdapter(
    private val function: Function1<Any?, Unit>,
    private val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            /**
             * Any object that is both an Observer and a FunctionAdapter matches when its delegate
             * equals this function; kind takes no part in the comparison.
             */
            function == other.functionDelegate
        else false

    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function

}
