/*
 * Builds ArticlePageViewModel instances from four injected dependencies. Every create call
 * constructs a fresh view model, so nothing is shared between callers.
 */
package com.sollario.livesdk.viewmodels.factory

import com.sollario.livesdk.usecases.GetAppConfigResponseUseCase
import com.sollario.livesdk.usecases.GetArticleByIdUseCase
import com.sollario.livesdk.usecases.GetHtmlForCurrentPageUseCase
import com.sollario.livesdk.util.TimeFormatter
import com.sollario.livesdk.viewmodels.ArticlePageViewModel

class ArticlePageViewModelFactory(
    private val getHtmlForCurrentPageUseCase: GetHtmlForCurrentPageUseCase,
    private val getAppConfigResponseUseCase: GetAppConfigResponseUseCase,
    private val timeFormatter: TimeFormatter,
    private val getArticleByIdUseCase: GetArticleByIdUseCase) : Factory<ArticlePageViewModel>{

    @Suppress("UNCHECKED_CAST")
    override fun create(): ArticlePageViewModel {
        // Arguments are positional and must follow the ArticlePageViewModel constructor order:
        // HTML use case, config use case, formatter, then article lookup.
        return ArticlePageViewModel(getHtmlForCurrentPageUseCase,getAppConfigResponseUseCase,timeFormatter,getArticleByIdUseCase)
    }
}
