package it.bratetro.winetplus.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key-value settings kept in the app's private SharedPreferences.
 */
public class Settings {

    private static final String PREFERENCES_NAME = "settings";

    private final SharedPreferences preferences;

    public Settings(Context context) {
        // This is a separate file from StorageService's, so equal key names in the two never
        // clash.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or defaultValue when the key was never set.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setValue(String key, long value) {
        // apply returns before the disk write, and getLong already sees the new value.
        preferences.edit().putLong(key, value).apply();
    }
}
