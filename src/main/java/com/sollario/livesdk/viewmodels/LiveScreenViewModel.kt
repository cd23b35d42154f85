/*
 * Drives the live screen. getSectionsFromConfig flattens the config's sections into pageList, one
 * pager page per subsection, and the index helpers translate between pager pages, section tabs and
 * subsection tabs through that list. fetchArticles loads each page's feed, toCards groups its
 * articles into cards, and the result goes into pageCache keyed by feed guid. Every successful
 * load stores the refresh time in shared preferences. setCurrentSlotAndSubSlot must run for the
 * shown page before selectArticle, which sends the section and subsection it stored.
 */
package com.sollario.livesdk.viewmodels

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.appconfig.DataItem
import com.sollario.livesdk.appconfig.SectionWidgetItem
import com.sollario.livesdk.appconfig.SectionsItem
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.data.model.CardSection
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.screens.livescreen.trackNewsTabSelection
import com.sollario.livesdk.util.shared.SharedPrefsConstants
import com.sollario.reader_sdk.ReaderManagerInstance
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A section of the config with the subsections shown as its second row of tabs. */
data class SubSectionsItem(val name: String?, val subSections: List<DataItem>)

/**
 * The live screen: the config's sections laid out as one flat pager with a page per subsection,
 * and each subsection's feed as cards, cached by feed guid.
 */
class LiveScreenViewModel(
    private val contentApi: ContentApi,
    private val bookmarks: BookmarkRepository,
    context: Context,
) : AbstractViewModel() {
    /**
     * The same preferences file ArticleViewerViewModel uses; the last refresh time is stored here
     * under LAST_REFRESH.
     */
    private val prefs = context.getSharedPreferences(SharedPrefsConstants.PS_PREFS_KEY.name, Context.MODE_PRIVATE)

    val appConfig: AppConfig? get() = appConfigFromModel

    private val _sharedFlow = MutableSharedFlow<ScreenEvents>()
    val sharedFlow: SharedFlow<ScreenEvents> = _sharedFlow.asSharedFlow()

    private val sections = MutableLiveData<List<SectionsItem>>()
    val _sectionList: LiveData<List<SectionsItem>> = sections
    private val subSectionsMap = MutableLiveData<Map<Int, SubSectionsItem>>()
    val subSectionsMapLiveData: LiveData<Map<Int, SubSectionsItem>> = subSectionsMap
    private val loaded = MutableLiveData(false)
    val loadedSections: LiveData<Boolean> = loaded
    private val pages = MutableLiveData(0)
    val pageCount: LiveData<Int> = pages
    private val lastPage = MutableLiveData(0)
    val lastPageIndex: LiveData<Int> = lastPage
    /**
     * Maps a feed guid to the cards built from that feed. The whole map is replaced on every load,
     * so observers see a new value.
     */
    private val pageCache = MutableLiveData<Map<String, List<CardsToRender>>>(emptyMap())
    val mPageCacheLiveData: LiveData<Map<String, List<CardsToRender>>> = pageCache
    private val refreshing = MutableStateFlow(false)
    private val lastRefresh = mutableLongStateOf(0L)
    val timeStampSinceLastRefresh: State<Long> = lastRefresh
    val shouldBlockPageChangingFromTopTabs = mutableStateOf(false)

    /** Each pager page as (section index, subsection). */
    private var pageList = listOf<Pair<Int, DataItem>>()
    /**
     * Updated by setCurrentSlotAndSubSlot and sent with selectArticle's navigation event.
     */
    private var currentSection = 0
    private var currentSubSection = 0
    private var currentFeedGuid: String? = null
    private var currentSectionName: String? = null

    /**
     * Formats the stored refresh time in the device's locale; before any load this formats time 0.
     */
    val lastUpdatedFormatted: String
        get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(lastRefresh.longValue))

    /**
     * Loads only the most-read widget's feed here, and goes through the cache.
     */
    fun prepareLiveScreen(context: Context, isTablet: Boolean) {
        appConfig?.mostReadSectionWidget?.feed?.let { fetchMostReadArticles(it) }
    }

    fun getSectionsFromConfig(context: Context, isTablet: Boolean) {
        // Example: section A with subsections a1, a2, a3 and section B with b1, b2 give pageList
        // (0,a1) (0,a2) (0,a3) (1,b1) (1,b2), which is five pages. A section with no subsections
        // adds no page.
        val list = followedSections(prefs, appConfig?.sections.orEmpty())
        sections.value = list
        // Keyed by position in the followed list, the same section index that the pageList pairs
        // carry.
        subSectionsMap.value = list.withIndex().associate { (i, s) -> i to SubSectionsItem(s.name, s.data.orEmpty()) }
        pageList = list.flatMapIndexed { i, s -> s.data.orEmpty().map { i to it } }
        pages.value = pageList.size
        // Set last, after pageList and the counts are ready, so observers of loadedSections see a
        // complete layout.
        loaded.value = true
    }

    fun loadLastRefreshTime() {
        lastRefresh.longValue = prefs.getLong(LAST_REFRESH, 0L)
    }

    fun getSubSectionsItemBasedOnIndex(index: Int) = subSectionsMap.value?.get(index)

    fun getSectionAndSubSectionForPageIndex(page: Int): Pair<DataItem?, String?> =
        pageList.getOrNull(page)?.let { it.second to sections.value?.get(it.first)?.name } ?: (null to null)

    fun setCurrentSlotAndSubSlot(page: Int): Pair<Int, Int> {
        val section = pageList.getOrNull(page)?.first ?: 0
        currentSection = section
        // The subsection is the page's offset from its section's first page. In the example above,
        // page 4 is in section 1, whose first page is 3, so the subsection is 1. A page outside
        // pageList gives section 0, with the page number itself as the subsection.
        currentSubSection = page - calculatePageNumberForSectionTab(section)
        currentFeedGuid = pageList.getOrNull(page)?.second?.feedguid
        return currentSection to currentSubSection
    }

    /** Each page loads its own feed, so a new section needs no more than lifting the pager's block. */
    fun setFirstWidgets() {
        shouldBlockPageChangingFromTopTabs.value = false
    }

    suspend fun onSectionSelected(context: Context, subSections: List<DataItem>, navType: String) {
        trackNewsTabSelection(context, this, subSections, mutableStateOf(navType), mutableIntStateOf(currentSubSection))
    }

    fun findSectionOrSubsectionIndex(sectionName: String?, subSectionName: String?): Pair<Int, Int> {
        // Unknown names fall back to index 0, so a missing section or subsection selects the first
        // tab instead of failing.
        val section = sections.value.orEmpty().indexOfFirst { it.name == sectionName }.coerceAtLeast(0)
        val sub = sections.value?.getOrNull(section)?.data.orEmpty().indexOfFirst { it.name == subSectionName }
        return section to sub.coerceAtLeast(0)
    }

    /**
     * Returns the first page whose section index matches; a section with no pages, or an unknown
     * section, gives 0.
     */
    fun calculatePageNumberForSectionTab(section: Int) = pageList.indexOfFirst { it.first == section }.coerceAtLeast(0)

    /**
     * Example: section 1 starts at page 3, so subsection 1 gives page 4.
     */
    fun calculatePageNumberForSubSectionTab(section: Int, subSection: Int) = calculatePageNumberForSectionTab(section) + subSection

    /**
     * Returns -1 when no page has the guid, which is what hasSection tests for.
     */
    fun findSectionIndexUsingFeedGuid(feedGuid: String) = pageList.indexOfFirst { it.second.feedguid == feedGuid }

    fun theSections() = pageList.map { CardSection(it.second.name, it.second.feedguid) }

    fun hasSection(feedGuid: String) = findSectionIndexUsingFeedGuid(feedGuid) >= 0

    /**
     * Unknown names give 0, the first tab.
     */
    fun getSelectedItem(sectionName: String?) = sections.value.orEmpty().indexOfFirst { it.name == sectionName }.coerceAtLeast(0)

    fun getSelectedPagerLocation(sectionName: String, subSectionName: String) =
        sections.value?.firstOrNull { it.name == sectionName }?.data.orEmpty().indexOfFirst { it.name == subSectionName }.coerceAtLeast(0)

    fun setCurrentFeedGuid(feedGuid: String?) {
        currentFeedGuid = feedGuid
    }

    fun setCurrentSectionName(sectionName: String?) {
        currentSectionName = sectionName
    }

    fun setLastPageIndex(index: Int) {
        lastPage.value = index
    }

    fun updateArticleList() {
        // Goes through the cache, so a feed already in pageCache makes no request. Nothing happens
        // until a feed guid has been set.
        currentFeedGuid?.let { fetchArticles(it, currentSectionName ?: "", useCache = true) }
    }

    fun fetchArticlesForSubSection(section: String, sectionGuid: String, isTablet: Boolean, useCache: Boolean) =
        fetchArticles(sectionGuid, section, useCache)

    fun refreshArticles(
        section: String, sectionGuid: String, isHomeFeed: Boolean = false, isTablet: Boolean, showRecentlyPublished: Boolean = false
    ) = fetchArticles(sectionGuid, section, useCache = false)

    fun fetchMostReadArticles(feed: String) = fetchArticles(feed, "", useCache = true)

    /**
     * Set back to false by every fetchArticles that reaches the network, whether it succeeded or
     * hit an IOException.
     */
    fun isRefreshing(): StateFlow<Boolean> = refreshing.asStateFlow()

    fun setRefreshing(value: Boolean) {
        refreshing.value = value
    }

    fun getPageCacheItem(guid: String, index: Int) = pageCache.value?.get(guid)?.getOrNull(index)

    /** Loads a feed into the cache; offline or on an error answer the cached cards stay. */
    private fun fetchArticles(guid: String, section: String, useCache: Boolean) {
        // An empty guid is never requested. With useCache, a guid already in pageCache is skipped,
        // and refreshing is left as it is.
        if (guid.isEmpty() || (useCache && pageCache.value?.containsKey(guid) == true)) return
        viewModelScope.launch {
            try {
                val articles = withContext(Dispatchers.IO) {
                    contentApi.feed(guid, Array<ArticleCardData>::class.java)
                }
                // Adding to a copy replaces this feed's entry and keeps the entries of all other
                // feeds.
                pageCache.value = pageCache.value.orEmpty() + (guid to toCards(guid, section, articles))
                // Stamped only on success and then saved, so loadLastRefreshTime can read it back
                // later.
                lastRefresh.longValue = System.currentTimeMillis()
                prefs.edit().putLong(LAST_REFRESH, lastRefresh.longValue).apply()
            } catch (_: IOException) {
            }
            refreshing.value = false
        }
    }

    /** One card per article, except that consecutive double cards share a card two by two. */
    private fun toCards(guid: String, section: String, articles: Array<ArticleCardData>): List<CardsToRender> {
        val cards = ArrayList<CardsToRender>()
        // Example: card types Double, Double, Double, Single give three cards: the first two
        // Doubles together, the third Double alone, then the Single.
        articles.forEachIndexed { i, article ->
            article.itemIndex = i
            article.bookmarked = bookmarks.isBookmarked(article.uniqueId)
            val last = cards.lastOrNull()
            // A Double joins only a Double card that holds one article; a full card or any other
            // type starts a new card.
            if (article.cardType == DOUBLE && last?.cardType == DOUBLE && last.articleCards.size < 2) {
                last.articleCards.add(article)
            } else {
                // A missing card type or category becomes an empty string.
                cards.add(CardsToRender(guid, section, article.cardType ?: "", article.category ?: "", arrayListOf(article)))
            }
        }
        return cards
    }

    fun selectArticle(
        uniqueId: String, articleUrl: String, feedGuid: String, index: Int, sectionName: String?, category: String?,
        data: ArticleCardData?
    ) {
        // The section and subsection sent are those stored by the last setCurrentSlotAndSubSlot,
        // and null names become empty strings.
        viewModelScope.launch {
            _sharedFlow.emit(
                ScreenEvents.NavigateToArticle(
                    uniqueId, feedGuid, index, currentSection, currentSubSection, sectionName ?: "", category ?: "", false
                )
            )
        }
    }

    /**
     * The content type is passed to the repository as the bookmark kind; BookmarkArticlesViewModel
     * lists the kinds "ARTICLE", "VIDEO" and "PUZZLE".
     */
    fun changeArticleBookmarkStatus(card: ArticleCardData, contentType: String) = bookmarks.toggle(card, contentType)

    // Sharing goes straight to Android's share chooser until the SDK's sharing manager lands.
    fun pressedShare(card: ArticleCardData, context: Context) {
        // Without a URL, the headline is shared in its place.
        ReaderManagerInstance.getInstance()?.getSharingManager()
            ?.share(context, card.articleHeadline, card.url ?: card.articleHeadline)
    }

    fun pressedAudio(card: ArticleCardData) {
        SollaRioSdk.sollaRioSdkContainer.sdkAudioHelper.addItemToQueue(card.toAudioItem())
    }

    fun launchGalleryPage(imageData: String, index: Int) {
        viewModelScope.launch {
            // A missing section name becomes a single space, so the route keeps all of its
            // segments.
            _sharedFlow.emit(ScreenEvents.Navigate("${Screens.GalleryScreen.route}/$imageData/${currentSectionName ?: " "}/$index"))
        }
    }

    fun showLockedOrRemovedWidgetMessage(index: Int, widget: SectionWidgetItem?) {
        // The same message is shown whatever the index or widget.
        viewModelScope.launch { _sharedFlow.emit(ScreenEvents.ShowSnackbar("This content is no longer available")) }
    }

    // Analytics is not part of this build: these record nothing.
    fun trackArchiveScreenEvent() {}
    fun trackArticleShareEvent(card: ArticleCardData) {}
    fun trackMoreArticlesClicked(page: Int?) {}
    fun trackSectionView(section: Pair<DataItem?, String?>) {}
    fun trackCoreSectionUpdated(section: Pair<DataItem?, String?>) {}
    fun trackNewsTabEvent(subSection: DataItem, navType: String) {}

    private companion object {
        const val LAST_REFRESH = "LIVE_LAST_REFRESH"
        const val DOUBLE = "DoubleArticleCard"
    }
}
