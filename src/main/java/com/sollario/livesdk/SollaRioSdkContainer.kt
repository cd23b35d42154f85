/*
 * Creates the SDK's shared services once per container and wires them into view model factories by
 * hand. A single ContentApi, built from the content server URL resource, goes to every use case
 * and factory that talks to the server. A single BookmarkRepository backs every screen that shows
 * bookmark state. Properties initialize in declaration order, so each one may only use those
 * declared above it. The app config is not stored here; it is read through GetAppConfigUseCase on
 * each access.
 */
package com.sollario.livesdk

import android.content.Context
import androidx.room.Room
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.usecases.BookmarkArticleUsecase
import com.sollario.livesdk.usecases.GetAppConfigResponseUseCase
import com.sollario.livesdk.payments.receipts.ReceiptRepository
import com.sollario.livesdk.usecases.GetAppConfigUseCase
import com.sollario.livesdk.viewmodels.BookmarkArticlesViewModel
import com.sollario.livesdk.usecases.GetArticleByIdUseCase
import com.sollario.livesdk.usecases.GetArticlesForFeedInDBUseCase
import com.sollario.livesdk.usecases.GetHtmlForCurrentPageUseCase
import com.sollario.livesdk.util.TimeFormatter
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import com.sollario.livesdk.viewmodels.PlayScreenViewModel
import com.sollario.livesdk.viewmodels.factory.ArticlePageViewModelFactory
import com.sollario.livesdk.viewmodels.factory.ArticleViewerViewModelFactory
import com.sollario.livesdk.viewmodels.PuzzlerPuzzlesViewModel
import com.sollario.livesdk.viewmodels.WebviewPuzzleViewModel
import com.sollario.livesdk.viewmodels.factory.DataCaptureViewModelFactory
import com.sollario.livesdk.viewmodels.factory.Factory
import com.sollario.livesdk.viewmodels.factory.PodcastViewModelFactory
import com.sollario.livesdk.viewmodels.factory.SearchScreenViewModelFactory
import com.sollario.psreadersdkcontainer.EditionAccess
import com.sollario.reader_sdk.component.`object`.db.ReaderDatabase

/** The SDK's hand-made dependency container. */
class SollaRioSdkContainer(val context: Context) {
    /**
     * Reads the server URL from resources when the container is built, which SollaRioSdk.init
     * does.
     */
    val contentApi = ContentApi(context.getString(R.string.content_server_url))
    val getAppConfigUseCase = GetAppConfigUseCase(contentApi)
    val sdkAudioHelper = SDKAudioHelper(context)
    val dataCaptureViewModelFactory = DataCaptureViewModelFactory(context, getAppConfigUseCase, contentApi)
    val searchScreenViewModelFactory = SearchScreenViewModelFactory(contentApi)
    val podcastViewModelFactory = PodcastViewModelFactory(getAppConfigUseCase, contentApi, sdkAudioHelper)
    val editionAccess: EditionAccess = EditionAccess.Secured
    /**
     * The Room builder runs on first access rather than when the container is created.
     */
    val readerDatabase by lazy { Room.databaseBuilder(context, ReaderDatabase::class.java, "reader.db").build() }
    /** The app config last loaded. */
    val appConfig: AppConfig? get() = getAppConfigUseCase.appConfig
    val bookmarkRepository = BookmarkRepository(context)
    /**
     * Each create call returns a new view model; only the services captured here are shared
     * between them.
     */
    val liveScreenViewModelFactory = object : Factory<LiveScreenViewModel> {
        override fun create() = LiveScreenViewModel(contentApi, bookmarkRepository, context)
    }
    val playScreenViewModelFactory = object : Factory<PlayScreenViewModel> {
        override fun create() = PlayScreenViewModel(contentApi, bookmarkRepository)
    }
    val bookmarkArticlesViewModelFactory = object : Factory<BookmarkArticlesViewModel> {
        override fun create() = BookmarkArticlesViewModel(bookmarkRepository)
    }
    val getAppConfigResponseUseCase = GetAppConfigResponseUseCase(getAppConfigUseCase)
    val getHtmlForCurrentPageUseCase = GetHtmlForCurrentPageUseCase(contentApi)
    /**
     * Both article factories receive the same HTML and config-response use case instances,
     * declared just above.
     */
    val articlePageViewModelFactory =
        ArticlePageViewModelFactory(getHtmlForCurrentPageUseCase, getAppConfigResponseUseCase, TimeFormatter(), GetArticleByIdUseCase())
    val articleViewerViewModelFactory = ArticleViewerViewModelFactory(
        sdkAudioHelper, getAppConfigResponseUseCase, BookmarkArticleUsecase(bookmarkRepository),
        GetArticlesForFeedInDBUseCase(contentApi, bookmarkRepository), getHtmlForCurrentPageUseCase
    )
    /**
     * Shared with SettingsScreenViewModel through SollaRioSdk.sollaRioSdkContainer for its receipt
     * check.
     */
    val receiptRepository = ReceiptRepository()
    val webviewPuzzleViewModelFactory = object : Factory<WebviewPuzzleViewModel> {
        override fun create() = WebviewPuzzleViewModel(bookmarkRepository)
    }
    val puzzlerPuzzlesViewModelFactory = object : Factory<PuzzlerPuzzlesViewModel> {
        override fun create() = PuzzlerPuzzlesViewModel(contentApi, bookmarkRepository)
    }
}
