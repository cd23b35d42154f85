/*
 * Supplies ArticleViewerViewModel instances built from an audio helper and four use cases,
 * checking a nullable held instance before building a new one.
 */
package com.sollario.livesdk.viewmodels.factory

import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.usecases.BookmarkArticleUsecase
import com.sollario.livesdk.usecases.GetAppConfigResponseUseCase
import com.sollario.livesdk.usecases.GetArticlesForFeedInDBUseCase
import com.sollario.livesdk.usecases.GetHtmlForCurrentPageUseCase
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel

class ArticleViewerViewModelFactory(
    private val sdkAudioHelper: SDKAudioHelper,
    private val getAppConfigResponseUseCase: GetAppConfigResponseUseCase,
    private val bookmarkArticleUsecase: BookmarkArticleUsecase,
    private val getArticlesForFeedInDBUseCase: GetArticlesForFeedInDBUseCase,
    private val getHtmlForCurrentPageUseCase: GetHtmlForCurrentPageUseCase
) : Factory<ArticleViewerViewModel> {

    /**
     * Held instance that create returns when it is non-null; create reads this field but does not
     * assign it.
     */
    private var articleViewerViewModel: ArticleViewerViewModel? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(): ArticleViewerViewModel =
        articleViewerViewModel ?: ArticleViewerViewModel(
            sdkAudioHelper,
            getAppConfigResponseUseCase,
            bookmarkArticleUsecase,
            getArticlesForFeedInDBUseCase,
            getHtmlForCurrentPageUseCase
        )
}
