/*
 * Routes calls made through a dynamic proxy to Kotlin callbacks: onSuccess runs the success task,
 * and onError passes its first argument, if a String, to the error callback.
 */
package app.alnolix.service

import app.task.ProcessOutputTask
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class CallbackInvocationHandler(
    val successCallback: ProcessOutputTask,
    val errorCallback: (String) -> Unit
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "onSuccess" -> {
                successCallback()
            }

            "onError" -> {
                errorCallback(args?.getOrNull(0) as? String ?: "Unknow error")
            }
        }
        // Every proxied method, matched or not, returns null.
        return null
    }
}
