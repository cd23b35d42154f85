/*
 * Sends each request over HttpURLConnection. A non-null body turns it into a JSON POST; otherwise
 * it is a GET. A 2xx response returns its text, which get parses with Gson. Any other status
 * throws an IOException carrying the error body's "message", or the status code when there is
 * none. The connection is always disconnected.
 */
package com.sollario.livesdk.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The content server's API: JSON over HTTP; an error answer's "message" becomes the exception's. */
class ContentApi(private val baseUrl: String) {
    val gson = Gson()

    fun request(path: String, body: Any? = null): String {
        // Slashes are trimmed on both sides before joining, so "base/" and "/feed/a" become
        // "base/feed/a".
        val connection = URL(baseUrl.trimEnd('/') + "/" + path.trimStart('/')).openConnection() as HttpURLConnection
        try {
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            }
            // Reading the response code sends the request and waits for the reply.
            val ok = connection.responseCode in 200..299
            // errorStream can be null, and a missing stream becomes an empty string.
            val text = (if (ok) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() } ?: ""
            if (!ok) {
                // Any failure here, such as a body that is not JSON or has no "message" field,
                // yields null, so the status code is used instead.
                val message = runCatching { gson.fromJson(text, JsonObject::class.java).get("message").asString }
                    .getOrNull()
                throw IOException(message ?: "HTTP ${connection.responseCode}")
            }
            return text
        } finally {
            connection.disconnect()
        }
    }

    fun <T> get(path: String, type: Class<T>): T = gson.fromJson(request(path), type)

    /** A feed's articles by its guid. */
    fun <T> feed(guid: String, type: Class<T>): T = get("feed/" + URLEncoder.encode(guid, "UTF-8"), type)
}
