/*
 * Validates the selected tunnel configuration and starts the matching connection mode.
 * startConnection pulls the config, profile, text, app-config, user and logger repositories from
 * ServiceLocator and fills empty credentials from the user's defaults. It stops with a translated
 * error at the first failed check: no config, missing username, password or UUID, or VPN
 * permission not yet granted. When all checks pass it resets the log, writes a summary, picks a
 * launcher by profile mode and launches it. Finally it starts the limiter service if the app
 * config enables it and it is not already running.
 */
package app.tunnel.launch

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import app.config3.ConfigModel
import app.config3.ModeLauncher
import app.crashreporting.EngineModeLauncher
import appconfig.LocalAppConfigRepository
import com.quatanix.framework.service.LimiterAndroidService
import compat.NotificationChannelHelper
import config.ConfigRepository
import errors.ErrorLog
import logging.Logger
import model.VpnConfig
import profiles.ProfileRepository
import ssh.SshLauncher
import texts.LocalTextRepository
import user.UserRepository

object ConnectionLauncher {
    /** The tile's connect. */
    fun start(context: Context) = startConnection(context)

    fun startConnection(context: Context) {
        // Each repository is looked up by a fixed index and cast with as, so an index that yields
        // another type throws ClassCastException here.
        val configRepository = ServiceLocator(0).provider.value as ConfigRepository
        val profileRepository = ServiceLocator(1).provider.value as ProfileRepository
        val localTextRepository = ServiceLocator(2).provider.value as LocalTextRepository
        val localAppConfigRepository = ServiceLocator(3).provider.value as LocalAppConfigRepository
        val userRepository = ServiceLocator(4).provider.value as UserRepository
        val logger = ServiceLocator(5).provider.value as Logger

        val translations = localTextRepository.getStrings()
        val config = configRepository.config
        // Profiles are serialized once and reused both for the CDN count in the log and for the
        // ConfigModel handed to the launcher.
        val serialized = profileRepository.profiles.map { it.serialize() }
        val appConfig = localAppConfigRepository.appConfig
        val credentials = userRepository.defaults

        if (config == null) {
            ErrorLog.show(context, translations.get("LBL_CONFIG_NOT_SELECTED", "Nenhuma configuração selecionada").getValue())
            return
        }
        // Missing credentials fall back to the user's stored defaults
        val auth = config.auth
        // The defaults are assigned through config.auth before the required checks below, so a
        // stored default can satisfy them.
        if (auth.username.isNullOrEmpty()) auth.username = credentials.username
        if (auth.password.isNullOrEmpty()) auth.password = credentials.password
        if (auth.v2rayUUID.isNullOrEmpty()) auth.v2rayUUID = credentials.uuid

        // Checks run in this order and only the first failure is reported. VpnService.prepare
        // returns a non-null intent while the user has not yet granted VPN permission.
        when {
            config.requiredUsername() -> {
                ErrorLog.show(context, translations.get("LBL_USERNAME_INVALID", "Nome de usuário inválido").getValue())
                return
            }
            config.requiredPassword() -> {
                ErrorLog.show(context, translations.get("LBL_PASSWORD_INVALID", "Senha inválida").getValue())
                return
            }
            config.requiredUuid() -> {
                ErrorLog.show(context, translations.get("LBL_UUID_INVALID", "UUID inválido").getValue())
                return
            }
            VpnService.prepare(context) != null -> {
                ErrorLog.show(context, translations.get("LBL_VPN_NOT_PREPARED", "VPN não preparada").getValue())
                return
            }
        }

        logger.clear()
        // The profile count is zero-padded to two digits. For example, 7 profiles log as CDN: 07
        // and 12 as CDN: 12.
        logger.append("<b>➤ CDN: ${serialized.size.toString().padStart(2, '0')}</b>")
        // The lines of the config summary are joined with <br> so the logger's HTML keeps the line
        // breaks.
        logger.append("<b>➤ ${config.pretty().split("\n").joinToString("<br>")}</b>")

        // Comparing with true treats a missing or non-boolean value as disabled.
        val pingEnabled = appConfig.get("APP_PING_SERVICE_ENABLED", false).getValue() == true
        val limiterEnabled = appConfig.get("APP_CONNECTION_LIMITER", false).getValue() == true

        // The when is used as an expression without else, so it must cover every ProfileMode. A
        // new mode without a branch here will not compile.
        val launcher: ModeLauncher = when (config.mode) {
            VpnConfig.ProfileMode.SSH_DIRECT,
            VpnConfig.ProfileMode.SSH_ALNOLIX,
            VpnConfig.ProfileMode.SSH_PROXY,
            VpnConfig.ProfileMode.SSL_DIRECT,
            VpnConfig.ProfileMode.SSL_PROXY -> SshLauncher(25)

            VpnConfig.ProfileMode.OVPN_PROXY,
            VpnConfig.ProfileMode.OVPN_SSL,
            VpnConfig.ProfileMode.OVPN_SSL_PROXY -> EngineModeLauncher(25)

            VpnConfig.ProfileMode.V2RAY -> EngineModeLauncher(26)
        }
        // Launching happens before the limiter check, so a limiter failure cannot stop the
        // connection from starting.
        launcher.launch(context, ConfigModel(config, serialized, pingEnabled))

        // Start the limiter service unless it is already running
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service the system will report.
        val running = am.getRunningServices(Int.MAX_VALUE)!!
        // Presence is checked by class name before the flag, so this call never starts a second
        // limiter. On Android O and later it uses startForegroundService, and any failure is only
        // logged.
        if (running.none { it.service.className == LimiterAndroidService::class.java.name }) {
            if (limiterEnabled) {
                try {
                    val intent = Intent(context, LimiterAndroidService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannelHelper.startForegroundService(context, intent)
                    else context.startService(intent)
                } catch (e: Throwable) { ErrorLog.logError(e) }
            }
        }
    }
}
