/*
 * Fetches an edition's pages from the content server into the template page table. It then
 * publishes the pages, the edition's bookmarks and all bookmarks, read back from the table, as one
 * state value. The fetch runs once, on creation. Each bookmark toggle writes the changed page and
 * reloads all three lists, carrying the fetch error forward.
 */
package com.sollario.psreadersdkcontainer.ui.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollario.livesdk.network.ContentApi
import com.sollario.reader_sdk.component.`object`.content.template.TemplatePage
import com.sollario.reader_sdk.component.`object`.db.dao.TemplatePageDao
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One snapshot of everything the screen shows; error holds a failed fetch's message, or null.
 */
data class EditionPagesState(
    val pages: List<TemplatePage> = emptyList(),
    val bookmarks: List<TemplatePage> = emptyList(),
    val allBookmarks: List<TemplatePage> = emptyList(),
    val error: String? = null
)

/** An edition's pages: fetched from the content server into the reader's database, shown from there. */
class EditionPagesViewModel(
    private val contentApi: ContentApi,
    private val dao: TemplatePageDao,
    private val editionGuid: String
) : ViewModel() {
    private val _state = MutableStateFlow(EditionPagesState())
    val state: StateFlow<EditionPagesState> = _state.asStateFlow()

    // The work runs on IO; the state is set on the main thread, where the screen collects it.
    init {
        viewModelScope.launch {
            val error = withContext(Dispatchers.IO) {
                try {
                    // An IOException becomes the error message, and the database is read
                    // afterwards either way.
                    dao.insertPages(contentApi.get("pages/$editionGuid", Array<TemplatePage>::class.java).toList())
                    null
                } catch (e: IOException) {
                    e.message
                }
            }
            reload(error)
        }
    }

    fun toggleBookmark(page: TemplatePage) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The flag is flipped on the page object passed in, then that row is written back.
                page.isBookmarked = !page.isBookmarked
                dao.replace(page)
            }
            // Keeps an earlier fetch error on screen after a toggle.
            reload(_state.value.error)
        }
    }

    private suspend fun reload(error: String?) {
        // All three queries run in one IO call and the state is set in a single assignment, so the
        // screen gets the three lists together.
        _state.value = withContext(Dispatchers.IO) {
            EditionPagesState(
                pages = dao.getTemplatePagesByEditionGuid(editionGuid),
                bookmarks = dao.getBookmarksForEdition(editionGuid),
                allBookmarks = dao.getAllBookmarks(),
                error = error
            )
        }
    }
}
