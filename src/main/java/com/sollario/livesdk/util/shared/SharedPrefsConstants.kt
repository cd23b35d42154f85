/*
 * Enum names used as shared-preferences keys, with each constant's name as the string key.
 */
package com.sollario.livesdk.util.shared

enum class SharedPrefsConstants {
    PS_PREFS_KEY,
    APP_SHORTCODE_KEY,
    APP_LAUNCH,
    DATA_CAPTURE_SKIPPED,
    FOLLOWED_SECTIONS,
}
