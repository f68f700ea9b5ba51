/*
 * Checks that AppUpdatePreferencesImpl's flows show what edit objects wrote to its DataStore. This
 * covers the default after clearing, and what a newly saved version does to the snooze count and
 * the banner suppression written before it.
 */
package com.alvenix.helio.data.appupdate

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.datastore.edit
import app.update.SaveDownloadedUpdate
import app.update.SetAvailableSnoozeCount
import app.update.SetBannerSuppressedVersion
import app.update.SetUpdateCheckEnabled
import com.alvenix.helio.di.DataModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdatePreferencesImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun updateRecordWrittenThroughEditBlocksComesBackThroughFlows() = runBlocking {
        val prefs = AppUpdatePreferencesImpl(DataModule.provideAppUpdateDataStore(context))
        // This store comes from the same provider the repository tests use, so it is cleared to
        // drop their values.
        prefs.dataStore.edit { it.clear() }
        // With nothing stored, update checks read as enabled.
        assertEquals(true, prefs.enabled.first())
        prefs.dataStore.edit(SetAvailableSnoozeCount(3, null))
        prefs.dataStore.edit(SetBannerSuppressedVersion(90, null))
        // A newly seen version resets the snooze count and the banner suppression.
        prefs.dataStore.edit(SaveDownloadedUpdate(5_000L, 96, null))
        prefs.dataStore.edit(SetUpdateCheckEnabled(false, null))

        // Disabling checks after the save leaves the saved time and version code in place.
        assertEquals(false, prefs.enabled.first())
        assertEquals(5_000L, prefs.availableSinceEpochMs.first())
        assertEquals(96, prefs.availableVersionCode.first())
        // The count of 3 written by SetAvailableSnoozeCount reads back through bannerSwipeCount as
        // 0.
        assertEquals(0, prefs.bannerSwipeCount.first())
        assertNull(prefs.dismissedVersionCode.first())
    }
}
