/*
 * Holds two font families that start as the default and are replaced once setFonts finishes
 * loading them on a background thread. Each typeface is either read from a cached download or
 * created by name from the device's fonts. The listener reports completion, or the message of the
 * first exception.
 */
package com.app.parentapp.text

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import com.sollario.utilities.Listeners
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * The config's primary and secondary fonts: each is downloaded from its URL in the config's font
 * list when it has one, else taken from the fonts the device has under that name.
 */
object DownloadableFonts {
    var primaryFont: FontFamily = FontFamily.Default
        private set
    var secondaryFont: FontFamily = FontFamily.Default
        private set

    fun setFonts(
        context: Context,
        primary: String,
        secondary: String,
        fonts: Map<String, String>?,
        listener: Listeners.CompleteFailedListener
    ) {
        // The download does network and file I/O, so it runs on a new worker thread; the listener
        // is called on that thread, not on the caller's.
        thread {
            try {
                // The primary font is assigned before the secondary loads, so a failure on the
                // secondary leaves the new primary already in place.
                primaryFont = FontFamily(load(context, primary, fonts?.get(primary)))
                secondaryFont = FontFamily(load(context, secondary, fonts?.get(secondary)))
                listener.onComplete()
            } catch (e: Exception) {
                listener.onFailed(e.message)
            }
        }
    }

    private fun load(context: Context, name: String, url: String?): Typeface {
        if (url.isNullOrEmpty()) return Typeface.create(name, Typeface.NORMAL)
        // Characters other than ASCII letters and digits become underscores, so "My Font" caches
        // as font-My_Font.
        val file = File(context.cacheDir, "font-" + name.replace(Regex("[^A-Za-z0-9]"), "_"))
        // An existing cache file is reused without fetching the URL again.
        if (!file.exists()) URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return Typeface.createFromFile(file)
    }
}
