/*
 * Builds a SearchScreenViewModel on the given content API.
 */
package com.sollario.livesdk.viewmodels.factory

import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.viewmodels.SearchScreenViewModel

class SearchScreenViewModelFactory(private val contentApi: ContentApi) {
    fun create(): SearchScreenViewModel = SearchScreenViewModel(contentApi)
}
