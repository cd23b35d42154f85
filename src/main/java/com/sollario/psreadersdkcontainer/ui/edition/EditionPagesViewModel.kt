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

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val error = try {
                dao.insertPages(contentApi.get("pages/$editionGuid", Array<TemplatePage>::class.java).toList())
                null
            } catch (e: IOException) {
                e.message
            }
            reload(error)
        }
    }

    fun toggleBookmark(page: TemplatePage) {
        viewModelScope.launch(Dispatchers.IO) {
            page.isBookmarked = !page.isBookmarked
            dao.replace(page)
            reload(_state.value.error)
        }
    }

    private fun reload(error: String?) {
        _state.value = EditionPagesState(
            pages = dao.getTemplatePagesByEditionGuid(editionGuid),
            bookmarks = dao.getBookmarksForEdition(editionGuid),
            allBookmarks = dao.getAllBookmarks(),
            error = error
        )
    }
}
