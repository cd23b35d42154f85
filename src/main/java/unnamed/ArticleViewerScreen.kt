/*
 * Shows a swipeable article reader whose view model is set up from navigation arguments, and
 * switches between a spinner, a pager of articles and an error view as the load resource changes.
 * Above the content sits a top bar that can be shown or hidden, with audio, share, font and
 * bookmark actions. ArticlePager picks its first page from a decoded id or the stored page index,
 * then hands page changes and view-model events to collector objects. Each page takes its HTML
 * from the view model's cache, fetching it when absent, and shows it in a WebView whose text
 * scaling follows the slider position. The view model's sharedFlow is collected by several
 * coroutines at once.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.R
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.presentation.Resource
import com.sollario.livesdk.presentation.ResourceError
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.screens.articleviewerscreen.FontSlider
import com.sollario.livesdk.ui.shared.CustomActionBar
import com.sollario.livesdk.ui.shared.DisplayErrorUI
import com.sollario.livesdk.util.translation.JavaScriptInterface
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel
import com.sollario.reader_sdk.ReaderManagerInstance
import com.sollario.livesdk.screens.play.WebViewState
import java.net.URLDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleViewerScreen(uniqueId: String
                        ,articleGuid: String
                        ,feedGuid: String
                        ,index: Int
                        ,section: Int
                        ,subSection: Int
                        ,sectionName : String
                        ,category: String
                        ,navigationType: String
                        ,navController: NavController
                        ,openGallery: (String, String) -> Unit
                        ,navigateUp: () -> Unit
) {
    // The view model is remembered, so one instance lives as long as this composable stays in the
    // composition and is not rebuilt on recomposition.
    val model = remember { SollaRioSdk.sollaRioSdkContainer.articleViewerViewModelFactory.create() }
    // These fields are reassigned on every recomposition; on the first pass they are set before
    // the LaunchedEffect below runs, so populateArticlesList sees the navigation arguments.
    model.articleJson = articleGuid
    model.feedGuid = feedGuid
    model.pageIndex = index
    model.section = section
    model.subSection = subSection
    model.sectionName = sectionName
    model.category = category

    val context = LocalContext.current
    // State shared by the top bar and the pager: showActionBar drives AnimatedVisibility, and
    // dataItem and isBookmarked go to both TopBarContent and the page-change handler.
    val showActionBar = remember { mutableStateOf(true) }
    val dataItem = remember { mutableStateOf<ArticlesItem?>(null) }
    val isBookmarked = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }


    // The constant key makes this run once per entry into the composition; collection on this
    // coroutine starts only after populateArticlesList returns.
    LaunchedEffect(true) {
        model.populateArticlesList()
        model.sharedFlow.collect {
            ArticleViewerScreenEvents(it, showActionBar)
        }
    }
    // A second coroutine collects the same flow, so gallery events are handled apart from the
    // first collector.
    LaunchedEffect(true) {
        model.sharedFlow.collect {
            ArticleViewerScreenGallery(it, openGallery)
        }
    }

    // Without an initial value the list is null until the LiveData emits, while the resource
    // starts as Loading, so the spinner shows first.
    val articles = model.articleList.observeAsState()
    val articlesResource by model.articlesResource.observeAsState(Resource.Loading())
    val color = Color(android.graphics.Color.parseColor("#EFEFEF"))
    val behavior = TopAppBarDefaults.enterAlwaysScrollBehavior()




    Scaffold(
        topBar = {},
        snackbarHost = { SnackbarHost(hostState = snackbarHostState, snackbar = SnackbarContent(snackbarHostState)) }
    ) { contentPadding ->
        when (articlesResource) {
            is Resource.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            is Resource.Success -> {
                // A Success with a null or empty list draws nothing inside the Scaffold.
                if (articles.value?.isNotEmpty() == true) {
                    Column(
                        modifier = Modifier
                            .padding(contentPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AnimatedVisibility(
                            visible = showActionBar.value,
                            content = TopBarContent(model, color, context, behavior, snackbarHostState, navigateUp, isBookmarked, dataItem)
                        )


                        ArticlePager(
                            uniqueId,
                            navigationType,
                            model,
                            articles,
                            contentPadding,
                            navController,
                            ArticleListPageChangeHandler(model, dataItem, isBookmarked)
                        )
                    }
                }


            }
            is Resource.Error ->{
                // Only UNKNOWN_ERROR fills these; every other error type leaves all three null
                // when passed to DisplayErrorUI.
                var errorImage: String? = null
                var errorTitle: String? = null
                var errorBody: String? = null
                when(articlesResource.errorType){
                    ResourceError.UNKNOWN_ERROR -> {
                        errorTitle  = stringResource(id = R.string.error_unknown)
                        errorBody  = ""
                        errorImage  = ""
                    }
                    else -> {}
                }
                Column (
                    modifier = Modifier
                        .padding(contentPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    AnimatedVisibility(
                        showActionBar.value,
                        content = TopBarContent(model, color, context, behavior, snackbarHostState, navigateUp, isBookmarked, dataItem)
                    )
                    DisplayErrorUI(
                        title = errorTitle,
                        body = errorBody,
                        image = errorImage,
                        useSecondaryFont = model.appConfig?.app?.theme?.themesettings?.useSecondaryFont == true
                    )

                }
            }
            else -> {}
        }

    }
}


/**
 * Draws the article top bar and wires its buttons to the view model. Audio appears only when the
 * reader's security manager reports a login or subscription and the item has a non-empty audio
 * file. Bookmarking records an event, changes the bookmark and then shows a snackbar on a
 * coroutine scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    isBookmarked: Boolean,
    item: ArticlesItem?,
    viewModel: ArticleViewerViewModel,
    color: Color,
    context: Context,
    scrollBehavior: TopAppBarScrollBehavior,
    snackbarState: SnackbarHostState,
    prssedBack: () -> Unit
) {
    // This shadows the context parameter, so share and the snackbar strings use the composition's
    // local context.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Audio is offered to logged-in or subscribed users, for an article with an audio file
    var audioAvailable: Boolean = false
    // If getInstance or securityManager is null, the safe calls skip the block and audioAvailable
    // stays false.
    ReaderManagerInstance.getInstance()?.apply {


        securityManager?.apply {
            if (isLoggedIn  || hasSubscription()) {
                // A null audioFile counts as length 0, so it hides the audio button just like an
                // empty string.
                if (item != null && ((item.audioFile?.length ?: 0) > 0)) {
                    audioAvailable = true
                }
            }
        }
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Top Bar
            CustomActionBar(
                bookmarked = isBookmarked,
                hasAudio = audioAvailable,
                backPressed = { prssedBack.invoke() },
                audioPressed = {
                    viewModel.pressedAudio(item)
                },
                sharePressed = {
                    item?.let {
                        // The share event is tracked before sharing starts, and both run only for
                        // a non-null item.
                        viewModel.trackArticleShareEvent(item)
                        viewModel.pressedShare(item, context)
                    }

                },
                fontPressed = {
                    viewModel.showSlider = !viewModel.showSlider
                },
                bookmarkPressed = { cancelBookmarkAction ->
                    item?.let {
                        // The message is chosen from bookmarkStatus before bookmarkArticle runs:
                        // true gives the removing text, while false or null gives the bookmarking
                        // text.
                        val message = if (it.bookmarkStatus == true) {
                            context.getString(R.string.ps_removing_bookmarking)
                        } else {
                            context.getString(R.string.ps_bookmarking_article)
                        }
                        viewModel.trackArticleBookmarkEvent(item)
                        viewModel.bookmarkArticle(item)
                        // The snackbar suspends until dismissed or acted on, so it runs in the
                        // composable's scope and the click handler returns at once.
                        scope.launch {
                            bookmarkSnackbar(
                                snackbarState, message, cancelBookmarkAction, viewModel, item
                            )
                        }
                    }
                },
                scrollBehavior = scrollBehavior
            )
            Spacer(
                modifier = Modifier
                    .size(2.dp)
                    .background(color)
            )
            // The font slider sits between two 2dp spacers drawn in the given color.
            FontSlider(viewModel = viewModel)
            Spacer(
                modifier = Modifier
                    .size(2.dp)
                    .background(color)
            )
        }
    }

}


/**
 * Pages through the article list horizontally, one LazyColumn per page. It works out the start
 * page and keeps two collectors running: one for view-model events, which can move the pager or
 * navigate, and one for page changes. A touch-down anywhere on the pager hides the font slider.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ArticlePager(
    uniqueId: String,
    navigationType: String,
    viewModel: ArticleViewerViewModel,
    articles: State<List<ArticlesItem>?>,
    values: PaddingValues,
    navController: NavController,
    pageChanged: (position: Int) -> Unit
) {

    // Example: a percent-encoded id decodes, then is matched against each item's uniqueID or
    // shareLink; if item 3 of 5 matches, the pager starts at 3. An empty id never matches, and a
    // null list or a result of -1 falls back to pageIndex.
    val initialPage = URLDecoder.decode(uniqueId, "UTF-8").let { id ->
        viewModel.articleList.value?.indexOfFirst {
            id.isNotEmpty() && ((it?.uniqueID == id) || (it?.shareLink == id))
        }?.takeIf {
            it != -1
        }
    } ?: viewModel.pageIndex


    // The pageCount lambda reads articles.value afresh each time and relies on it being non-null,
    // which the caller checks before composing the pager.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = {
        articles.value!!.size
    })


    // Each event goes to a navigation collector that holds the pager state and the NavController.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect {
            ArticlePagerEvents(it, pagerState, navController)
        }
    }
    LaunchedEffect(pagerState) {

        // snapshotFlow emits the block's value when first collected and again each time that value
        // changes, so repeated equal values do not reach ArticlePagerPage.
        snapshotFlow(ArticlePagerCurrentPage(pagerState)).collect { page ->

            ArticlePagerPage(articles, viewModel, navigationType, pageChanged, page)
        }
    }

    // The filter returns false, so the touch is not consumed and the pager can still be swiped
    // after the slider is hidden.
    HorizontalPager(state = pagerState, modifier = Modifier
        .pointerInteropFilter(onTouchEvent = {
            if (it.action == MotionEvent.ACTION_DOWN) {
                Log.v("TAPTAG", "Pressed")
                viewModel.showSlider = false
            }
            false
        })
        .fillMaxSize()
        .padding(0.dp)) { page ->
        LazyColumn(modifier = Modifier.fillMaxSize(), content = ArticlePagerLazyColumnContent(viewModel, page))
    }
}



/**
 * Shows one article page from the view model's HTML cache. A missing entry or the "No Internet"
 * marker starts a fetch, and a cached marker shows the error view instead of a WebView.
 */
@Composable
fun ArticlePage(viewModel: ArticleViewerViewModel, page: Int) {

    val context = LocalContext.current
    val htmlContent = viewModel.htmlCache[page]
    val state = remember { mutableFloatStateOf(10f) }
    // The dark-mode class name is passed to fetchHTML only when the system is in dark theme;
    // otherwise an empty value is passed.
    val templateTheme = if (isSystemInDarkTheme()) "ps-dark-mode" else ""
    // The constant key means the fetch is tried once each time this page enters the composition,
    // not on every recomposition.
    LaunchedEffect(true) {
        if (htmlContent == null || htmlContent == "No Internet") {
            viewModel.fetchHTML(page, context, templateTheme)
        }
    }


    if (htmlContent != null) {

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            if (htmlContent == "No Internet") {
                DisplayErrorUI(
                    useSecondaryFont = viewModel.appConfig?.app?.theme?.themesettings?.useSecondaryFont == true
                )
            } else {
                RememberWebView(
                    viewModel,
                    viewModel.appConfig?.app?.articlebaseurl ?: "file:///android_res/",
                    htmlContent,
                    state.floatValue
                )
            }
        }
    }
}



@Composable
fun RememberWebView(viewModel: ArticleViewerViewModel, baseurl: String, html: String, articleFontSize: Float) {
    // The WebViewState is remembered so the same WebView reference outlives recomposition and can
    // be destroyed in onDispose.
    val webViewState = remember { WebViewState(html) }
    var web: WebView? = null
    // Slider positions map to a font size multiplier
    var fontSize: Float
    // Example: slider position 12 gives 1.75; any value outside the four listed, such as 7, gives
    // 1.
    when (viewModel.sliderPosition) {
        6f -> {
            fontSize = 1.25f
        }

        9f -> {
            fontSize = 1.5f
        }

        12f -> {
            fontSize = 1.75f
        }

        15f -> {
            fontSize = 2f
        }

        else -> {
            fontSize = 1f
        }
    }
    // With a Unit key this disposes once, when the composable leaves the composition, and frees
    // the WebView.
    DisposableEffect(Unit) {
        onDispose {
            webViewState.webView?.destroy()
        }
    }
    // The factory runs only when the view is created, so settings, interfaces and the first load
    // happen once per WebView; update just stores the view in web.
    AndroidView(factory = { context ->
        WebView(context).apply {
            web = this
            webViewState.webView = this
            this.webChromeClient = ArticleWebChromeClient()
            // The client gets the multiplier as it stood when the view was created, wrapped in a
            // FloatRef.
            this.webViewClient = ArticleWebViewClient(viewModel, context, Ref.FloatRef().apply { element = fontSize })
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true

            clipToOutline = true

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // The same callback is registered under two names, so page scripts calling either
            // object can show or hide the slider.
            addJavascriptInterface(JavaScriptInterface { showSlider ->
                viewModel.showSlider = showSlider
            }, "Android")
            addJavascriptInterface(JavaScriptInterface { showSlider ->
                viewModel.showSlider = showSlider
            }, "AndroidInterface")
            // The base URL lets relative links and assets in the HTML resolve; the content is
            // given as text/html.
            loadDataWithBaseURL(baseurl, html, "text/html", "", null)
        }
    }, modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(shape = RectangleShape), update = {
        web = it
    }
    )
    // This runs again whenever sliderPosition changes. It stores the text size, works out the
    // multiplier again and calls the page's multiplyFontSize; slider 15, for example, runs
    // javascript:multiplyFontSize(2.0).
    LaunchedEffect(viewModel.sliderPosition) {
        viewModel.storeTextSizeValue()
        when (viewModel.sliderPosition) {
            6f -> {
                fontSize = 1.25f
            }

            9f -> {
                fontSize = 1.5f
            }

            12f -> {
                fontSize = 1.75f
            }

            15f -> {
                fontSize = 2f
            }

            else -> {
                fontSize = 1f
            }
        }
        web?.loadUrl("javascript:multiplyFontSize(${fontSize})")
    }
}

/**
 * Shows the bookmark message and waits for the result. On ActionPerformed it runs
 * cancelBookmarkAction and then calls bookmarkArticle a second time with the same item. A
 * dismissal leaves the first call's change in place.
 */
private suspend fun bookmarkSnackbar(
    state: SnackbarHostState,
    message: String,
    cancelBookmarkAction: () -> Unit,
    model: ArticleViewerViewModel,
    item: ArticlesItem
) {
    // As on the live screen, only the snackbar's action (a tap on it) undoes the change.
    if (state.showSnackbar(message) == SnackbarResult.ActionPerformed) {
        cancelBookmarkAction()
        model.bookmarkArticle(item)
    }
}

private fun ArticleViewerScreenEvents(
    event: ScreenEvents,
    showActionBar: MutableState<Boolean>
) {
}

/**
 * A new gallery collector is built for each event, so no collector state is carried from one event
 * to the next.
 */
private suspend fun ArticleViewerScreenGallery(event: ScreenEvents, openGallery: (String, String) -> Unit) =
    ArticleViewerGalleryCollector(openGallery).emit(event)

/**
 * As with the gallery, a fresh navigation collector gets each event, together with the current
 * pager state.
 */
private suspend fun ArticlePagerEvents(
    event: ScreenEvents,
    pagerState: PagerState,
    navController: NavController
) = ArticlePagerNavigationCollector(pagerState, navController).emit(event)

/**
 * Each page value from the snapshot flow is emitted into a new page-change collector built with
 * the article list, the navigation type and the callback.
 */
private suspend fun ArticlePagerPage(
    articles: State<List<ArticlesItem>?>,
    viewModel: ArticleViewerViewModel,
    navigationType: String,
    pageChanged: (position: Int) -> Unit,
    page: Int
) = ArticlePagerPageChangeCollector(articles, viewModel, navigationType, pageChanged).emit(page)
