/*
 * Groups stateless helpers: Base64 text, RGB parsing, URL extension, navigation bar size, JSON
 * check, tablet check and SHA-256 hashing of an email. No method keeps state, so one instance can
 * serve every caller.
 */
package com.sollario.livesdk.util

import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64
import java.util.Locale

class Util {

    fun encrypt(data: String): String {
        // Base64 of the string's UTF-8 bytes, so decoding gives the input back.
        return Base64.getEncoder().encodeToString(data.toByteArray())
    }

    fun stringToColor(rgbString: String): Color {
        // Expects comma-separated integers with no spaces, such as "255,128,0". Fewer than three
        // parts or a non-number throws, and extra parts are ignored.
        val (red, green, blue) = rgbString.split(",").map { it.toInt() }
        return Color(red, green, blue)
    }

    fun getMimeType(url: String): String {
        val extension = url.substringAfterLast('/')
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('.', "")
            .lowercase(Locale.getDefault())

        return ".${extension}"
    }

    private fun guessMimeTypeFromExtension(extension: String): String? {
        return when (extension) {
            "pdf" -> "application/pdf"
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "mp4" -> "video/mp4"
            "mp3" -> "audio/mpeg"
            "txt" -> "text/plain"
            "html" -> "text/html"
            "htm" -> "text/html"
            "csv" -> "text/csv"
            else -> null
        }
    }

    fun calculateAppNavBarHeight(screenWidth: Float): Dp {
        return when {
            // The narrowest bound is checked first, so 300 gives 42.dp, 400 gives 48.dp and 480 or
            // more gives 56.dp.
            screenWidth < 320 -> 42.dp
            screenWidth < 480 -> 48.dp

            // Default case
            else -> 56.dp
        }
    }

    /**
     * Only a top-level object counts, so an array string such as "[1]" returns false.
     */
    fun isValidJson(jsonString: String): Boolean {
        return try {
            JSONObject(jsonString) // Try parsing the JSON string
            true
        } catch (e: JSONException) {
            false // If an exception occurs, it's not valid JSON
        }
    }

    fun isTabletDevice(configuration: Configuration): Boolean {
        // The width must be strictly greater than 600 dp, so exactly 600 is not a tablet.
        return configuration.screenWidthDp.dp > 600.dp
    }

    fun hashEmailWithSHA256(email: String?): String? {
        if (email.isNullOrEmpty()) return null
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(email.toByteArray())
        // Gives 64 lowercase hex characters; the email is hashed as given, so case and spaces
        // change the hash.
        return hashBytes.joinToString("") { "%02x".format(it) }
    }
}
