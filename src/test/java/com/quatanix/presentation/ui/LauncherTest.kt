package com.quatanix.presentation.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher, as Android starts it, opens the main screen and leaves the back stack to it. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherOpensTheMainScreen() {
        val launcher = Robolectric.buildActivity(InitializerActivity::class.java).setup().get()
        assertEquals("com.quatanix.presentation.ui.MainActivity", shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }
}
