package app.settings.compose;

import com.alvenix.helio.util.analytics.SettingsAnalytics;

import analytics.SettingsCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsCategoryClickAction implements Function0 {
    /**
     * Set once by the constructor. For example, 3 makes every click log BEHAVIOR before calling
     * onClick.
     */
    public final int variant;
    public final SettingsAnalytics analytics;
    public final Function0 onClick;

    public SettingsCategoryClickAction(SettingsAnalytics settingsAnalytics, Function0 function0, int variant) {
        this.variant = variant;
        this.analytics = settingsAnalytics;
        this.onClick = function0;
    }

    @Override
    public final Object invoke() {
        // Mapping: 0 WEATHER, 1 ALERTS, 2 SCREEN_CARE, 3 BEHAVIOR, 4 ABOUT, 5 APPEARANCE, 6
        // WIDGETS. Any other value, including a negative one, logs LOCATION_TIME. Logging comes
        // first in every case, so if it throws, onClick is never reached.
        switch (this.variant) {
            case 0:
                this.analytics.logCategoryOpened(SettingsCategory.WEATHER);
                this.onClick.invoke();
                break;
            case 1:
                this.analytics.logCategoryOpened(SettingsCategory.ALERTS);
                this.onClick.invoke();
                break;
            case 2:
                this.analytics.logCategoryOpened(SettingsCategory.SCREEN_CARE);
                this.onClick.invoke();
                break;
            case 3:
                this.analytics.logCategoryOpened(SettingsCategory.BEHAVIOR);
                this.onClick.invoke();
                break;
            case 4:
                this.analytics.logCategoryOpened(SettingsCategory.ABOUT);
                this.onClick.invoke();
                break;
            case 5:
                this.analytics.logCategoryOpened(SettingsCategory.APPEARANCE);
                this.onClick.invoke();
                break;
            case 6:
                this.analytics.logCategoryOpened(SettingsCategory.WIDGETS);
                this.onClick.invoke();
                break;
            default:
                this.analytics.logCategoryOpened(SettingsCategory.LOCATION_TIME);
                this.onClick.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
