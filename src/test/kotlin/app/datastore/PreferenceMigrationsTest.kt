/*
 * Runs the preference migrations against real DataStore files under Robolectric. The first test
 * seeds the app store with an old install's wallpaper sets and builds AppPreferencesImpl over that
 * same store. It then applies the three startup migrations through DataStore's edit and reads the
 * results back through the preferences API. The second test seeds the app store with one update
 * key, one snapshot key and one setting that belongs there. It runs PrefsSplitMigration across the
 * app, update and analytics stores and checks where each key ended up, plus the done marker.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.preferences.PrefsSplitMigration
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.Season
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.models.WeatherCondition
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
class PreferenceMigrationsTest {

    /**
     * Robolectric's application context; the data stores are opened on it, so the tests and
     * AppPreferencesImpl share the same files.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun startupMigrationsCarryAnExistingInstallForward() = runBlocking {
        val store = DataModule.provideAppDataStore(context)
        store.edit {
            it.clear()
            // One id that exists as a built-in picture and one that the migration must drop, as
            // the day slot's result below shows.
            it[PreferenceKeys.selectedLightWallpapers] = setOf("bg_clear_summer_day_2", "gone_wallpaper")
            it[PreferenceKeys.selectedDarkWallpapers] = setOf("custom:1234")
        }
        // Built over the same store, so it reads what the migrations write.
        val prefs = AppPreferencesImpl(context, store)
        // The order MainViewModel's start runs them in.
        store.edit(FlagMigration())
        store.edit(WallpaperIdMigration(prefs))
        store.edit(LineMigration())

        assertEquals(true, prefs.launchOnBoot.first())
        assertEquals(IconStyle.LINE, prefs.iconStyle.first())
        val day = WallpaperSlot(WeatherCondition.CLEAR, Season.SUMMER, true)
        val night = WallpaperSlot(WeatherCondition.CLEAR, Season.SUMMER, false)
        // The known id gains the builtin: prefix and the unknown one is gone, while the custom id
        // from the dark set reaches the night slot unchanged.
        assertEquals(setOf("builtin:bg_clear_summer_day_2"), prefs.observeWallpaperSlot(day).first())
        assertEquals(setOf("custom:1234"), prefs.observeWallpaperSlot(night).first())
    }

    @Test
    fun splitMigrationMovesUpdateAndSnapshotKeysOutOfTheAppStore() = runBlocking {
        val app = DataModule.provideAppDataStore(context)
        val update = DataModule.provideAppUpdateDataStore(context)
        val analytics = DataModule.provideAnalyticsDataStore(context)
        // The target stores are emptied too, so the values read back can only have come from this
        // migration.
        listOf(update, analytics).forEach { s -> s.edit { it.clear() } }
        val lastCheck = longPreferencesKey("update_last_check_epoch_ms")
        val hash = stringPreferencesKey("snapshot_widgets_last_hash")
        app.edit {
            it.clear()
            it[lastCheck] = 42L
            it[hash] = "7"
            it[PreferenceKeys.timeFormat] = "12h"
        }

        PrefsSplitMigration(app, update, analytics).migrate()

        val left = app.data.first()
        assertNull(left[lastCheck])
        assertNull(left[hash])
        assertEquals("12h", left[PreferenceKeys.timeFormat])
        // The marker written into the app store once the split is done.
        assertEquals(true, left[PrefsSplitMigration.SPLIT_MIGRATED_KEY])
        assertEquals(42L, update.data.first()[lastCheck])
        assertEquals("7", analytics.data.first()[hash])
    }
}
