package app.html

import app.tunnel.CheckUserResult
import com.quatanix.framework.service.LimiterAndroidService

/** The limiter's check-user call, made through the service's cancellable call. */
object HtmlTextUtils {
    @JvmStatic
    fun checkUser(service: LimiterAndroidService, url: String, username: String, deviceId: String?): CheckUserResult =
        service.callLimit.checkUser(url, username, deviceId)
}
