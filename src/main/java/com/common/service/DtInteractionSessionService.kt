package com.common.service

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.service.voice.VoiceInteractionSession
import android.service.voice.VoiceInteractionSessionService

/**
 * The assistant's sessions (res/xml/interaction_service.xml): the main screen's showAssist with
 * "AIRPLANE_MODE" has the system switch airplane mode to that value, the voice control that only
 * the assistant may start.
 */
class DtInteractionSessionService : VoiceInteractionSessionService() {
    override fun onNewSession(args: Bundle?): VoiceInteractionSession = object : VoiceInteractionSession(this) {
        override fun onShow(args: Bundle?, showFlags: Int) {
            super.onShow(args, showFlags)
            if (args?.containsKey("AIRPLANE_MODE") == true) {
                startVoiceActivity(Intent(Settings.ACTION_VOICE_CONTROL_AIRPLANE_MODE)
                    .putExtra(Settings.EXTRA_AIRPLANE_MODE_ENABLED, args.getBoolean("AIRPLANE_MODE")))
            }
            hide()
        }
    }
}
