/*
 * Holds the DataStore preference keys of the update state as shared constants, so every writer
 * lambda in this package writes under the same stored names. The type of each key fixes the value
 * type it stores.
 */
package app.update;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/** DataStore keys of the app update state. */
public abstract class UpdatePreferenceKeys {
    /**
     * Changing any key string orphans values already stored under the old name.
     */
    public static final Preferences.Key<Boolean> updateCheckEnabledKey = PreferencesKeys.booleanKey("update_check_enabled");
    public static final Preferences.Key<Long> downloadedAtKey = PreferencesKeys.longKey("update_downloaded_at_epoch_ms");
    public static final Preferences.Key<Integer> downloadedVersionCodeKey = PreferencesKeys.intKey("update_downloaded_version_code");
    public static final Preferences.Key<Long> snoozedUntilKey = PreferencesKeys.longKey("update_snoozed_until_epoch_ms");
    public static final Preferences.Key<Long> lastCheckKey = PreferencesKeys.longKey("update_last_check_epoch_ms");

    /**
     * These keys track an available update: since when it was seen, how often and until when it is
     * snoozed, which version's banner is suppressed, and the last version seen.
     */
    public static final Preferences.Key<Long> availableSinceKey = PreferencesKeys.longKey("update_available_since_epoch_ms");
    public static final Preferences.Key<Integer> availableSnoozeCountKey = PreferencesKeys.intKey("update_available_snooze_count");
    public static final Preferences.Key<Long> availableSnoozedUntilKey = PreferencesKeys.longKey("update_available_snoozed_until_epoch_ms");
    public static final Preferences.Key<Integer> bannerSuppressedVersionKey = PreferencesKeys.intKey("update_banner_suppressed_version_code");
    public static final Preferences.Key<Integer> lastSeenAvailableVersionKey = PreferencesKeys.intKey("update_last_seen_available_version_code");
}
