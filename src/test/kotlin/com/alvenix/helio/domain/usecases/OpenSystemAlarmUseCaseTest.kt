/*
 * Checks that OpenSystemAlarmUseCase, invoked with the application context, returns true and
 * starts an activity with the SHOW_ALARMS action. Robolectric's shadow application records started
 * intents without launching them, so nextStartedActivity returns the intent that was sent.
 */
package com.alvenix.helio.domain.usecases

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenSystemAlarmUseCaseTest {
    @Test
    fun startsTheAlarmList() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(OpenSystemAlarmUseCase(app)())
        assertEquals("android.intent.action.SHOW_ALARMS", shadowOf(app).nextStartedActivity.action)
    }
}
