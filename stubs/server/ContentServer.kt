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
import java.util.concurrent.ConcurrentHashMap

class ContentServer(private val dataDir: File) {
    private val gson = Gson()
    private lateinit var server: HttpServer

    /** Registered e-mails, as "app guid/e-mail". */
    val registrations: MutableSet<String> = ConcurrentHashMap.newKeySet()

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
                else if (answer.second is File) image(exchange, answer.second as File)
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
            "register" -> register(parts.getOrNull(1), body)
            // podcasts/<id>: the RSS feed in podcast-<id>.xml.
            "podcasts" -> parts.getOrNull(1)?.takeIf { it.matches(Regex("[\\w-]+")) }
                ?.let { File(dataDir, "podcast-$it.xml") }?.takeIf { it.isFile }?.let { 200 to it.readText() }
            // search/articles or search/pages: every word in the text, the category (articles
            // only, empty for all) and the date within start..end (yyyy-MM-dd, either may be empty).
            "search" -> {
                val words = query["query"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
                val category = query["category"].orEmpty()
                val start = query["start"].orEmpty()
                val end = query["end"].orEmpty()
                fun JsonObject.s(key: String) = get(key)?.asString.orEmpty()
                fun matches(text: String, date: String) = words.all { it in text.lowercase() } &&
                    date.take(10) >= start && (end.isEmpty() || date.take(10) <= end)
                val all = data("search.json")
                when (parts.getOrNull(1)) {
                    "articles" -> 200 to all.getAsJsonArray("articles").map { it.asJsonObject }.filter {
                        matches(it.s("headline") + " " + it.s("summary"), it.s("publishedDate")) &&
                            (category.isEmpty() || it.s("category").equals(category, ignoreCase = true))
                    }
                    "pages" -> 200 to all.getAsJsonArray("pages").map { it.asJsonObject }
                        .filter { matches(it.s("text"), it.s("editionDate")) }
                    else -> null
                }
            }
            "publications" -> data("editions.json").getAsJsonObject("publications").get(parts.getOrNull(1) ?: "")
                ?.let { 200 to it }
            "editions" -> editions(parts.getOrNull(1) ?: "")?.let { 200 to it }
            "pages" -> {
                val guid = parts.getOrNull(1) ?: ""
                val pages = data("editions.json").getAsJsonArray("pages").filter { it.asJsonObject["editionGuid"].asString == guid }
                if (pages.isEmpty()) null else 200 to pages
            }
            "customtab" -> data("customtabs.json").get(parts.getOrNull(1) ?: "")?.let { 200 to it }
            "feed" -> {
                val guid = parts.getOrNull(1) ?: ""
                data("feeds.json").getAsJsonArray(guid)
                    ?.onEach { it.asJsonObject.addProperty("articleFeedGuid", guid) }?.let { 200 to it }
                    ?: (404 to error("No feed '$guid'."))
            }
            // The article page template, its theme class ("ps-dark-mode" or none) filled in.
            "template" -> 200 to File(dataDir, "article.html").readText().replace("{{{Theme}}}", query["theme"].orEmpty())
            // A picture that the data names, from stubs/data/images.
            "images" -> parts.getOrNull(1)?.takeIf { it.matches(Regex("[\\w-]+\\.(png|jpg)")) }
                ?.let { File(dataDir, "images/$it") }?.takeIf { it.isFile }?.let { 200 to it }
            // A puzzle's page (HTML) by its id.
            "puzzle" -> data("puzzles.json").get(parts.getOrNull(1) ?: "")?.let { 200 to it.asString }
            else -> null
        }

    /** Checks a registration against its app's data capture form; each e-mail registers once. */
    private fun register(guid: String?, body: JsonElement?): Pair<Int, Any> {
        val form = data("appconfig.json").entrySet().map { it.value.asJsonObject }
            .firstOrNull { it.getAsJsonObject("app")?.get("guid")?.asString == guid }
            ?.getAsJsonObject("subscriptions")?.getAsJsonObject("datacaptureform")
            ?: return 404 to error("No registration form for the app '$guid'.")
        val fields = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val items = form.getAsJsonArray("items").map { it.asJsonObject }
        fun value(item: JsonObject) = fields.get(item.get("key").asString)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        items.firstOrNull { it.get("required")?.asBoolean == true && value(it).isEmpty() }
            ?.let { return 400 to error("${it.get("label").asString} is required.") }
        val emails = items.filter { it.get("type")?.asString == "email" }
            .mapNotNull { value(it).lowercase().takeIf(String::isNotEmpty)?.let { email -> "$guid/$email" } }
        if (emails.any { it in registrations }) return 409 to error("This e-mail is already registered.")
        registrations += emails
        println("Content server: registered ${emails.joinToString()}")
        return 200 to JsonObject().apply { addProperty("registered", true) }
    }

    /** A publication's editions, newest first; for a group, the newest edition of each member. */
    private fun editions(pubGuid: String): List<JsonObject>? {
        val data = data("editions.json")
        val publications = data.getAsJsonObject("publications").entrySet().flatMap { it.value.asJsonArray }
            .map { it.asJsonObject }.associateBy { it["guid"].asString }
        val publication = publications[pubGuid] ?: return null
        fun of(guid: String) = data.getAsJsonArray("editions").map { it.asJsonObject }
            .filter { it["pubGuid"].asString == guid }
            .sortedByDescending { it["date"].asString }
            .map { it.deepCopy().apply { add("publicationName", publications[guid]?.get("name")) } }
        val members = publication.getAsJsonArray("members") ?: return of(pubGuid)
        return members.mapNotNull { of(it.asString).firstOrNull() }
    }

    private fun image(exchange: HttpExchange, file: File) {
        exchange.responseHeaders.add("Content-Type", if (file.extension == "png") "image/png" else "image/jpeg")
        exchange.sendResponseHeaders(200, file.length())
        exchange.responseBody.use { file.inputStream().copyTo(it) }
    }

    /**
     * JSON for a JSON element; a string goes as it is, XML or HTML by its first character. The
     * data's {{{Server}}} becomes this server's address as the request named it.
     */
    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val text = (if (body is String) body else gson.toJson(body))
            .replace("{{{Server}}}", "http://${exchange.requestHeaders.getFirst("Host")}/")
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
