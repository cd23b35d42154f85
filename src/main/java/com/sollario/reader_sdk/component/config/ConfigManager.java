package com.sollario.reader_sdk.component.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollario.reader_sdk.util.Consts;

/** The reader's saved settings. */
public class ConfigManager {
    private static final String THEME_MODE = "themeMode";
    private final SharedPreferences preferences;

    public ConfigManager(Context context) {
        preferences = context.getSharedPreferences("reader_config", Context.MODE_PRIVATE);
    }

    public Consts.ThemeMode getThemeMode() {
        return Consts.ThemeMode.valueOf(preferences.getString(THEME_MODE, Consts.ThemeMode.SYSTEM.name()));
    }

    public void setThemeMode(Consts.ThemeMode mode) {
        preferences.edit().putString(THEME_MODE, mode.name()).apply();
    }
}
