// Stand-in: the replacement for the content server, which cannot be had here. It serves the SDK's
// content API on this machine's loopback address from the data files in stubs/data, computing
// each answer from the request.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ContentServer(private val dataDir: File) {
    private val gson = Gson()
    private lateinit var server: HttpServer

    private fun data(name: String): JsonObject =
        JsonParser.parseString(File(dataDir, name).readText()).asJsonObject

    fun start(port: Int): ContentServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange ->
            try {
                val parts = exchange.requestURI.path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                    .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val body = exchange.requestBody.bufferedReader().readText()
                    .takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }
                val answer = route(parts, query, body)
                if (answer == null) reply(exchange, 404, error("Not found: ${exchange.requestURI.path}"))
                else reply(exchange, answer.first, answer.second)
            } catch (e: Exception) {
                reply(exchange, 500, error(e.toString()))
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }

    /** The status and body for a request, or null when no such resource exists. */
    @Suppress("UNUSED_PARAMETER")
    private fun route(parts: List<String>, query: Map<String, String>, body: JsonElement?): Pair<Int, Any>? =
        when (parts.firstOrNull()) {
            "appconfig" -> {
                val code = parts.getOrNull(1) ?: ""
                data("appconfig.json").get(code)?.let { 200 to it }
                    ?: (404 to error("No app was found for the short code '$code'."))
            }
            "translations" -> {
                val all = data("translations.json")
                val merged = JsonObject()
                listOfNotNull(parts.getOrNull(1), parts.getOrNull(2)?.let { "${parts[1]}/$it" }).forEach { key ->
                    all.getAsJsonObject(key)?.entrySet()?.forEach { (k, v) -> merged.add(k, v) }
                }
                200 to merged
            }
            "feed" -> {
                val guid = parts.getOrNull(1) ?: ""
                data("feeds.json").getAsJsonArray(guid)
                    ?.onEach { it.asJsonObject.addProperty("articleFeedGuid", guid) }?.let { 200 to it }
                    ?: (404 to error("No feed '$guid'."))
            }
            else -> null
        }

    /** JSON for a JSON element; a string goes as it is, XML or HTML by its first character. */
    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val text = if (body is String) body else gson.toJson(body)
        val bytes = text.toByteArray()
        val type = if (body !is String) "application/json" else if (text.startsWith("<?xml")) "application/xml" else "text/html"
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val PORT = 8321

        @JvmStatic
        fun main(args: Array<String>) {
            ContentServer(File(args.getOrElse(0) { "stubs/data" })).start(PORT)
        }
    }
}
