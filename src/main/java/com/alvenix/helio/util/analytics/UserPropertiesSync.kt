package com.alvenix.helio.util.analytics

import analytics.FormFactor
import android.content.Context
import android.content.res.Configuration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import preferences.AppPreferences
import app.update.AppUpdatePreferences

/** Синхронизирует user properties аналитики с настройками приложения. */
@Singleton
class UserPropertiesSync @Inject constructor(
    private val appPreferences: AppPreferences,
    private val appUpdatePreferences: AppUpdatePreferences,
    private val userProperties: AnalyticsUserProperties,
    @param:ApplicationContext private val context: Context,
) {


    /** Сразу выставляет `device_form_factor` и запускает в [scope] наблюдателей
     * за остальными user properties. */
    fun syncUserProperties(scope: CoroutineScope) {
        val cfg: Configuration = context.resources.configuration
        val screenWidthDp = cfg.smallestScreenWidthDp
        // TV is checked first, so a TV reports TV whatever its width.
        val isTv = (cfg.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
        // Uses the smallest width in dp: 600 and above is TABLET, 300 to 599 is PHONE, and below
        // 300 is OTHER. Example: 411 gives PHONE.
        val formFactor = when {
            isTv -> FormFactor.TV
            screenWidthDp >= 600 -> FormFactor.TABLET
            screenWidthDp >= 300 -> FormFactor.PHONE
            else -> FormFactor.OTHER
        }
        // This is set synchronously, before any observer is launched, so it is recorded even if
        // the scope is cancelled right after.
        userProperties.setProperty("device_form_factor", formFactor.label)

        // Each sync runs in its own coroutine, so one that suspends indefinitely does not hold up
        // the others. All of them end when the scope ends.
        scope.launch { syncDeviceProperties(this@UserPropertiesSync) }
        scope.launch { syncWidgetProperties(this@UserPropertiesSync) }
        scope.launch { syncFaceDownProperties(this@UserPropertiesSync) }
        scope.launch { syncLivingProperties(this@UserPropertiesSync) }
        scope.launch { syncEngagementProperties(this@UserPropertiesSync) }
        scope.launch { syncAutoDimProperties(this@UserPropertiesSync) }
        scope.launch { syncNotificationProperties(this@UserPropertiesSync) }
        scope.launch { syncUpdaterProperties(this@UserPropertiesSync) }
        scope.launch { observeAutoDimProperties(this@UserPropertiesSync) }
        scope.launch { syncPersistentStateProperties(this@UserPropertiesSync) }
        scope.launch { syncLocationProperties(this@UserPropertiesSync) }
        scope.launch { syncLorlaRioProperties(this@UserPropertiesSync) }
    }

}
