/*
 * Reads and writes the app's settings in the private "settings" preferences file. get looks a key
 * up in the full map of stored entries, and put writes ints with apply. Instances share no fields,
 * so a value written through one is read through any other.
 */
package com.landaria.videoeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings over one SharedPreferences file.
 */
public final class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per file, so every instance reads the same values.
     */
    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    /**
     * Returns the stored value, or defaultValue when the key is missing or holds another type.
     */
    public <T> T get(String key, Class<T> type, T defaultValue) {
        // getAll returns every entry as a map, so a key that holds another type fails isInstance
        // and gives defaultValue instead of throwing ClassCastException. For example, an int read
        // with Boolean.class gives the default.
        Object value = preferences.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public void put(String key, int value) {
        // apply writes to disk in the background, but the new value is in memory at once, so a get
        // that follows sees it.
        preferences.edit().putInt(key, value).apply();
    }
}
