/*
 * Wraps one private SharedPreferences file behind an application Context that init sets.
 */
package com.app.parentapp.util

import android.annotation.SuppressLint
import android.content.Context

/** The app's saved settings. */
@SuppressLint("StaticFieldLeak")
object AppReaderPreferences {
    var mContext: Context? = null
        private set

    fun init(context: Context) {
        // The application context is stored, so this static field holds no Activity.
        mContext = context.applicationContext
    }

    private val preferences get() = mContext?.getSharedPreferences("app_reader_preferences", Context.MODE_PRIVATE)

    /**
     * Before init, reads return the given default and writes are dropped.
     */
    fun getString(key: String, default: String?): String? = preferences?.getString(key, default) ?: default

    fun putString(key: String, value: String) {
        preferences?.edit()?.putString(key, value)?.apply()
    }
}
