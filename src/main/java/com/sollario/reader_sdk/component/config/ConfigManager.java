/*
 * Stores the reader's theme mode in private shared preferences and mirrors it in a LiveData.
 * setThemeMode writes the preference and updates the LiveData, so observers only see changes made
 * through it.
 */
package com.sollario.reader_sdk.component.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sollario.reader_sdk.util.Consts;

/** The reader's saved settings. */
public class ConfigManager {
    private static final String THEME_MODE = "themeMode";
    private final SharedPreferences preferences;
    private final MutableLiveData<Consts.ThemeMode> themeModeLiveData;

    public ConfigManager(Context context) {
        preferences = context.getSharedPreferences("reader_config", Context.MODE_PRIVATE);
        // Starts from the saved value, so a new observer gets the stored mode at once.
        themeModeLiveData = new MutableLiveData<>(getThemeMode());
    }

    public Consts.ThemeMode getThemeMode() {
        // valueOf throws an IllegalArgumentException if the saved text names no ThemeMode
        // constant.
        return Consts.ThemeMode.valueOf(preferences.getString(THEME_MODE, Consts.ThemeMode.SYSTEM.name()));
    }

    /** The theme mode as it changes, for the app's theme to follow. */
    public LiveData<Consts.ThemeMode> getThemeModeLiveData() {
        return themeModeLiveData;
    }

    public void setThemeMode(Consts.ThemeMode mode) {
        preferences.edit().putString(THEME_MODE, mode.name()).apply();
        // LiveData's setValue must be called on the main thread.
        themeModeLiveData.setValue(mode);
    }
}
