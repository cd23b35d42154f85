package com.sollario.livesdk.usecases

import com.google.gson.JsonArray
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.presentation.Resource
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAppConfigResponseUseCase(private val getAppConfigUseCase: GetAppConfigUseCase) {
    operator fun invoke() = getAppConfigUseCase.appConfig
}

class GetArticleByIdUseCase

/** The article template for a theme ("ps-dark-mode" or empty). */
class GetHtmlForCurrentPageUseCase(private val contentApi: ContentApi) {
    suspend operator fun invoke(templateTheme: String): String = withContext(Dispatchers.IO) {
        contentApi.request("template?theme=" + URLEncoder.encode(templateTheme, "UTF-8"))
    }
}

/** A feed's articles in the feed's order, each with its bookmark state. */
class GetArticlesForFeedInDBUseCase(private val contentApi: ContentApi, private val bookmarks: BookmarkRepository) {
    suspend operator fun invoke(feedGuid: String): Resource<MutableList<ArticlesItem>> = withContext(Dispatchers.IO) {
        try {
            val feed = contentApi.feed(feedGuid, JsonArray::class.java)
            Resource.Success(feed.map {
                contentApi.gson.fromJson(it, ArticlesItem::class.java).apply {
                    card = contentApi.gson.fromJson(it, ArticleCardData::class.java)
                    bookmarkStatus = bookmarks.isBookmarked(uniqueID ?: "")
                }
            }.toMutableList())
        } catch (e: IOException) {
            Resource.Error(e.message)
        }
    }
}

/** Bookmarks the article as the feed does, or removes its bookmark. */
class BookmarkArticleUsecase(private val bookmarks: BookmarkRepository) {
    operator fun invoke(item: ArticlesItem): Resource<Boolean> {
        val card = item.card ?: return Resource.Error("This article cannot be bookmarked.")
        if (bookmarks.isBookmarked(card.uniqueId)) bookmarks.remove(card.uniqueId) else bookmarks.add(card, "ARTICLE")
        return Resource.Success(bookmarks.isBookmarked(card.uniqueId))
    }
}
