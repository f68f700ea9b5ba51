/*
 * Declares the typed DataStore keys for the app's general settings in one place, so every read and
 * write uses the same name and value type. The names are the strings stored on disk, so renaming a
 * key leaves any value saved under the old name unread. Keys are boolean, string, string-set, int,
 * double or float, and each type must match the value passed to MutablePreferences.set.
 */
package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import java.util.Set;

public abstract class PreferenceKeys {
    /**
     * Two separate boolean keys, so each of these flags is stored and changed independently of the
     * other.
     */
    public static final Preferences.Key<Boolean> wallpapersV2Migrated = PreferencesKeys.booleanKey("wallpapers_v2_migrated");
    public static final Preferences.Key<Boolean> wallpapersV3Migrated = PreferencesKeys.booleanKey("wallpapers_v3_migrated");
    public static final Preferences.Key<String> languageCode = PreferencesKeys.stringKey("language_code");
    /**
     * These keys hold strings. TimeFormatEdit writes its string unchanged, while
     * TemperatureUnitEdit, MeasurementSystemEdit, ScreenOrientationEdit and WeatherIntervalEdit
     * store an enum's value string.
     */
    public static final Preferences.Key<String> timeFormat = PreferencesKeys.stringKey("time_format");
    public static final Preferences.Key<String> temperatureUnit = PreferencesKeys.stringKey("temperature_unit");
    public static final Preferences.Key<String> measurementSystem = PreferencesKeys.stringKey("measurement_system");
    public static final Preferences.Key<String> locationType = PreferencesKeys.stringKey("location_type");
    public static final Preferences.Key<String> manualLocationCity = PreferencesKeys.stringKey("manual_location_city");
    /**
     * The manual latitude and longitude are doubles kept under names separate from the
     * LocationPreferenceKeys entries, so a manual location and a saved one do not overwrite each
     * other.
     */
    public static final Preferences.Key<Double> manualLocationLat = PreferencesKeys.doubleKey("manual_location_lat");
    public static final Preferences.Key<Double> manualLocationLon = PreferencesKeys.doubleKey("manual_location_lon");
    public static final Preferences.Key<String> weatherUpdateInterval = PreferencesKeys.stringKey("weather_update_interval");
    /**
     * String-set keys. StringSetEdit writes a whole set under a key, replacing the earlier set
     * rather than merging into it.
     */
    public static final Preferences.Key<Set<String>> selectedDarkWallpapers = PreferencesKeys.stringSetKey("selected_dark_wallpapers");
    public static final Preferences.Key<Set<String>> selectedLightWallpapers = PreferencesKeys.stringSetKey("selected_light_wallpapers");
    public static final Preferences.Key<String> screenOrientation = PreferencesKeys.stringKey("screen_orientation");
    /**
     * Three related boot flags stored under separate names, so each can be true or false
     * regardless of the others.
     */
    public static final Preferences.Key<Boolean> launchOnBoot = PreferencesKeys.booleanKey("launch_on_boot");
    public static final Preferences.Key<Boolean> bootPromptShown = PreferencesKeys.booleanKey("boot_prompt_shown");
    public static final Preferences.Key<Boolean> bootDefaultMigrated = PreferencesKeys.booleanKey("boot_default_migrated");
    public static final Preferences.Key<String> iconStyle = PreferencesKeys.stringKey("icon_style");
    public static final Preferences.Key<Boolean> iconStyleDefaultMigrated = PreferencesKeys.booleanKey("icon_style_default_migrated");
    public static final Preferences.Key<Boolean> firebaseCollectionEnabled = PreferencesKeys.booleanKey("firebase_collection_enabled");
    public static final Preferences.Key<Boolean> uiAnimationsEnabled = PreferencesKeys.booleanKey("ui_animations_enabled");
    /**
     * TapActionsEdit writes this key through its own block; pixel_shift_enabled below is written
     * by PixelShiftEdit.
     */
    public static final Preferences.Key<Boolean> tapActionsEnabled = PreferencesKeys.booleanKey("tap_actions_enabled");
    /**
     * Int key, so any value written here must be an Integer. Passing another number type to set
     * does not match the key's declared type.
     */
    public static final Preferences.Key<Integer> cardTransparencyPct = PreferencesKeys.intKey("card_transparency_pct");
    public static final Preferences.Key<Boolean> eastOnRight = PreferencesKeys.booleanKey("east_on_right");
    public static final Preferences.Key<Boolean> pixelShiftEnabled = PreferencesKeys.booleanKey("pixel_shift_enabled");
    public static final Preferences.Key<Boolean> autoDimEnabled = PreferencesKeys.booleanKey("auto_dim_enabled");
    public static final Preferences.Key<String> autoDimMode = PreferencesKeys.stringKey("auto_dim_mode");
    /**
     * The start and end minutes are separate int keys. Writing both in one edit block keeps
     * readers from seeing only one of them updated.
     */
    public static final Preferences.Key<Integer> autoDimStartMinute = PreferencesKeys.intKey("auto_dim_start_minute");
    public static final Preferences.Key<Integer> autoDimEndMinute = PreferencesKeys.intKey("auto_dim_end_minute");
    /**
     * The only float key in this class.
     */
    public static final Preferences.Key<Float> autoDimStrength = PreferencesKeys.floatKey("auto_dim_strength");
    public static final Preferences.Key<Boolean> blackNightBackground = PreferencesKeys.booleanKey("black_night_background");
}
