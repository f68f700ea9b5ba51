package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Keys for app settings. Each quoted name is the persisted identifier. Renaming one makes stored
 * values read as absent.
 */
public abstract class PreferenceKeys {
    /**
     * Migration flags are plain booleans. An absent key reads as never set.
     */
    public static final Preferences.Key wallpapersV2Migrated = PreferencesKeys.booleanKey("wallpapers_v2_migrated");
    public static final Preferences.Key wallpapersV3Migrated = PreferencesKeys.booleanKey("wallpapers_v3_migrated");
    /**
     * Each name must stay tied to one key type. Reusing a name with a different type conflicts
     * with data already stored.
     */
    public static final Preferences.Key languageCode = PreferencesKeys.stringKey("language_code");
    public static final Preferences.Key timeFormat = PreferencesKeys.stringKey("time_format");
    /**
     * temperatureUnit, measurementSystem, screenOrientation and weatherUpdateInterval hold the
     * value strings their edit blocks write.
     */
    public static final Preferences.Key temperatureUnit = PreferencesKeys.stringKey("temperature_unit");
    public static final Preferences.Key measurementSystem = PreferencesKeys.stringKey("measurement_system");
    public static final Preferences.Key locationType = PreferencesKeys.stringKey("location_type");
    public static final Preferences.Key manualLocationCity = PreferencesKeys.stringKey("manual_location_city");
    /**
     * These manual coordinates are stored separately from the latitude and longitude in
     * LocationPreferenceKeys.
     */
    public static final Preferences.Key manualLocationLat = PreferencesKeys.doubleKey("manual_location_lat");
    public static final Preferences.Key manualLocationLon = PreferencesKeys.doubleKey("manual_location_lon");
    public static final Preferences.Key weatherUpdateInterval = PreferencesKeys.stringKey("weather_update_interval");
    /**
     * Wallpaper selections are string sets. StringSetEdit replaces a whole set on each write.
     */
    public static final Preferences.Key selectedDarkWallpapers = PreferencesKeys.stringSetKey("selected_dark_wallpapers");
    public static final Preferences.Key selectedLightWallpapers = PreferencesKeys.stringSetKey("selected_light_wallpapers");
    public static final Preferences.Key screenOrientation = PreferencesKeys.stringKey("screen_orientation");
    public static final Preferences.Key launchOnBoot = PreferencesKeys.booleanKey("launch_on_boot");
    public static final Preferences.Key bootPromptShown = PreferencesKeys.booleanKey("boot_prompt_shown");
    public static final Preferences.Key bootDefaultMigrated = PreferencesKeys.booleanKey("boot_default_migrated");
    public static final Preferences.Key iconStyle = PreferencesKeys.stringKey("icon_style");
    public static final Preferences.Key iconStyleDefaultMigrated = PreferencesKeys.booleanKey("icon_style_default_migrated");
    public static final Preferences.Key firebaseCollectionEnabled = PreferencesKeys.booleanKey("firebase_collection_enabled");
    public static final Preferences.Key uiAnimationsEnabled = PreferencesKeys.booleanKey("ui_animations_enabled");
    public static final Preferences.Key tapActionsEnabled = PreferencesKeys.booleanKey("tap_actions_enabled");
    public static final Preferences.Key cardTransparencyPct = PreferencesKeys.intKey("card_transparency_pct");
    public static final Preferences.Key eastOnRight = PreferencesKeys.booleanKey("east_on_right");
    public static final Preferences.Key pixelShiftEnabled = PreferencesKeys.booleanKey("pixel_shift_enabled");
    public static final Preferences.Key autoDimEnabled = PreferencesKeys.booleanKey("auto_dim_enabled");
    public static final Preferences.Key autoDimMode = PreferencesKeys.stringKey("auto_dim_mode");
    /**
     * Start and end are stored as separate ints. Nothing in these keys orders or bounds them.
     */
    public static final Preferences.Key autoDimStartMinute = PreferencesKeys.intKey("auto_dim_start_minute");
    public static final Preferences.Key autoDimEndMinute = PreferencesKeys.intKey("auto_dim_end_minute");
    public static final Preferences.Key autoDimStrength = PreferencesKeys.floatKey("auto_dim_strength");
    public static final Preferences.Key blackNightBackground = PreferencesKeys.booleanKey("black_night_background");
}
