/*
 * Checks how the service answers the assistant-dialog query. ask sends the query message, runs the
 * main looper so the reply broadcast goes out, and collects every reply sent so far. The service
 * answers "0" after create and "1" after onReady, and it adds no answer once it is destroyed.
 */
package com.common.service

import android.app.Application
import android.os.Looper
import app.message.ServiceMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DtInteractionServiceTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /** The assistant dialog's question, and the contents of the service's answers so far. */
    private fun ask(): List<String?> {
        ServiceMessage.MSG_VOICE_INTERACTION.send(context)
        // Replies are delivered on the main looper, so it must be idled before the broadcasts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(context).broadcastIntents
            .filter { it.getIntExtra("key", -1) == ServiceMessage.MSG_VOICE_INTERACTION_STATE.ordinal }
            .map { it.getStringExtra("content") }
    }

    @Test
    fun answersTheAssistantDialogWithWhetherItHoldsTheRole() {
        val controller = Robolectric.buildService(DtInteractionService::class.java).create()
        assertEquals(listOf("0"), ask())
        controller.get().onReady()
        assertEquals(listOf("0", "1"), ask())
        controller.destroy()
        assertEquals(listOf("0", "1"), ask())
    }
}
