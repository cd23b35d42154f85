/*
 * Builds the sectioned live-news screen and the card list inside each of its pages. LiveScreen
 * gets a LiveScreenViewModel from the SDK container and waits until the view model reports loaded
 * sections. It then stacks section and subsection tabs over a HorizontalPager whose pages are
 * subsections laid end to end across sections, with an offline banner drawn over the pager. Page
 * changes flow through snapshotFlow into the view model, which maps a page to a section and
 * subsection index and may block tab-driven paging while the first widgets of a new section load.
 * Page fetches and lists the cached articles of one subsection's feed guid, and HandleCards turns
 * each cached CardsToRender into a card composable chosen by its cardType string.
 */
package com.sollario.livesdk.screens.livescreen

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.bus.ActionEventBus
import com.sollario.livesdk.bus.TopicSelectorEventBus
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.screens.topicselector.NoTopicsSelectedScreen
import com.sollario.livesdk.util.ConnectionState
import com.sollario.livesdk.util.NetworkConnectivity
import com.sollario.utilities.NetworkUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.sollario.livesdk.ui.cards.EmptyArticleCard
import com.sollario.livesdk.ui.cards.EmptyVerticalSideBySide
import com.sollario.livesdk.ui.shared.AdViewModel
import com.sollario.livesdk.util.ComposableLifecycle
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.ui.cards.AdvertCard
import com.sollario.livesdk.ui.cards.AuthorArticleCard
import com.sollario.livesdk.ui.cards.LongAuthorFocusedLongArticleCard
import com.sollario.livesdk.ui.cards.LargeArticleCard
import com.sollario.livesdk.ui.cards.LargeVideoCard
import com.sollario.livesdk.ui.cards.ListArticleCard
import com.sollario.livesdk.ui.cards.LongArticleCard
import com.sollario.livesdk.ui.cards.LongAuthorArticleCard
import com.sollario.livesdk.ui.cards.SectionColumnAuthorCard
import com.sollario.livesdk.ui.cards.SectionColumnCard
import com.sollario.livesdk.ui.cards.SectionGridCard
import com.sollario.livesdk.ui.cards.SectionRowCard
import com.sollario.livesdk.ui.cards.VerticalSideBySide
import com.sollario.livesdk.ui.cards.WebViewCard
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.viewmodels.CardsToRender

/**
 * Hosts the whole live screen; selectedItem, topicSelector and navigateToScreen are how it reports
 * user actions outward, and a non-empty sectionName or subSectionName makes the pager jump to that
 * section or subsection once the sections have loaded.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LiveScreen(
    selectedItem: (
        articleId: String,
        articleUrl: String,
        canonicalUrl: String,
        articleIndexInParentWidget: Int,
        articleIndexInList: Int,
        widgetIndex: Int,
        sectionName: String,
        subSectionName: String,
        isPaywalled: Boolean
    ) -> Unit, topicSelector: () -> Unit, navigateToScreen: (String) -> Unit, sectionName: String? = null, subSectionName: String? = null
) {
    val configuration = LocalConfiguration.current
    // Extra bottom padding handed to every pager page: 220dp in landscape, 64dp in portrait wider
    // than 640dp, else 0dp. For example, a portrait width of 800dp gives 64dp and 400dp gives 0dp.
    val pagerBottomPadding = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        220.dp
    } else {
        if (configuration.screenWidthDp > 640) {
            64.dp
        } else {
            0.dp
        }
    }

    // remember keeps one view model across recompositions only; when the screen leaves composition
    // and comes back, the factory builds a fresh one.
    val liveScreenViewModel = remember { SollaRioSdk.sollaRioSdkContainer.liveScreenViewModelFactory.create() }


    // Null until the LiveData first posts; subSections reads this state so that it recomputes when
    // the map arrives.
    val sectionsMapState = liveScreenViewModel.subSectionsMapLiveData.observeAsState()


    val currentSectionIndex = rememberSaveable(init = SectionIndexInitializer)
    // Section index seen at the last page change, compared by pagerCollector to tell a move into
    // another section from a move within one.
    val lastSectionIndex = rememberSaveable  { mutableIntStateOf(0) }
    val currentSubSectionIndex = rememberSaveable(init = SubSectionIndexInitializer)
    // derivedStateOf re-evaluates when sectionsMapState or currentSectionIndex changes, since both
    // are read in the block; it yields null before the map loads or when the view model has no
    // entry for the current section index.
    val subSections = remember {
        derivedStateOf {
            if (sectionsMapState.value != null) {
                val subSection = liveScreenViewModel.getSubSectionsItemBasedOnIndex(sectionIndexOf(currentSectionIndex))
                subSection?.subSections
            } else {
                null
            }
        }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val screenContext = LocalContext.current
    // The view model's own scope, so work launched on it is not cancelled when this screen leaves
    // composition.
    val coroutineScope = remember { liveScreenViewModel.viewModelScope }

    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp


    // Analytics label for how the section was reached; reset to "Swipe" each time the tabs column
    // composes and passed to the tab click handlers and to onSectionSelected.
    val navType = remember {
        mutableStateOf("Swipe")
    }

    // Tablet test for this screen is 640dp or more, while Page uses its own test of more than
    // 600dp.
    val isTablet = screenWidth >= 640.dp

    // The key is the view model's scope, which stays the same while this screen is composed, so
    // preparation is launched once per entry into composition and keeps running after the screen
    // leaves.
    LaunchedEffect(coroutineScope) {
        coroutineScope.launch {
            liveScreenViewModel.prepareLiveScreen(screenContext, isTablet)
        }
    }

    // Runs once per entry into composition: loads the stored refresh time, loads sections from
    // config only when the map is null or empty so a return to the screen does not rebuild them,
    // then records the screen event.
    LaunchedEffect(true) {
        liveScreenViewModel.loadLastRefreshTime()
        if (liveScreenViewModel.subSectionsMapLiveData.value.isNullOrEmpty()) {
            liveScreenViewModel.getSectionsFromConfig(screenContext, isTablet)
        }
        liveScreenViewModel.trackArchiveScreenEvent()
    }

    // OpenTopicSelector's event opens the topic selector.
    LaunchedEffect(true) {
        // The collection lasts while the screen is composed; events whose name is anything other
        // than "TOPIC_SELECTOR" are dropped.
        ActionEventBus.actionEvents().collect { if (it.event == "TOPIC_SELECTOR") topicSelector() }
    }

    LaunchedEffect(true) {
        // Keeps the topic selector update stream collected while the screen is composed
        TopicSelectorEventBus.topicSelectorUpdateEvents()
            .collect(LiveScreenTopicCollector)

    }

    // Maps view-model events to actions: OnAdded, OnRemoved and OnNetworkResponse are ignored, and
    // NavigateToArticle is handed to a LiveScreenEventCollector built for that one event. A new
    // collector object is made on every recomposition, but the effect below keeps using the one
    // from the first composition.
    val screenEventCollector = FlowCollector<ScreenEvents> { event ->
        when (event) {
            is ScreenEvents.OnAdded -> {
            }

            is ScreenEvents.OnRemoved -> {
            }

            is ScreenEvents.OnLocked -> {
                liveScreenViewModel.showLockedOrRemovedWidgetMessage(
                    event.index,
                    event.widget
                )
            }

            is ScreenEvents.OpenImageBrowser -> {
                liveScreenViewModel.launchGalleryPage(event.imageData, event.index)
            }

            is ScreenEvents.OnWidgetSelected -> {
                // Forwards the event's fields in the parameter order of selectedItem:
                // articleIndexInWidget goes to articleIndexInParentWidget, articleIndex to
                // articleIndexInList, and isChapter to the last Boolean slot.
                selectedItem(
                    event.articleId,
                    event.articleUrl,
                    event.canonicalUrl,
                    event.articleIndexInWidget,
                    event.articleIndex,
                    event.widgetIndex,
                    event.sectionName,
                    event.subSectionName,
                    event.isChapter
                )
            }

            is ScreenEvents.OnNetworkResponse -> {
            }

            is ScreenEvents.NavigateToArticle -> LiveScreenEventCollector(selectedItem, liveScreenViewModel).emit(event)
        }
    }

    LaunchedEffect(true) {
        // Collects the view model's shared flow for as long as the screen is composed; leaving
        // composition cancels the collection.
        liveScreenViewModel.sharedFlow.collect(screenEventCollector)
    }

    // Starts at 0, so the pager has no pages until the view model posts a count; the pageCount
    // lambda reads this state, so the pager picks up later counts.
    val pageCount = liveScreenViewModel.pageCount.observeAsState(0)
    // Read once without observing; rememberPagerState uses initialPage only when the pager state
    // is first created or restored, so later changes to lastPageIndex do not move the pager.
    val lastIndex = liveScreenViewModel.lastPageIndex.value ?: 0
    val pagerState = rememberPagerState(
        initialPage = lastIndex,
        initialPageOffsetFraction = 0f,
        pageCount = {
            pageCount.value
        }
    )

    // Runs on each new current page. The view model turns the page into a (section, subsection)
    // pair; if the section differs from the last one seen, tab-driven paging is blocked,
    // setFirstWidgets is launched and the new section is recorded, otherwise the block is cleared.
    // While the block flag is true this collector skips its whole body, including its own reset
    // branch, so the reset must come from outside this collector.
    val pagerCollector = FlowCollector<Int> { index ->
        if (!liveScreenViewModel.shouldBlockPageChangingFromTopTabs.value) {
            val indexState = liveScreenViewModel.setCurrentSlotAndSubSlot(index)
            currentSectionIndex.intValue = indexState.first
            currentSubSectionIndex.intValue = indexState.second

            if (previousSectionIndexOf(lastSectionIndex) != currentSectionIndex.intValue) {
                liveScreenViewModel.shouldBlockPageChangingFromTopTabs.value = true
                liveScreenViewModel.viewModelScope.launch {
                    liveScreenViewModel.setFirstWidgets()
                }
                lastSectionIndex.intValue = currentSectionIndex.intValue
            } else {
                liveScreenViewModel.shouldBlockPageChangingFromTopTabs.value = false
            }
        }
    }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when the value read from the pager differs from the previous
        // one, so settling on the same page twice does not call pagerCollector again.
        snapshotFlow(LiveScreenCurrentPage(pagerState)::invoke).collect(pagerCollector)
    }

    // Seeded from a one-off connectivity check; NetworkConnectivity then keeps it current,
    // counting only ConnectionState.Available as connected.
    val hasConnection = remember { mutableStateOf(NetworkUtils.isConnected(screenContext)) }

    NetworkConnectivity { connectionState ->
        setHasNetworkConnection(hasConnection, connectionState is ConnectionState.Available)
    }


    // Holds the view model's state object itself; the banner reads its value, so a new refresh
    // time changes the banner's visibility.
    val timeStampSinceLastRefresh = remember { liveScreenViewModel.timeStampSinceLastRefresh }
    val sectionList = liveScreenViewModel._sectionList.observeAsState()
    // Scope tied to this screen's composition, given to the tab click handlers; their work is
    // cancelled when the screen leaves.
    val tabClickScope = rememberCoroutineScope()
    // Nothing is drawn until loadedSections is true; a null value counts as not loaded.
    if (liveScreenViewModel.loadedSections.observeAsState().value == true) {
        if (!sectionList.value.isNullOrEmpty()) {

            if (!sectionName.isNullOrEmpty() || !subSectionName.isNullOrEmpty()) {
                val findIndex = liveScreenViewModel.findSectionOrSubsectionIndex(sectionName, subSectionName)

                // A result of (0, 0), or no match on either index, skips the jump, and the pager
                // stays on its initial page.
                if (findIndex.first > 0 || findIndex.second > 0) {
                    // Keyed on the target pair, the section list state and the pager, so a new
                    // suspend lambda, and with it a new effect run, appears only when one of these
                    // changes; recompositions with the same target reuse the old lambda.
                    val goToSection =
                        remember(findIndex, sectionList, pagerState) {
                            suspend {
                                // The target page is the sum of the subsection counts of all
                                // sections before the target section, plus the subsection index.
                                // For example, with sections holding 3, 2 and 4 subsections and a
                                // target of (2, 1), the page is 3 + 2 + 1 = 6. A missing section
                                // or data list counts as 0.
                                var pageIndex = 0
                                for (x in 0.until(findIndex.first)) {
                                    pageIndex += (sectionList.value?.get(x)?.data?.size ?: 0)
                                }
                                pageIndex += findIndex.second
                                // Jumps without animation; the new current page reaches
                                // pagerCollector through snapshotFlow like any swipe.
                                pagerState.scrollToPage(pageIndex)
                            }
                        }
                    // Once for each target, so later swipes and tab clicks stay where they lead.
                    LaunchedEffect(goToSection) {
                        goToSection()
                    }
                }
            }
        }

        // The Scaffold only supplies the snackbar host, and its padding is applied to the top and
        // bottom of the content column.
        Scaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState) { snackbarData ->
                    SnackbarHostLambda(snackbarHostState)(snackbarData)
                }
            }
        ) { padding ->
            Column(
                modifier = Modifier.padding(
                    top = padding.calculateTopPadding(),
                    bottom = padding.calculateBottomPadding()
                )
            ) {
                // An empty section list shows the no-topics screen instead of tabs and pager.
                if (!sectionList.value.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(0.dp)
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            Column(Modifier.fillMaxSize()) {
                                // Written during composition, so every recomposition of this
                                // column sets the label back to "Swipe" before the tabs and
                                // onSectionSelected read it.
                                navType.value = "Swipe"
                                // zIndex 2 keeps the section tabs drawn above the pager box that
                                // follows them in this column.
                                SectionsTabs(
                                    Modifier.zIndex(2f),
                                    liveScreenViewModel,
                                    sectionIndexOf(currentSectionIndex),
                                    SectionTabClick(
                                        tabClickScope,
                                        currentSectionIndex,
                                        currentSubSectionIndex,
                                        navTypeForAnalytics = navType,
                                        viewModel = liveScreenViewModel,
                                        pagerState
                                    )
                                )
                                // With no subsections for the current section, neither the
                                // subsection tabs nor onSectionSelected runs.
                                subSections.value?.let {
                                    // The key is constant, so the effect starts when this block
                                    // enters composition with non-null subsections and does not
                                    // restart while they stay non-null; each run reports the
                                    // section and then resets the subsection index to 0.
                                    LaunchedEffect(true) {
                                        //on section selected
                                        liveScreenViewModel.onSectionSelected(
                                            screenContext,
                                            it,
                                            navTypeOf(navType)
                                        )
                                        currentSubSectionIndex.intValue = 0
                                    }

                                    // The current subsection index is passed twice, once for each
                                    // of the two index parameters of SubSectionTabs.
                                    SubSectionTabs(
                                        Modifier.zIndex(2f),
                                        liveScreenViewModel,
                                        it,
                                        subSectionIndexOf(currentSubSectionIndex),
                                        subSectionIndexOf(currentSubSectionIndex),
                                        SubSectionTabClick(
                                            tabClickScope,
                                            navType,
                                            liveScreenViewModel,
                                            pagerState,
                                            sectionIndex = currentSectionIndex
                                        )
                                    )

                                }


                            // Stacks the offline banner (zIndex 1) over the pager (zIndex 0)
                            // inside the same box.
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .zIndex(1f)
                                        .align(Alignment.TopCenter)
                                ) {
                                    // Shows only while offline and after at least one refresh time
                                    // above 0 has been recorded; it enters by sliding up from a
                                    // full height below its place.
                                    AnimatedVisibility(
                                        visible = !hasNetworkConnectionOf(hasConnection) && timeStampSinceLastRefresh.value > 0,
                                        enter = slideInVertically(
                                            initialOffsetY = { it }
                                        ),
                                        exit = slideOutVertically(
                                            targetOffsetY = NegateSecond
                                        )
                                    ) {
                                        OfflineBannerContent(
                                            isTablet,
                                            pagerBottomPadding,
                                            liveScreenViewModel
                                        )(this)
                                    }
                                }

                                // Each page is drawn by PagerPageContent, given the page position
                                // and the shared padding, view model, pager state, snackbar host
                                // and navigation callback.
                                HorizontalPager(
                                    state = pagerState, modifier = Modifier
                                        .fillMaxSize()
                                        .zIndex(0f)
                                ) { position ->
                                    PagerPageContent(
                                        pagerBottomPadding, liveScreenViewModel, pagerState, snackbarHostState, navigateToScreen
                                    )(this, position)
                                }
                            }
                            }
                        }
                    }
                } else {
                    // The spacer and the topic-selector content split the available height in a
                    // 1:7 ratio.
                    Column {
                        Spacer(modifier = Modifier.weight(0.1f))
                        Column(modifier = Modifier.weight(0.7f)) {
                            NoTopicsSelectedScreen(OpenTopicSelector)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each of these helpers reads or writes a state value; reading them inside composition or
 * derivedStateOf subscribes that scope to the state.
 */
private fun sectionIndexOf(state: MutableIntState) = state.intValue

/**
 * Reads the same kind of state as sectionIndexOf, applied to lastSectionIndex for the comparison
 * in pagerCollector.
 */
private fun previousSectionIndexOf(state: MutableIntState) = state.intValue

private fun subSectionIndexOf(state: MutableIntState) = state.intValue

private fun navTypeOf(state: MutableState<String>) = state.value

private fun hasNetworkConnectionOf(state: MutableState<Boolean>) = state.value

/**
 * Writing a new value recomposes the readers of this state, here the offline banner's visibility.
 */
private fun setHasNetworkConnection(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Draws one page of live articles with pull-to-refresh and an empty state,
// refreshing again after the screen comes back and, if enabled, on tab switching.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun Page(
    page: Int,
    viewModel: LiveScreenViewModel,
    pager: PagerState,
    snackbarHostState: SnackbarHostState,
    navigateToScreen: (path: String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // Turns the pager index into a pair: first is the section object whose name and feedguid drive
    // fetching, second is the name passed down to cards as sectionName.
    val sectionAndSubSection = viewModel.getSectionAndSubSectionForPageIndex(page)
    // A null or empty feedguid becomes the empty string; the result is both the fetch argument and
    // the key into the page cache.
    val feedguid = if (TextUtils.isEmpty(sectionAndSubSection.first?.feedguid))"" else sectionAndSubSection.first?.feedguid!!
    // Flag passed between the two ComposableLifecycle callbacks: the second one sets it, and the
    // first one refreshes the articles only if it is set, clearing it first.
    val shouldRefreshData = mutableStateOf(false)
    // Tablet test for pages is strictly more than 600dp.
    val isTablet = configuration.screenWidthDp.dp > 600.dp
    // Runs once per page entering composition and asks for cached data, so swiping back to a page
    // does not force a network load.
    LaunchedEffect(key1 = true) {
        viewModel.fetchArticlesForSubSection(
            section = sectionAndSubSection.first?.name ?: "",
            sectionGuid = feedguid,
            isTablet = isTablet,
            useCache = true,
        )
    }

    // Map from feed guid to that feed's card list; a new value posted to the LiveData recomposes
    // the page.
    val pageCache by viewModel.mPageCacheLiveData.observeAsState()
    val isRefreshing by viewModel.isRefreshing().collectAsState()
    val sectionName = sectionAndSubSection.second
    // The list drawn is this variable as it stands when the page composes; new data reaches the
    // screen when mPageCacheLiveData posts and the page recomposes.
    var curPageCache = pageCache?.get(feedguid)
    // Pulling marks the page as refreshing and reloads this feed. It requires a non-null section
    // with a non-null name, otherwise the !! operators throw.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
            viewModel.setRefreshing(true)
            viewModel.refreshArticles(
                section = sectionAndSubSection.first!!.name!!,
                sectionGuid = feedguid,
                isTablet = isTablet
            )
            curPageCache = viewModel.mPageCacheLiveData.value?.get(feedguid)
        })

    // The first lambda refreshes only after the second has set shouldRefreshData, and each refresh
    // also requires a non-null section and name.
    ComposableLifecycle(
        {
            if (shouldRefreshData.value) {
                shouldRefreshData.value = false
                viewModel.setRefreshing(true)
                viewModel.refreshArticles(
                    section = sectionAndSubSection.first!!.name!!,
                    sectionGuid = feedguid,
                    isHomeFeed = false,
                    isTablet = isTablet
                )
                curPageCache = viewModel.mPageCacheLiveData.value?.get(feedguid)
            }
        },
        {
            shouldRefreshData.value = true
        }
    )
    // The check sits in the composable body rather than in an effect, so it runs on each
    // composition of the page while connected; a null appConfig or a flag that is not true skips
    // it.
    if (NetworkUtils.isConnected(context) && viewModel.appConfig?.app?.autoRefreshArticleTabSwitching == true) {
        // Auto-refresh when switching pages
        viewModel.refreshArticles(
            section = sectionAndSubSection.first!!.name!!,
            sectionGuid = feedguid,
            isHomeFeed = false,
            isTablet = isTablet,
            showRecentlyPublished = true
        )
        curPageCache = viewModel.mPageCacheLiveData.value?.get(feedguid)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // A null or empty cache for this feed shows placeholder cards instead of the list.
        if (curPageCache != null && curPageCache!!.isNotEmpty()) {
            // One AdViewModel is shared by all advert cards of this list and is replaced whenever
            // this branch composes again.
            val adsVM = AdViewModel()
            val items = curPageCache
            LazyColumn {
                // contentType lets the lazy list reuse item slots only between items of the same
                // type.
                items(items!!.size, contentType = PageItemContentType(items)) { cardIndex ->
                    PageItem(
                        cardIndex = cardIndex,
                        curPageCache = items,
                        viewModel = viewModel,
                        feedguid = feedguid,
                        context = context,
                        sectionName = sectionName,
                        pager = pager,
                        snackbarHostState = snackbarHostState,
                        navigateToScreen = navigateToScreen,
                        adsVM = adsVM
                    )
                }
            }
            // The indicator is drawn only beside the list, so a pull on the empty state shows no
            // indicator.
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        } else {
            // Placeholder article cards stand in while the feed has no cached items.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                EmptyArticleCard()
                EmptyVerticalSideBySide()
            }
        }
    }
}

/**
 * Draws one cached card by its cardType string; unknown types draw nothing. Article taps subtract
 * nonArticleCount from the card's itemIndex, so an itemIndex of 5 with 2 non-article cards before
 * it is reported as position 3. The section and webview branches read articleCards[0] without a
 * size check and need at least one entry.
 */
@Composable
fun HandleCards(
  cardToDraw: CardsToRender,
  index: Int,
  guid: String,
  viewModel: LiveScreenViewModel,
  context: Context,
  sectionName: String?,
  pager: PagerState?,
  snackbarHostState: SnackbarHostState? = null,
  navigateToScreen: (String) -> Unit,
  nonArticleCount: Int,
  adsVM: AdViewModel = AdViewModel()
) {


  // Scope for bookmark snackbars and pager scrolls started from this card; it is cancelled when
  // the card leaves composition.
  val coroutineScope = rememberCoroutineScope()
  if (cardToDraw.cardType == "LargeArticleCard") {
    // An empty card list gives null data; the card still draws, and the select action falls back
    // to blank ids and position 0 minus nonArticleCount.
    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0]
    } else null
    LargeArticleCard(
      cardData = data,
      selectAction = {
        val uniqueId = data?.uniqueId ?: " "
        val articleFeedGuid = data?.articleFeedGuid ?: ""
        val itemPosition = (data?.itemIndex?: 0) - nonArticleCount
        viewModel.selectArticle(uniqueId, "", articleFeedGuid, itemPosition, data?.sectionName, data?.category, data)
      }, { viewModel.pressedAudio(it) }, {
        // This branch records a share event before sharing; the other branches only call
        // pressedShare.
        viewModel.trackArticleShareEvent(it)
        viewModel.pressedShare(it, context)
      }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

  } else if (cardToDraw.cardType == "DoubleArticleCard") {
    // card1 and card2 come from the first two entries, each null when that entry is missing.
    val card1 = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0].cardInfo
    } else null

    val card2 = if (cardToDraw.articleCards.count() > 1) {
      cardToDraw.articleCards[1].cardInfo
    } else null

    //add spacing if the next card is of a different type
    val doubleColCache = viewModel.getPageCacheItem(guid, index + 1)
    // The next item in this feed's cache decides the gap: a following LongArticleCard gives true,
    // a following DoubleArticleCard gives false, and no following item gives false.
    val spacing = doubleColCache != null && doubleColCache.cardType != "DoubleArticleCard"
    // articleCards[0] is passed directly, so this branch needs at least one entry; the second
    // entry is optional.
    VerticalSideBySide(
      card1,
      card2,
      cardToDraw.articleCards[0],
      if (cardToDraw.articleCards.count() > 1) cardToDraw.articleCards[1] else null,
      viewModel = viewModel,
      context = context,
      sectionName = sectionName,
      index = index,
      selectArticle = {
        viewModel.selectArticle(
          it.uniqueId, "", it.articleFeedGuid, (it.itemIndex ?: 0) - nonArticleCount, cardToDraw.sectionName, it.category, it
        )
      },
      { viewModel.pressedAudio(it) },
      { viewModel.pressedShare(it, context) }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }

    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

    //draw spacing if next is not a double column
    if (spacing == true) {
      // Adds a 24dp gap before a following card of another type.
      Spacer(Modifier.fillMaxWidth().height(24.dp))
    }


  } else if (cardToDraw.cardType == "LongArticleCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0]
    } else null
    //add spacing if the next card is of a different type
    val doubleColCache = viewModel.getPageCacheItem(guid, index + 1)
    // Same next-card rule as above: true only when a next item exists and is not a
    // LongArticleCard.
    val spacing = doubleColCache != null && doubleColCache.cardType != "LongArticleCard"
    LongArticleCard(
      cardData = data,
      selectAction = {
        val uniqueId = data?.uniqueId ?: ""
        val articleFeedGuid = data?.articleFeedGuid ?: ""
        val itemPosition = (data?.itemIndex?: 0) - nonArticleCount
        val cardSectionName = data?.sectionName ?: sectionName
        viewModel.selectArticle(uniqueId, "", articleFeedGuid, itemPosition, cardSectionName, data?.category, data)
      }, { viewModel.pressedAudio(it) }, { viewModel.pressedShare(it, context) }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )
    if (spacing == true) {
      Spacer(Modifier.fillMaxWidth().height(24.dp))
    }


  } else if (cardToDraw.cardType == "ListArticleCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0]
    } else null
    // With no entry this branch draws nothing, divider included.
    if (data != null) {
      // The raw itemIndex is given to the card, while selection reports itemIndex minus
      // nonArticleCount.
      ListArticleCard(data,data.itemIndex ?: 0,selectArticle = {
        viewModel.selectArticle(
          data.uniqueId, "", data.articleFeedGuid, (data.itemIndex ?: 0) - nonArticleCount, data.sectionName, data.category, data
        )
      },
        { viewModel.pressedAudio(it) },
        { viewModel.pressedShare(it, context) }){ card, cancelBookmarkAction ->
        bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)

      }

      Spacer(
        Modifier
          .fillMaxWidth()
          .height(3.dp)
          .padding(horizontal = 16.dp)
          .background(localCustomColorPalette.current.dividerColor)
      )
    }



  } else if (cardToDraw.cardType == "LargeVideoCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0]
    } else null

    if (data != null) {
      // The gap above the video is skipped for the first card of the list so it stays flush with
      // the top.
      if (index > 0) {
        Spacer(Modifier.fillMaxWidth().height(24.dp))
      }
      LargeVideoCard(
        data, viewModel = viewModel, VideoCardNoOpClick::invoke, {
          viewModel.pressedAudio(it)
        }, {
          viewModel.pressedShare(it, context)
        }) { card, cancelBookmarkAction ->
        bookMarkVideo(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
    }

    // The divider is drawn even when there is no video entry to show.
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

  } else if (cardToDraw.cardType == "Advert") {
    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0]
    } else null
    if (data != null) {
      // Gets the list-wide AdViewModel and its index in the list.
      AdvertCard(
        data, viewModel, context, AdvertCardNoOpClick::invoke, index, adsVM
      )

    }
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

  } else if (cardToDraw.cardType == "AuthorArticleCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0]
    } else null
    if (data != null) {
      // This card handles selection with the view model and nonArticleCount itself, and bookmarks
      // always use the row's own data rather than the card given to the callback; no divider
      // follows it.
      AuthorArticleCard(
        context = context,
        sectionName = data.sectionName,
        cardData = data,
        viewModel = viewModel,
        nonArticleCount = nonArticleCount,
      ) { card, cancelBookmarkAction ->
        bookmarkArticle(data, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
    }


  } else if (cardToDraw.cardType == "LongAuthorArticleCard") {
    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0]
    } else null

    // Data may be null here; the bookmark callback then does nothing.
    LongAuthorArticleCard(
      cardData = data, selectAction = {
        val uniqueId = data?.uniqueId ?: ""
        val articleFeedGuid = data?.articleFeedGuid ?: ""
        val itemPosition = (data?.itemIndex?: 0) - nonArticleCount
        val cardSectionName = data?.sectionName ?: sectionName
        viewModel.selectArticle(uniqueId, "", articleFeedGuid, itemPosition, cardSectionName, data?.category, data)
      }, { viewModel.pressedAudio(it) }, { viewModel.pressedShare(it, context) }) { card, cancelBookmarkAction ->
      data?.let { cardData ->
        bookmarkArticle(cardData, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
    }

    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

  } else if (cardToDraw.cardType == "AuthorFocusedLongArticleCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0]
    } else null

    //add spacing if the next card is of a different type
    val doubleColCache = viewModel.getPageCacheItem(guid, index + 1)
    // True only when a next item exists and is not an AuthorFocusedLongArticleCard.
    val spacing = doubleColCache != null && doubleColCache.cardType != "AuthorFocusedLongArticleCard"

    LongAuthorFocusedLongArticleCard(
      cardData = data, selectAction = {
        val uniqueId = data?.uniqueId ?: ""
        val articleFeedGuid = data?.articleFeedGuid ?: ""
        val itemPosition = (data?.itemIndex ?: 0) - nonArticleCount
        val cardSectionName = data?.sectionName ?: sectionName
        viewModel.selectArticle(uniqueId, "", articleFeedGuid, itemPosition, cardSectionName, data?.category, data)
      }, { viewModel.pressedAudio(it) }, { viewModel.pressedShare(it, context) }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }

    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

    if (spacing == true) {
      Spacer(Modifier.fillMaxWidth().height(24.dp))
    }

  } else if (cardToDraw.cardType == "SectionColumn") {

    // The callback gets a feed guid and scrolls to the first entry of theSections() with that
    // guid; no match (-1) or a null pager leaves the pager where it is.
    SectionColumnCard(
      viewModel = viewModel, cardToDraw.articleCards[0],
      {

        // Records the click with the current page, or with null when no pager was passed.
        viewModel.trackMoreArticlesClicked(pager?.currentPage)
        coroutineScope.launch {
          // scroll the pager to the section with this feed guid
          val page = viewModel.theSections().indexOfFirst { item -> item.feedGuid == it }
          if (page >= 0) {
            pager?.animateScrollToPage(page)
          }
        }
      }, { viewModel.pressedAudio(it) }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }

  } else if (cardToDraw.cardType == "SectionRow") {
    // A missing section guid becomes the empty string, and the row is drawn only when the view
    // model reports that section.
    val feedGuid = cardToDraw.articleCards[0].cardInfo?.section?.feedGuid ?: ""
    if (viewModel.hasSection(feedGuid)) {
      SectionRowCard(
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        cardToDraw.articleCards[0],
        { feedGuid, sectionName ->


          viewModel.trackMoreArticlesClicked(pager?.currentPage)
          // A case-sensitive match on "Best Of" in the section name navigates away, and
          // return@SectionRowCard ends the callback so no pager scroll follows.
          if (sectionName.contains("Best Of")) {
            // The route uses the card's own section guid, not the feedGuid passed to the lambda,
            // and appends "/Best of" exactly as written.
            val route =
              Screens.FeedScreen.route + "/" + cardToDraw.articleCards[0].cardInfo?.section?.feedGuid + "/Best of"
            navigateToScreen(route)
            return@SectionRowCard
          }

          coroutineScope.launch {
            // scroll the pager to the section with this feed guid
            val page = viewModel.theSections().indexOfFirst { item -> item.feedGuid == feedGuid }
            if (page >= 0) {
              pager?.animateScrollToPage(page)
            }
          }
        },
        { viewModel.pressedAudio(it) }) { card, cancelBookmarkAction ->
        bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
    }

  } else if (cardToDraw.cardType == "SectionGrid") {
    val feedGuid = cardToDraw.articleCards[0].cardInfo?.section?.feedGuid ?: ""

    // Drawn only when the view model reports this section, and followed by a fixed 24dp gap.
    if (viewModel.hasSection(feedGuid)) {
      SectionGridCard(
        viewModel = viewModel,
        cardToDraw.articleCards[0],
        0,
        { _, guid ->


          viewModel.trackMoreArticlesClicked(pager?.currentPage)
          coroutineScope.launch {
            // scroll the pager to the section with this feed guid
            val page = viewModel.theSections().indexOfFirst { item -> item.feedGuid == guid }
            if (page >= 0) {
              pager?.animateScrollToPage(page)
            }
          }
        }, { viewModel.pressedAudio(it) }) { card, cancelBookmarkAction ->
        bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
      Spacer(Modifier.fillMaxWidth().height(24.dp))
    }

  } else if (cardToDraw.cardType == "SectionColumnAuthor") {
    val feedGuid = cardToDraw.articleCards[0].cardInfo?.section?.feedGuid ?: ""
    // Drawn only for a known section; the gap after it follows the same next-card rule, compared
    // with "SectionColumnAuthor".
    if (viewModel.hasSection(feedGuid)) {
      //add spacing if the next card is of a different type
      val doubleColCache = viewModel.getPageCacheItem(guid, index + 1)
      val spacing = doubleColCache != null && doubleColCache.cardType != "SectionColumnAuthor"
      SectionColumnAuthorCard(
        viewModel = viewModel,
        cardToDraw.articleCards[0],
        {


          viewModel.trackMoreArticlesClicked(pager?.currentPage)
          coroutineScope.launch {
            // scroll the pager to the section with this feed guid
            val page = viewModel.theSections().indexOfFirst { item -> item.feedGuid == it }
            if (page >= 0) {
              pager?.animateScrollToPage(page)
            }
          }
        }, { viewModel.pressedAudio(it) }) { card, cancelBookmarkAction ->
        bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
      if (spacing == true) {
        Spacer(Modifier.fillMaxWidth().height(24.dp))
      }
    }
  } else if (cardToDraw.cardType == "WebviewCard") {


    // Only the first entry is rendered, and the branch adds no divider or gap.
    WebViewCard(
      cardToDraw.articleCards[0]
    )
  }
}
