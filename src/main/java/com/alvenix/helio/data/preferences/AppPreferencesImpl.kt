package com.alvenix.helio.data.preferences

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.datastore.AppPreferences2
import com.alvenix.helio.domain.models.WallpaperSlot
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class AppPreferencesImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataStore: DataStore<Preferences>
) : AppPreferences2 {

    /**
     * An unset app reads as PACKAGE_NAME_NONE, never null.
     */
    override val primaryAppFlow: Flow<String> = dataStore.data
        .map { preferences -> preferences[KEY_PRIMARY_APP] ?: PACKAGE_NAME_NONE }

    override val secondaryAppFlow: Flow<String> = dataStore.data
        .map { preferences -> preferences[KEY_SECONDARY_APP] ?: PACKAGE_NAME_NONE }

    override val reminderEnabledFlow = dataStore.data.map {
        it[Widget1KEYS.reminderEnabledKey] ?: Widget1KEYS.REMINDER_ENABLED_DEFAULT
    }
    override val reminderTimeMinutesFlow = dataStore.data.map {
        it[Widget1KEYS.reminderTimeMinutesKey] ?: Widget1KEYS.REMINDER_TIME_MINUTES_DEFAULT
    }
    override val reminderDaysFlow = dataStore.data.map {
        it[Widget1KEYS.reminderDaysKey] ?: Widget1KEYS.REMINDER_DAYS_DEFAULT
    }
    override val uvThresholdFlow = dataStore.data.map {
        it[Widget1KEYS.uvThresholdKey] ?: Widget1KEYS.DEFAULT_UV_INDEX_THRESHOLD
    }
    override val showAlertWidgetFlow = dataStore.data.map {
        it[Widget1KEYS.showAlertPageKeY] ?: Widget1KEYS.DEFAULT_SHOW_ALERT_PAGE
    }
    override val showForecastWidgetFlow = dataStore.data.map {
        it[Widget1KEYS.showForecastPageKeY] ?: Widget1KEYS.DEFAULT_SHOW_FORECAST_PAGE
    }
    /**
     * Reads as 1 hour when unset. The setter stores any Int as given.
     */
    override val cacheTtlHoursFlow: Flow<Int> = dataStore.data
        .map { it[KEY_CACHE_TTL_HOURS] ?: 1 }
    override val languageFlow: Flow<String> = dataStore.data
        .map { it[KEY_LANGUAGE] ?: DEFAULT_LANGUAGE }

    override val onboardingCompletedFlow: Flow<Boolean> = dataStore.data
        .map { it[KEY_ONBOARDING_COMPLETED] ?: false }

    override val tempUnitFlow: Flow<String> = dataStore.data
        .map { it[KEY_TEMP_UNIT] ?: DEFAULT_TEMP_UNIT }

    override val windUnitFlow: Flow<String> = dataStore.data
        .map { it[KEY_WIND_UNIT] ?: DEFAULT_WIND_UNIT }

    override val precipitationUnitFlow: Flow<String> = dataStore.data
        .map { it[KEY_PRECIPITATION_UNIT] ?: DEFAULT_PRECIPITATION_UNIT }


    /**
     * Theme and unit system are stored as enum names, SYSTEM and METRIC by default, so readers
     * must match against those names.
     */
    override val themeFlow = dataStore.data.map {
        it[widget32KEYS.themeKey] ?: ColorModeOption.SYSTEM.name
    }
    /**
     * When unset, this is true on API 26 (O) and newer and false below.
     */
    override val dynamicColorEnabledFlow = dataStore.data.map {
        it[widget32KEYS.dynamicColorKey] ?: ANDROID_O_OR_NEWER
    }
    override val lockScreenClockEnabledFlow = dataStore.data.map {
        it[widget32KEYS.useLockScreenKey] ?: LOCK_SCREEN_DEFAULT
    }
    override val showNotificationFlow = dataStore.data.map {
        it[widget32KEYS.showNotificationKey] ?: SHOW_NOTIFICATION_DEFAULT
    }
    override val unitsPreferenceFlow = dataStore.data.map {
        it[widget32KEYS.unitSystemKey] ?: UnitSystemOption.METRIC.name
    }
    override suspend fun setOnboardingCompleted(completed: Boolean) {
        dataStore.edit { it[KEY_ONBOARDING_COMPLETED] = completed }
    }

    override suspend fun setCacheTtlHours(hours: Int) {
        dataStore.edit { it[KEY_CACHE_TTL_HOURS] = hours }
    }
    override suspend fun setLanguage(language: String) {
        dataStore.edit { it[KEY_LANGUAGE] = language }
    }

    override suspend fun setTempUnit(unit: String) {
        dataStore.edit { it[KEY_TEMP_UNIT] = unit }
    }

    override suspend fun setWindUnit(unit: String) {
        dataStore.edit { it[KEY_WIND_UNIT] = unit }
    }

    override suspend fun setPrecipitationUnit(unit: String) {
        dataStore.edit { it[KEY_PRECIPITATION_UNIT] = unit }
    }


    override suspend fun setTheme(mode: String) {
        dataStore.edit { it[widget32KEYS.themeKey] = mode }
    }

    override suspend fun setDynamicColor(enabled: Boolean) {
        dataStore.edit { it[widget32KEYS.dynamicColorKey] = enabled }
    }

    override suspend fun setLockScreenClock(enabled: Boolean) {
        dataStore.edit { it[widget32KEYS.useLockScreenKey] = enabled }
    }

    override suspend fun setShowNotification(enabled: Boolean) {
        dataStore.edit { it[widget32KEYS.showNotificationKey] = enabled }
    }

    override suspend fun setUnitsPreference(unit: String) {
        dataStore.edit { it[widget32KEYS.unitSystemKey] = unit }
    }

    override suspend fun setReminderEnabled(enabled: Boolean) {
        dataStore.edit { it[Widget1KEYS.reminderEnabledKey] = enabled }
    }

    override suspend fun setReminderTimeMinutes(minutes: Int) {
        // Limits the value to 0..1439, the minutes in a day. For example, 1500 is stored as 1439
        // (23:59) and -10 as 0.
        val clamped = minutes.coerceIn(0, 23 * 60 + 59)
        dataStore.edit { it[Widget1KEYS.reminderTimeMinutesKey] = clamped }
    }

    /**
     * The whole set is replaced. An empty set is stored as empty, so the flow then emits empty
     * rather than REMINDER_DAYS_DEFAULT.
     */
    override suspend fun setReminderDays(days: Set<String>) {
        dataStore.edit { it[Widget1KEYS.reminderDaysKey] = days }
    }

    override suspend fun setUvThreshold(threshold: Int) {
        dataStore.edit { it[Widget1KEYS.uvThresholdKey] = threshold }
    }

    override suspend fun setShowAlertWidget(show: Boolean) {
        dataStore.edit { it[Widget1KEYS.showAlertPageKeY] = show }
    }

    override suspend fun setShowForecastWidget(show: Boolean) {
        dataStore.edit { it[Widget1KEYS.showForecastPageKeY] = show }
    }

    override suspend fun setPrimaryApp(packageName: String) {
        dataStore.edit { mutablePreferences ->
            mutablePreferences[KEY_PRIMARY_APP] = packageName
        }
        Timber.d("Saved primary app: $packageName")
    }

    override suspend fun setSecondaryApp(packageName: String) {
        dataStore.edit { mutablePreferences ->
            mutablePreferences[KEY_SECONDARY_APP] = packageName
        }
        Timber.d("Saved secondary app: $packageName")
    }

    override suspend fun setShouldRefreshWidget(should: Boolean) {
        dataStore.edit { it[widget32KEYS.shouldRefreshWidgetKey] = should }
    }

    override suspend fun setNotificationDismissed(dismissed: Boolean) {
        dataStore.edit { it[widget32KEYS.notificationDismissedKey] = dismissed }
    }

    /**
     * This removes every key in this store, including the onboarding flag and wallpaper slots.
     * Every flow above then falls back to its default.
     */
    override suspend fun clearAll() {
        dataStore.edit { it.clear() }
        Timber.d("All preferences cleared")
    }

    /**
     * Keys built from the same prefsKey are equal, so separate calls address the same entry.
     * distinctUntilChanged stops re-emits when unrelated keys in the store change.
     */
    override fun observeWallpaperSlot(slot: WallpaperSlot): Flow<Set<String>> {
        val key = stringSetPreferencesKey(slot.prefsKey)
        return dataStore.data.map { it[key] ?: emptySet() }.distinctUntilChanged()
    }

    /**
     * This overwrites the slot's whole set.
     */
    override suspend fun setWallpaperSlot(slot: WallpaperSlot, keys: Set<String>) {
        val key = stringSetPreferencesKey(slot.prefsKey)
        dataStore.edit { it[key] = keys }
    }
    companion object {
        /**
         * This is read once when the class loads, so the value is fixed for the life of the
         * process.
         */
        private val ANDROID_O_OR_NEWER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }
}
