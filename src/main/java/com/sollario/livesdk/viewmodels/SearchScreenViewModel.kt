/*
 * Runs a search as two requests with the same query string, articles then edition pages. Each
 * result list is exposed as Compose state, split into rows of two. Failures and navigation reach
 * the screen as ScreenEvents on sharedFlow.
 */
package com.sollario.livesdk.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.network.volley.searchpages.Edition
import com.sollario.livesdk.presentation.ScreenEvents
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

/** Results come in rows of two, articles and edition pages apart. */
class SearchScreenViewModel(private val contentApi: ContentApi) : ViewModel() {
    private val _articleResults = mutableStateOf<List<List<SearchData>>>(emptyList())
    val articleResults: State<List<List<SearchData>>> = _articleResults
    private val _pageResults = mutableStateOf<List<List<Edition>>>(emptyList())
    val pageResults: State<List<List<Edition>>> = _pageResults
    private val _searchResultsEmpty = mutableStateOf(false)
    val searchResultsEmpty: State<Boolean> = _searchResultsEmpty
    private val _sharedFlow = MutableSharedFlow<ScreenEvents>()
    val sharedFlow: SharedFlow<ScreenEvents> = _sharedFlow

    suspend fun refreshDataSet(searchQuery: String, categoryFilter: String, startDate: String, endDate: String) {
        // Every value is URL-encoded, so the query "a b&c" is sent as query=a+b%26c. Empty filters
        // are still sent, as empty values.
        val params = listOf("query" to searchQuery, "category" to categoryFilter, "start" to startDate, "end" to endDate)
            .joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
        try {
            // Both requests run on the IO dispatcher, one after the other. If either throws
            // IOException, no result state changes and a snackbar shows the message.
            val (articles, pages) = withContext(Dispatchers.IO) {
                contentApi.get("search/articles?$params", Array<SearchData>::class.java).toList() to
                    contentApi.get("search/pages?$params", Array<Edition>::class.java).toList()
            }
            // chunked(2) turns five articles into the rows [1,2], [3,4], [5].
            _articleResults.value = articles.chunked(2)
            _pageResults.value = pages.chunked(2)
            // True only when neither list has a result.
            _searchResultsEmpty.value = articles.isEmpty() && pages.isEmpty()
        } catch (e: IOException) {
            _sharedFlow.emit(ScreenEvents.ShowSnackbar(e.message ?: ""))
        }
    }

    suspend fun selectArticle(article: SearchData) {
        // The article travels as JSON; ArticleViewerViewModel reads its "feedGuid" and "id" when
        // it has no feed guid.
        _sharedFlow.emit(
            ScreenEvents.NavigateToSingleArticle(article.id, contentApi.gson.toJson(article), article.sectionName, article.category)
        )
    }
}
