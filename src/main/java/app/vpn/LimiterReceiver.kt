/*
 * Receives service-state broadcasts; when the tunnel reports running or connected, it checks the
 * user's connection count against a limit returned from the configured check URL. If the count is
 * over the limit, it may play an alert sound depending on APP_ALERT_SOUND_ENABLED, then sends a
 * stop message and a limit-exceeded message. Every handled state ends with service.release: the
 * check path calls it in its finally block, while auth-failed, stopping and disconnected call it
 * directly. The check runs in the service's scope, and the network call is moved to the IO
 * dispatcher.
 */
package app.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import app.html.HtmlTextUtils
import app.message.ServiceMessage
import app.model.VpnConfig
import network.NetworkUtils
import com.quatanix.R
import com.quatanix.framework.service.LimiterAndroidService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LimiterReceiver(
    val service: LimiterAndroidService
) : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {

        // A missing extra gives 0, which goes through fromCode like any other code; codes not
        // listed below fall into the empty else.
        val command =
            intent.getIntExtra(
                "key",
                0
            )

        // Branches on the message decoded from the "key" extra
        when (
            ServiceMessage.fromCode(command)
        ) {

            ServiceMessage.MSG_STATE_RUNNING,
            ServiceMessage.MSG_STATE_CONNECTED -> {

                // onReceive returns at once, and the check continues in the service scope.
                service.scope.launch {
                    try {
                        val configRepo = service.configRepository.value
                        // Each return@launch below still passes through the finally block, so
                        // release runs even when the config, check URL or user is absent.
                        val config = configRepo.getConfig() ?: return@launch

                        // An empty urlCheckUser counts as unset, so "" skips the check just as
                        // null does.
                        val checkUrl = config.urlCheckUser?.takeIf { it.isNotEmpty() } ?: return@launch

                        // A null or empty user name or UUID ends the check.
                        val authUser = resolveAuthUser(config)
                            ?.takeIf { it.isNotEmpty() } ?: return@launch

                        // API CALL
                        val cdn = NetworkUtils.deviceKey(context)

                        val result = withContext(Dispatchers.IO) {
                            HtmlTextUtils.checkUser(
                                this@LimiterReceiver.service,
                                checkUrl,
                                authUser,
                                cdn
                            )
                        }
                        // The comparison is strictly greater: with limitConnections 2, a count of
                        // 2 passes and a count of 3 triggers the stop.
                        if (result.countConnections > result.limitConnections) {

                            val appConfig = service.appConfigRepository.value

                            val configMap =
                                appConfig
                                    .load()

                            // A missing key defaults to false, and the == true test means only an
                            // explicit true plays the sound.
                            val enabled =
                                configMap.getEntry(
                                    "APP_ALERT_SOUND_ENABLED",
                                    false
                                )
                                    .asBoolean()

                            if (enabled == true) {

                                val mediaPlayer =
                                    MediaPlayer.create(
                                        context,
                                        R.raw.usage_limit_exceeded
                                    )

                                // create can return null when the sound cannot be prepared, so
                                // start is skipped then; the player is released once played.
                                mediaPlayer?.setOnCompletionListener { it.release() }
                                mediaPlayer?.start()
                            }

                            // The stop message is sent before the limit-exceeded message.
                            ServiceMessage
                                .MSG_STATE_STOP
                                .send(
                                    context
                                )

                            ServiceMessage
                                .MSG_LIMIT_EXCEEDED
                                .sendWithData(
                                    context,
                                    ""
                                )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Runs after success, after an early return and after a caught exception.
                        service.release()
                    }
                }
            }
            ServiceMessage.MSG_STATE_AUTH_FAILED,
            ServiceMessage.MSG_STATE_STOPPING,
            ServiceMessage.MSG_STATE_DISCONNECTED -> {
                service.release()
            }

            else -> {}
        }
    }

    /**
     * Chooses the credential by the config's auth mode, username or UUID; the config's value wins,
     * and stored credentials fill in only when it is null. Any other mode returns null.
     */
    private fun resolveAuthUser(config: VpnConfig): String? {
        return when {
            config.useUsername() -> {
                config.auth.username ?: service.userRepository.value.loadCredentials().username
            }

            config.useUuid() -> {
                config.auth.v2rayUUID ?: service.userRepository.value.loadCredentials().uuid
            }

            else -> null
        }
    }
}
