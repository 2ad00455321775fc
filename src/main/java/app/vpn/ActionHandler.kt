/*
 * Maps a pushed command string, matched without regard to case, to one step: starting, stopping,
 * restarting or reconnecting the tunnel, re-syncing the messaging token, or fetching remote data
 * for the current user id. Fetched data (config, CDN list, categories, texts, app config) is
 * written into the matching local MMKV store, and the change is then announced with a
 * ServiceMessage. AppContainer.handleAction builds one handler per action and calls handle, and
 * the container supplies the context, the repositories and the coroutine scope. In every fetching
 * branch all fetches come before any write, so a fetch that throws stops the branch with nothing
 * stored and no message sent.
 */
package app.vpn

import app.interop.InteropUtils
import com.google.gson.Gson
import errors.ErrorLog
import app.message.ServiceMessage
import reporting.ApiUser
import app.tunnel.launch.ConnectionLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActionHandler(
    private val action: String,
    private val container: AppContainer
) {

    /**
     * The restart branch returns before its stop-wait-start sequence finishes, because that
     * sequence runs in a coroutine launched on container.scope.
     */
    suspend fun handle() {

        // The user id is read once, so every fetch in one call uses the same value.
        val serviceId = ApiUser.userId
        val context = container.context
        val config = container.localConfigRepository
        val remoteConfig = container.remoteConfigRepository
        try {
            // uppercase() makes matching case-insensitive, so "app_stop_vpn" selects the same
            // branch as "APP_STOP_VPN".
            when (action.uppercase()) {

                "APP_START_VPN" -> {
                    // Start errors are recorded in ErrorLog with their stack trace rather than
                    // reaching the outer catch, which only prints.
                    try {
                        ConnectionLauncher.startConnection(context)
                    } catch (e: Exception) {
                        ErrorLog.record(
                            context,
                            InteropUtils.stackTraceToString(e)
                        )
                    }
                }

                "APP_RESTART_VPN" -> {
                    // Launching here lets handle return without waiting for the restart; the stop,
                    // the wait and the start then run in that order inside this coroutine.
                    container.scope.launch(Dispatchers.Main) {

                        ServiceMessage.MSG_STATE_STOP
                            .send(context)

                        // The 3000 ms wait sits between the stop message and the new start; delay
                        // suspends, so neither the main nor the IO thread is blocked.
                        withContext(
                            Dispatchers.IO
                        ) {
                            delay(3000)
                        }

                        try {

                            ConnectionLauncher
                                .startConnection(context)

                        } catch (e: Exception) {

                            ErrorLog.record(
                                context,
                                InteropUtils
                                    .stackTraceToString(e)
                            )
                        }
                    }
                }

                "APP_STOP_VPN" -> {
                    ServiceMessage
                        .MSG_STATE_STOP
                        .send(context)
                }

                "FCM_TOKEN" -> {
                    // No token is passed, so syncFcmToken awaits the current token itself.
                    AppContainer.syncFcmToken(container)
                }

                "CONFIG_UPDATE" -> {

                    val version =
                        remoteConfig.fetchVersion(serviceId)

                    val data =
                        remoteConfig.fetchConfig(serviceId)

                    // The config goes under config_v2 and its version is stored as a string under
                    // config_version_v2; for example, version 42 is stored as "42".
                    config.mmkv
                        .encode(
                            "config_v2",
                            data
                        )

                    config.mmkv
                        .encode(
                            "config_version_v2",
                            version.toString()
                        )

                    // The payload is empty, so the message only signals that config_v2 changed.
                    ServiceMessage.MSG_CONFIG_UPDATE
                        .sendWithData(
                            context,
                            ""
                        )
                }

                "CDN_UPDATE" -> {

                    val cdns =
                        container.remoteCDNRepository
                            .fetchCdns(serviceId)

                    // The CDN list is serialized with the local repository's own jsonMapper rather
                    // than a new Gson.
                    container.localCDNRepository
                        .mmkv
                        .encode(
                            "cdns",
                            container.localCDNRepository
                                .jsonMapper
                                .value
                                .toJson(cdns)
                        )

                    ServiceMessage.MSG_CDN_UPDATE
                        .sendWithData(
                            context,
                            ""
                        )
                }

                "CATEGORY_UPDATE" -> {

                    // This branch refreshes config_v2 together with categories under one version
                    // and announces them with the config-update message; there is no
                    // category-specific message.
                    val version =
                        remoteConfig.fetchVersion(serviceId)

                    val categories =
                        container.remoteCategoryRepository
                            .fetchCategories(serviceId)

                    val data =
                        remoteConfig.fetchConfig(serviceId)

                    config.mmkv.encode("config_v2", data)

                    // Category updates reuse the config version key, so a later CONFIG_UPDATE
                    // compares against a version stored here; the configs of that version are
                    // stored with it.
                    config.mmkv
                        .encode(
                            "config_version_v2",
                            version.toString()
                        )

                    // Categories are encoded with a new default Gson instead of a repository
                    // mapper.
                    container.localCategoryRepository
                        .mmkv
                        .encode(
                            "categories",
                            Gson().toJson(categories)
                        )

                    ServiceMessage.MSG_CONFIG_UPDATE
                        .sendWithData(
                            context,
                            ""
                        )
                }

                "APP_TEXT_UPDATE" -> {

                    // Texts are saved through saveTexts, while only their version is written
                    // straight to MMKV under app_text_version.
                    val repo =
                        container
                            .remoteTextRepository

                    val version =
                        repo.fetchVersion(serviceId)

                    val data =
                        repo.fetchTexts(serviceId)

                    container
                        .localTextRepository
                        .saveTexts(data)

                    container
                        .localTextRepository
                        .mmkv
                        .encode(
                            "app_text_version",
                            version.toString()
                        )

                    ServiceMessage
                        .MSG_APP_TEXT_UPDATE
                        .sendWithData(
                            context,
                            ""
                        )
                }

                "APP_CONFIG_UPDATE" -> {

                    // This branch fetches and stores the same way as CONFIG_UPDATE, but into the
                    // app-config store under app_config and app_config_version.
                    val repo =
                        container
                            .remoteAppConfigRepository

                    val version =
                        repo.fetchVersion(serviceId)

                    val data =
                        repo.fetchConfig(serviceId)

                    val local =
                        container
                            .localAppConfigRepository

                    local.mmkv.encode(
                        "app_config",
                        data
                    )

                    local.mmkv.encode(
                        "app_config_version",
                        version.toString()
                    )

                    ServiceMessage
                        .MSG_APP_CONFIG_UPDATE
                        .sendWithData(
                            context,
                            ""
                        )
                }

                "APP_RECONNECT_VPN" -> {

                    // Reconnect sends a single restart message, whereas APP_RESTART_VPN stops,
                    // waits and starts from here.
                    ServiceMessage.MSG_STATE_RESTART
                        .send(context)
                }

                else -> {
                    // An unknown action is only printed; nothing else happens.
                    println("Unknown action received: $action")
                }
            }
        }catch (e: Exception){
            // This catch does not cover the coroutine launched for APP_RESTART_VPN, which keeps
            // running after handle has returned.
            e.printStackTrace()
        }
    }
}
