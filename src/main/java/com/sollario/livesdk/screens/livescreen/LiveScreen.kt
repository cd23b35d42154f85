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
import com.sollario.livesdk.bus.TopicSelectorEventBus
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.screens.topicselector.NoTopicsSelectedScreen
import com.sollario.livesdk.util.ConnectionState
import com.sollario.livesdk.util.NetworkConnectivity
import com.sollario.utilities.NetworkUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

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
    // Landscape always gets 220dp. Portrait gets 64dp only when wider than 640dp, and 0dp
    // otherwise.
    val pagerBottomPadding = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        220.dp
    } else {
        if (configuration.screenWidthDp > 640) {
            64.dp
        } else {
            0.dp
        }
    }

    val liveScreenViewModel = remember { SollaRioSdk.sollaRioSdkContainer.liveScreenViewModelFactory.create() }


    val sectionsMapState = liveScreenViewModel.subSectionsMapLiveData.observeAsState()


    val currentSectionIndex = rememberSaveable { mutableIntStateOf(0) }
    val lastSectionIndex = rememberSaveable  { mutableIntStateOf(0) }
    val currentSubSectionIndex = rememberSaveable { mutableIntStateOf(0) }
    // Recomputed when the sections map or the current section index changes. It stays null until
    // the map has been delivered.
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
    // The view model's scope is used, so work launched with it is not cancelled when this screen
    // leaves composition.
    val coroutineScope = remember { liveScreenViewModel.viewModelScope }

    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp


    val navType = remember {
        mutableStateOf("Swipe")
    }

    val isTablet = screenWidth >= 640.dp

    // prepareLiveScreen is launched in the view model scope rather than the effect's own scope, so
    // it keeps running if the effect is cancelled.
    LaunchedEffect(coroutineScope) {
        coroutineScope.launch {
            liveScreenViewModel.prepareLiveScreen(screenContext, isTablet)
        }
    }

    // Sections are only fetched from config when none are held yet, so coming back to the screen
    // reuses the loaded map.
    LaunchedEffect(true) {
        liveScreenViewModel.loadLastRefreshTime()
        if (liveScreenViewModel.subSectionsMapLiveData.value.isNullOrEmpty()) {
            liveScreenViewModel.getSectionsFromConfig(screenContext, isTablet)
        }
        liveScreenViewModel.trackArchiveScreenEvent()
    }

    LaunchedEffect(true) {
        // Keeps the topic selector update stream collected while the screen is composed
        TopicSelectorEventBus.topicSelectorUpdateEvents()
            .collect { }

    }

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
        }
    }

    LaunchedEffect(true) {
        liveScreenViewModel.sharedFlow.collect(screenEventCollector)
    }

    val pageCount = liveScreenViewModel.pageCount.observeAsState(0)
    // Falls back to page 0 when no previous page index is stored.
    val lastIndex = liveScreenViewModel.lastPageIndex.value ?: 0
    // initialPage only applies when the pager state is first created, so a later lastPageIndex
    // does not move the pager. The pageCount lambda is read on demand, so the count follows the
    // LiveData as it changes.
    val pagerState = rememberPagerState(
        initialPage = lastIndex,
        initialPageOffsetFraction = 0f,
        pageCount = {
            pageCount.value
        }
    )

    // Runs for every distinct page the pager settles on. While shouldBlockPageChangingFromTopTabs
    // is true, page changes are ignored here entirely, and this collector never clears the flag in
    // that state.
    val pagerCollector = FlowCollector<Int> { index ->
        if (!liveScreenViewModel.shouldBlockPageChangingFromTopTabs.value) {
            val indexState = liveScreenViewModel.setCurrentSlotAndSubSlot(index)
            currentSectionIndex.intValue = indexState.first
            currentSubSectionIndex.intValue = indexState.second

            // The page moved into a different section, so the flag is raised and the first widgets
            // of the new section are loaded. Moving within the same section only clears the flag.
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
        // snapshotFlow only emits when currentPage actually changes, so settling on the same page
        // does not re-run the collector.
        snapshotFlow { pagerState.currentPage }.collect(pagerCollector)
    }

    // Seeded from a synchronous connectivity check so the first frame is correct.
    // NetworkConnectivity then keeps it updated.
    val hasConnection = remember { mutableStateOf(NetworkUtils.isConnected(screenContext)) }

    NetworkConnectivity { connectionState ->
        setHasNetworkConnection(hasConnection, connectionState is ConnectionState.Available)
    }


    val timeStampSinceLastRefresh = remember { liveScreenViewModel.timeStampSinceLastRefresh }
    val sectionList = liveScreenViewModel._sectionList.observeAsState()
    val rememberCoroutineScope = rememberCoroutineScope()
    // Nothing is drawn until the view model reports the sections as loaded.
    if (liveScreenViewModel.loadedSections.observeAsState().value == true) {
        if (!sectionList.value.isNullOrEmpty()) {

            if (!sectionName.isNullOrEmpty() || !subSectionName.isNullOrEmpty()) {
                val findIndex = liveScreenViewModel.findSectionOrSubsectionIndex(sectionName, subSectionName)

                // A result of (0, 0) is already the first page, so no scroll is started for it.
                if (findIndex.first > 0 || findIndex.second > 0) {
                    val goToSection =
                        remember(findIndex, sectionList, pagerState) {
                            // The pager is flat, so the target page is the sum of the page counts
                            // of all earlier sections plus the sub-section offset. For example,
                            // with section sizes 3 and 2 and findIndex (2, 1), the page is 3 + 2 +
                            // 1 = 6.
                            suspend {
                                var pageIndex = 0
                                for (x in 0.until(findIndex.first)) {
                                    pageIndex += (sectionList.value?.get(x)?.data?.size ?: 0)
                                }
                                pageIndex += findIndex.second
                                pagerState.scrollToPage(pageIndex)
                            }
                        }
                    rememberCoroutineScope.launch {
                        goToSection()
                    }
                }
            }
        }

        Scaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState) { snackbarData ->
                    LiveScreenSnackbar(snackbarHostState, snackbarData)
                }
            }
        ) { padding ->
            Column(
                modifier = Modifier.padding(
                    top = padding.calculateTopPadding(),
                    bottom = padding.calculateBottomPadding()
                )
            ) {
                if (!sectionList.value.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(0.dp)
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            Column(Modifier.fillMaxSize()) {
                                // Reset on every composition of this column. The tab handlers
                                // receive the same state and can change it before
                                // onSectionSelected reads it.
                                navType.value = "Swipe"
                                SectionsTabs(
                                    Modifier.zIndex(2f),
                                    liveScreenViewModel,
                                    sectionIndexOf(currentSectionIndex),
                                    sectionTabSelected(
                                        rememberCoroutineScope,
                                        currentSectionIndex,
                                        currentSubSectionIndex,
                                        navType = navType,
                                        viewModel = liveScreenViewModel,
                                        pagerState
                                    )
                                )
                                subSections.value?.let {
                                    // Keyed on true, so this runs once each time this branch
                                    // enters composition, not on every new subSections value. It
                                    // also resets the sub-section tab to the first entry.
                                    LaunchedEffect(true) {
                                        //on section selected
                                        liveScreenViewModel.onSectionSelected(
                                            screenContext,
                                            it,
                                            navTypeOf(navType)
                                        )
                                        currentSubSectionIndex.intValue = 0
                                    }

                                    SubSectionTabs(
                                        Modifier.zIndex(2f),
                                        liveScreenViewModel,
                                        it,
                                        subSectionIndexOf(currentSubSectionIndex),
                                        subSectionIndexOf(currentSubSectionIndex),
                                        subSectionTabSelected(
                                            rememberCoroutineScope,
                                            navType,
                                            liveScreenViewModel,
                                            pagerState,
                                            currentSectionIndex = currentSectionIndex
                                        )
                                    )

                                }
                            }


                            Box(modifier = Modifier.fillMaxSize()) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .zIndex(1f)
                                        .align(Alignment.TopCenter)
                                ) {
                                    // The offline banner appears only when there is no connection
                                    // and a refresh has already been recorded, that is, the
                                    // timestamp is above 0.
                                    AnimatedVisibility(
                                        visible = !hasNetworkConnectionOf(hasConnection) && timeStampSinceLastRefresh.value > 0,
                                        enter = slideInVertically(
                                            initialOffsetY = { it }
                                        ),
                                        exit = slideOutVertically(
                                            targetOffsetY = { -it }
                                        )
                                    ) {
                                        LiveScreenBanner(
                                            isTablet,
                                            pagerBottomPadding,
                                            liveScreenViewModel
                                        )
                                    }
                                }

                                HorizontalPager(
                                    state = pagerState, modifier = Modifier
                                        .fillMaxSize()
                                        .zIndex(0f)
                                ) { position ->
                                    val sectionState =
                                        liveScreenViewModel.currentSectionsItemList.observeAsState()
                                    val data2 = sectionState.value

                                    LiveScreenPage(
                                        pagerBottomPadding, liveScreenViewModel, pagerState, snackbarHostState
                                    ) {
                                        val sectionViewModel = SollaRioSdk.sollaRioSdkContainer.sectionsViewModelFactory.create()
                                        // dataItem is null while the current section's list has
                                        // not been delivered yet.
                                        val dataItem = data2?.get(position)
                                        Section(
                                            sectionViewModel = sectionViewModel,
                                            viewItem = dataItem, navigateCollection = navigateToScreen,
                                            launchImageBrowser = { item, index ->
                                                liveScreenViewModel.launchGalleryPage(item, index)
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty section list shows the no-topics message. A 0.1 weight spacer sits
                    // above it and the message takes a 0.7 weight.
                    Column {
                        Spacer(modifier = Modifier.weight(0.1f))
                        Column(modifier = Modifier.weight(0.7f)) {
                            NoTopicsSelectedScreen {}
                        }
                    }
                }
            }
        }
    }
}

private fun sectionIndexOf(state: MutableIntState) = state.intValue

private fun previousSectionIndexOf(state: MutableIntState) = state.intValue

private fun subSectionIndexOf(state: MutableIntState) = state.intValue

private fun navTypeOf(state: MutableState<String>) = state.value

private fun hasNetworkConnectionOf(state: MutableState<Boolean>) = state.value

private fun setHasNetworkConnection(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
