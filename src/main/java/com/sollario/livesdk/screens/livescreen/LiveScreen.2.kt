package com.sollario.livesdk.screens.livescreen

import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.ui.cards.EmptyArticleCard
import com.sollario.livesdk.ui.cards.EmptyVerticalSideBySide
import com.sollario.livesdk.ui.shared.AdViewModel
import com.sollario.livesdk.util.ComposableLifecycle
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import com.sollario.utilities.NetworkUtils

// Draws one page of live articles with pull-to-refresh and an empty state,
// refreshing again after the screen comes back and, if enabled, on tab switching.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun Page(
    page: Int,
    viewModel: LiveScreenViewModel,
    pager: PagerState,
    snackbarHostState: SnackbarHostState,
    navigateToScreen: (path: String?) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val sectionAndSubSection = viewModel.getSectionAndSubSectionForPageIndex(page)
    // A null or empty feedguid becomes "", so the cache lookup and fetch calls always get a
    // non-null key.
    val feedguid = if (TextUtils.isEmpty(sectionAndSubSection.first?.feedguid))"" else sectionAndSubSection.first?.feedguid!!
    val shouldRefreshData = mutableStateOf(false)
    // Widths above 600dp count as tablet, e.g. 800dp gives true and 360dp gives false.
    val isTablet = configuration.screenWidthDp.dp > 600.dp
    // Keyed on a constant, so the cached fetch runs once when this page enters composition, not on
    // each recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.fetchArticlesForSubSection(
            section = sectionAndSubSection.first?.name ?: "",
            sectionGuid = feedguid,
            isTablet = isTablet,
            useCache = true,
        )
    }

    val pageCache by viewModel.mPageCacheLiveData.observeAsState()
    val isRefreshing by viewModel.isRefreshing().collectAsState()
    val sectionName = sectionAndSubSection.second
    // A var so the refresh paths can swap in the latest cache entry for this feed.
    var curPageCache = pageCache?.get(feedguid)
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

    ComposableLifecycle(
        {
            // Refreshes only if the second callback has set the flag first, so the first callback
            // alone never triggers a fetch.
            if (shouldRefreshData.value) {
                // Cleared before refreshing so one return to the screen gives one refresh.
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
            // Only arms the flag; the refresh happens in the first callback.
            shouldRefreshData.value = true
        }
    )
    // This is in the composable body, so it runs on every recomposition while online and the
    // setting is on, not only on the first show.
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
        // A missing or empty list falls through to the placeholder cards.
        if (curPageCache != null && curPageCache!!.isNotEmpty()) {
            // One instance is shared by all cards in this list.
            val adsVM = AdViewModel()
            // Fixes one list so LazyColumn and every card read the same entries.
            val items = curPageCache
            LazyColumn {
                itemsIndexed(items!!) { cardIndex, _ ->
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
            // The refresh indicator is drawn only when there are articles.
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        } else {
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
