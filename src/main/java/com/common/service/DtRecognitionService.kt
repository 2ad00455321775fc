package com.common.service

import android.content.Intent
import android.speech.RecognitionService
import android.speech.SpeechRecognizer

/** The recognizer an assistant must name (res/xml/interaction_service.xml); the app recognizes no speech. */
class DtRecognitionService : RecognitionService() {
    override fun onStartListening(recognizerIntent: Intent?, listener: Callback) = listener.error(SpeechRecognizer.ERROR_CLIENT)

    override fun onCancel(listener: Callback?) {}

    override fun onStopListening(listener: Callback?) {}
}
