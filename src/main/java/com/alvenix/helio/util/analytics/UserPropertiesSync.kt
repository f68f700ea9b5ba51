/*
 * Derives the device form factor from the current configuration and sends it as a user property.
 * It then starts twelve coroutines in the caller's scope, each running UserPropertiesSyncJob with
 * this object and an index from 0 to 11. The preference sources and the property setter are
 * internal, so code in the module, such as those jobs, can reach them. The jobs keep running only
 * as long as the passed scope is active.
 */
package com.alvenix.helio.util.analytics

import analytics.FormFactor
import android.content.Context
import android.content.res.Configuration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics.UserPropertiesSyncJob
import com.alvenix.helio.data.appupdate.AppUpdatePreferences
import com.alvenix.helio.data.preferences.AppPreferences

/** Синхронизирует user properties аналитики с настройками приложения. */
@Singleton
class UserPropertiesSync @Inject constructor(
    internal val appPreferences: AppPreferences,
    internal val appUpdatePreferences: AppUpdatePreferences,
    internal val userProperties: AnalyticsUserProperties,
    @param:ApplicationContext private val context: Context,
) {


    /** Сразу выставляет `device_form_factor` и запускает в [scope] наблюдателей
     * за остальными user properties. */
    fun syncUserProperties(scope: CoroutineScope) {
        val cfg: Configuration = context.resources.configuration
        // This is the smaller screen side in dp, so rotating the device does not change the
        // result.
        val screenWidthDp = cfg.smallestScreenWidthDp
        // Masking keeps only the device-type bits of uiMode, dropping others such as night mode.
        val isTv = (cfg.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
        // TV is tested first, so a TV of any width is TV; otherwise 720 dp gives TABLET, 411 gives
        // PHONE and 280 gives OTHER.
        val formFactor = when {
            isTv -> FormFactor.TV
            screenWidthDp >= 600 -> FormFactor.TABLET
            screenWidthDp >= 300 -> FormFactor.PHONE
            else -> FormFactor.OTHER
        }
        userProperties.setProperty("device_form_factor", formFactor.label)

        // Each job gets its own coroutine, so one that suspends does not delay the rest.
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 0).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 1).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 2).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 3).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 4).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 5).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 6).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 7).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 8).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 9).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 10).execute() }
        scope.launch { UserPropertiesSyncJob(this@UserPropertiesSync, 11).execute() }
    }

}
