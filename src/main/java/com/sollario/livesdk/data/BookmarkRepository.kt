package com.sollario.livesdk.data

import android.content.Context
import com.google.gson.Gson
import com.sollario.livesdk.data.model.ArticleCardData

/** Bookmarked articles and videos, kept on the device and keyed by the article's unique id. */
class BookmarkRepository(context: Context) {
    private val prefs = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
    private val gson = Gson()

    private class Bookmark(val contentType: String, val card: ArticleCardData)

    fun isBookmarked(uniqueId: String) = prefs.contains(uniqueId)

    fun add(card: ArticleCardData, contentType: String) =
        prefs.edit().putString(card.uniqueId, gson.toJson(Bookmark(contentType, card))).apply()

    fun remove(uniqueId: String) = prefs.edit().remove(uniqueId).apply()

    /** The kept cards of one content type ("ARTICLE" or "VIDEO"). */
    fun list(contentType: String): List<ArticleCardData> = prefs.all.values
        .map { gson.fromJson(it as String, Bookmark::class.java) }
        .filter { it.contentType == contentType }
        .map { it.card }
}
