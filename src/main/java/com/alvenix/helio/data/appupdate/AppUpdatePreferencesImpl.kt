package com.alvenix.helio.data.appupdate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.update.AppUpdatePreferences

/**
 * Each flow maps dataStore.data separately, so collectors see later writes. Keys never written
 * read as null.
 */
@Singleton
internal class AppUpdatePreferencesImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) : AppUpdatePreferences {

    override val updatePolicy: Flow<String?> =
        dataStore.data.map { it[AppUpdateKeys.UPDATE_POLICY] }

    override val lastCheckTime: Flow<Long?> =
        dataStore.data.map { it[AppUpdateKeys.LAST_CHECK_TIME] }

    override val ignoredVersion: Flow<String?> =
        dataStore.data.map { it[AppUpdateKeys.IGNORED_VERSION] }

    init {
        // Обращение к data без сохранения результата
        dataStore.data
    }

    /**
     * An unset key reads as true.
     */
    override val downloadOnWifiOnly: Flow<Boolean> =
        dataStore.data.map { it[AppUpdateKeys.DOWNLOAD_ON_WIFI_ONLY] ?: true }

    override val pendingUpdateVersion: Flow<String?> =
        dataStore.data.map { it[AppUpdateKeys.PENDING_UPDATE_VERSION] }

    /**
     * An unset key reads as false, unlike the other flags, which stay null.
     */
    override val installPromptShown: Flow<Boolean> =
        dataStore.data.map { it[AppUpdateKeys.INSTALL_PROMPT_SHOWN] ?: false }

    override val lastInstallPromptAt: Flow<Long?> =
        dataStore.data.map { it[AppUpdateKeys.LAST_INSTALL_PROMPT_AT] }

    override val updateReleaseChannel: Flow<String?> =
        dataStore.data.map { it[AppUpdateKeys.UPDATE_RELEASE_CHANNEL] }

    override val updateCheckInterval: Flow<Long?> =
        dataStore.data.map { it[AppUpdateKeys.UPDATE_CHECK_INTERVAL] }
}
