/*
 * Backs the article viewer. populateArticlesList loads a feed's articles into articleList, and
 * fetchHTML then fills htmlCache page by page. Taps become audio queueing, sharing, gallery events
 * on sharedFlow, or paywall and login calls on the SDK's security manager. The screen sets
 * feedGuid or articleJson, category and pageIndex before these calls, because the methods read
 * those fields instead of taking arguments. The text size in sliderPosition is saved to shared
 * preferences only by storeTextSizeValue.
 */
package com.sollario.livesdk.viewmodels

import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brinelor.LiveAppSecurityManager
import com.app.parentapp.logins.ILoginRedirectManager
import com.google.gson.Gson
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.presentation.Resource
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.usecases.BookmarkArticleUsecase
import com.sollario.livesdk.usecases.GetAppConfigResponseUseCase
import com.sollario.livesdk.usecases.GetArticlesForFeedInDBUseCase
import com.sollario.livesdk.usecases.GetHtmlForCurrentPageUseCase
import com.sollario.livesdk.util.shared.SharedPrefsConstants
import com.sollario.reader_sdk.ReaderManagerInstance
import com.sollario.reader_sdk.component.security.ISecurityCheckListener
import java.io.IOException
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** The article viewer: a feed's articles as pages, each page's HTML made once and kept. */
class ArticleViewerViewModel(
    private val sdkAudioHelper: SDKAudioHelper,
    private val getAppConfigResponseUseCase: GetAppConfigResponseUseCase,
    private val bookmarkArticleUsecase: BookmarkArticleUsecase,
    private val getArticlesForFeedInDBUseCase: GetArticlesForFeedInDBUseCase,
    private val getHtmlForCurrentPageUseCase: GetHtmlForCurrentPageUseCase
) : ViewModel() {
    /**
     * Read from the SDK container on every access, so the container must be set up before this
     * view model is used.
     */
    private val context get() = SollaRioSdk.sollaRioSdkContainer.context
    /**
     * The same preferences file LiveScreenViewModel uses; the text size is stored there under
     * TEXT_SIZE.
     */
    private val prefs get() = context.getSharedPreferences(SharedPrefsConstants.PS_PREFS_KEY.name, Context.MODE_PRIVATE)
    private val pageViewModel by lazy { SollaRioSdk.sollaRioSdkContainer.articlePageViewModelFactory.create() }

    var articleJson = ""
    var feedGuid = ""
    var pageIndex = 0
    var section = 0
    var subSection = 0
    var sectionName = ""
    var category = ""

    var showSlider by mutableStateOf(false)
    /**
     * Starts at the stored size, or at 3 when none was saved.
     */
    var sliderPosition by mutableFloatStateOf(prefs.getFloat(TEXT_SIZE, 3f))
    /**
     * Maps page index to HTML. It is a Compose state map, so a page recomposes when its entry
     * arrives.
     */
    val htmlCache = mutableStateMapOf<Int, String>()

    val appConfig get() = getAppConfigResponseUseCase()
    val deviceId: String? get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    private val _sharedFlow = MutableSharedFlow<ScreenEvents>()
    val sharedFlow: SharedFlow<ScreenEvents> = _sharedFlow.asSharedFlow()
    private val _articleList = MutableLiveData<MutableList<ArticlesItem>>()
    val articleList: LiveData<MutableList<ArticlesItem>> = _articleList
    private val _articlesResource = MutableLiveData<Resource<MutableList<ArticlesItem>>>()
    val articlesResource: LiveData<Resource<MutableList<ArticlesItem>>> = _articlesResource

    /**
     * Example: with feedGuid "" and articleJson {"feedGuid":"f1","id":"a9"}, this loads feed f1
     * and keeps only the article whose uniqueID is a9, so the viewer shows that single article.
     * With feedGuid set, it shows the whole feed.
     */
    fun populateArticlesList() {
        viewModelScope.launch {
            // A search result comes without a feed guid: its JSON names its feed and its id.
            val found = if (feedGuid.isBlank()) runCatching { JSONObject(articleJson) }.getOrNull() else null
            val result = getArticlesForFeedInDBUseCase(found?.optString("feedGuid") ?: feedGuid)
            result.data?.let { list ->
                _articleList.value = found?.let { list.filter { it.uniqueID == found.optString("id") }.toMutableList() } ?: list
            }
            // Set even when result.data is null, in which case articleList keeps its earlier
            // value.
            _articlesResource.value = result
        }
    }

    /** A page that cannot be fetched is kept as "No Internet", which the page shows as an error. */
    suspend fun fetchHTML(page: Int, context: Context, templateTheme: String) {
        // A page outside the loaded list, or a list that has not loaded yet, leaves htmlCache
        // untouched.
        val article = articleList.value?.getOrNull(page) ?: return
        // Nothing here checks htmlCache. Each call rebuilds the page and overwrites its entry, so
        // keeping each page made once depends on the caller checking htmlCache first.
        htmlCache[page] = try {
            pageViewModel.pageHtml(article, templateTheme, category)
        } catch (e: IOException) {
            "No Internet"
        }
    }

    fun storeTextSizeValue() = prefs.edit().putFloat(TEXT_SIZE, sliderPosition).apply()

    fun bookmarkArticle(item: ArticlesItem) = bookmarkArticleResult(bookmarkArticleUsecase(item), item)

    fun pressedAudio(item: ArticlesItem?) {
        // Nothing is queued for a null item or for an item without a card.
        item?.card?.let { sdkAudioHelper.addItemToQueue(it.toAudioItem()) }
    }

    fun pressedShare(item: ArticlesItem, context: Context) {
        ReaderManagerInstance.getInstance()?.getSharingManager()
            ?.share(context, item.headline ?: "", item.shareLink ?: item.headline ?: "")
    }

    fun openUrl(url: String, context: Context) = OpenWebViewActivityAction(context, url, "").invoke()

    /** Opens the gallery on the shown article's images. */
    fun galleryPressed(imageIndex: String) {
        // Uses the article at pageIndex, so pageIndex must match the shown page. No article, or no
        // images, sends nothing.
        val images = articleList.value?.getOrNull(pageIndex)?.images ?: return
        viewModelScope.launch {
            // The image list travels as URI-encoded JSON inside the route. An empty index opens
            // the first image.
            _sharedFlow.emit(ScreenEvents.NavigateToGallery(Uri.encode(gson.toJson(images)), imageIndex.ifEmpty { "0" }))
        }
    }

    fun subscribePressed() {
        // The paywall needs a FragmentActivity; any other activity, or none, does nothing.
        val activity = ReaderManagerInstance.getInstance()?.getActivity() as? FragmentActivity ?: return
        security?.showPaywall(activity, noReport, null)
    }

    fun loginPressed() {
        val activity = ReaderManagerInstance.getInstance()?.getActivity() ?: return
        security?.login(activity, hashMapOf(), object : ILoginRedirectManager {}, noReport)
    }

    /**
     * Null unless the SDK's security manager is a LiveAppSecurityManager; when it is null,
     * subscribePressed and loginPressed do nothing.
     */
    private val security get() = ReaderManagerInstance.getInstance()?.getSecurityManager() as? LiveAppSecurityManager

    /**
     * Shared by the paywall and login calls. Both callbacks do nothing, so the outcome of a check
     * is not acted on here.
     */
    private val noReport = object : ISecurityCheckListener {
        override fun onCheckPassed() = Unit
        override fun onCheckFailed(message: String?) = Unit
    }

    // Analytics is not part of this build: these record nothing.
    fun trackArticleView(article: ArticlesItem, navigationType: String) {}
    fun trackArticleShareEvent(item: ArticlesItem) {}
    fun trackArticleBookmarkEvent(item: ArticlesItem) {}

    private companion object {
        const val TEXT_SIZE = "ARTICLE_TEXT_SIZE"
        val gson = Gson()
    }
}
