/*
 * Builds the topic screen: a row of three equal-width tabs over a HorizontalPager, sharing one
 * PagerState. The tab actions receive that state and a coroutine scope, and the pager's current
 * page decides which tab draws the indicator. Pages 0 and 1 show the view model's followed and
 * unfollowed lists through TopicDragDropList, and only page 0 is draggable; page 2 is
 * SearchTopics. A single remembered TopicSelectorViewModel is shared by every page and by each
 * TopicCard. The scroll helpers at the end are suspend functions and need a coroutine.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.data.FollowingSectionData
import com.sollario.livesdk.ui.dragdrop.rememberDragDropListState
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/** Tabs over the followed topics (drag to reorder), the topics not followed, and a topic search. */
@Composable
fun TopicSelector(preferencesEnabled: Boolean, appConfig: AppConfig) {
    val context = LocalContext.current
    // Remembered without keys, so the view model is built once from the first appConfig,
    // preferencesEnabled and context; later values of those parameters never reach it.
    val topicSelectorViewModel = remember { TopicSelectorViewModel(appConfig, preferencesEnabled, context) }
    // Coroutines launched in this scope are cancelled when TopicSelector leaves the composition.
    val scope = rememberCoroutineScope()
    // TopicSelectorPageCount gives the number of pages: one per tab.
    val pagerState = rememberPagerState(pageCount = TopicSelectorPageCount)
    // Translated on every composition; the English keys fix the order, so index 0 is Following and
    // index 2 is Search, matching the pager's when branches.
    val tabs = listOf("Following", "Topics", "Search").map { TranslateString.getTranslation(it) }
    // One width holder per tab, starting at 0f and kept across recompositions; the list has three
    // entries because tabs does.
    val textWidths = remember { tabs.map { mutableFloatStateOf(0f) } }
    // Not remembered, so each composition rereads the theme's primary colour; Color.value is a
    // ULong, reinterpreted bit for bit as a Long to fit the LongRef.
    val canvasColor = Ref.LongRef().apply { element = MaterialTheme.colorScheme.primary.value.toLong() }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth()) {
            // Each box has weight 1f, so the three tabs share the row's width equally. Index 0
            // gets FollowingTabAction and every other index gets ScrollToTopicTabAction with its
            // own index. The indicator is drawn only behind the box whose index
            // TopicSelectorCurrentPage reports.
            tabs.forEachIndexed { index, title ->
                Box(
                    Modifier
                        .weight(1f)
                        .clickable(onClick = if (index == 0) FollowingTabAction(scope, pagerState) else ScrollToTopicTabAction(scope, pagerState, index))
                        .then(if (TopicSelectorCurrentPage(pagerState)() == index) Modifier.drawBehind(TopicIndicatorDrawer(textWidths, pagerState, canvasColor)) else Modifier)
                        .padding(top = 12.dp, bottom = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // TopicTabLabel returns a composable function, which is called at once with
                    // the title, every tab, this index and the shared widths.
                    TopicTabLabel(title, tabs, index, textWidths)()
                }
            }
        }
        // weight(1f) gives the pager all the height left below the tab row.
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            when (page) {
                // Only page 0 is draggable, with reorders going to FollowingMoveAction; page 1
                // passes UnFollowingMoveAction with dragging off; any other index shows the
                // search.
                0 -> TopicDragDropList(topicSelectorViewModel, topicSelectorViewModel.followingList, FollowingMoveAction(topicSelectorViewModel), true)
                1 -> TopicDragDropList(topicSelectorViewModel, topicSelectorViewModel.unFollowingList, UnFollowingMoveAction(topicSelectorViewModel), false)
                else -> SearchTopics(topicSelectorViewModel)
            }
        }
    }
}

@Composable
private fun TopicDragDropList(
    topicSelectorViewModel: TopicSelectorViewModel,
    items: List<FollowingSectionData>,
    onMove: (Int, Int) -> Unit,
    draggable: Boolean
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The drag state is given onMove, so reorders are reported through the caller's move action.
    val dragDropListState = rememberDragDropListState(onMove = onMove)
    // Shared by the drag lambdas and the item content; it is -1 before any drag begins.
    val draggedItem = remember { mutableIntStateOf(-1) }
    // Holds the Job of an over-scroll started during a drag, or null; the drag lambda also gets
    // the scope to launch it in.
    val overScrollJob = remember { mutableStateOf<Job?>(null) }
    LazyColumn(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Keyed on Unit, the gesture block is not restarted on recomposition and keeps the
                // lambdas it was first built with; a drag starts only after a long press, so taps
                // and plain scrolls reach the list.
                detectDragGesturesAfterLongPress(
                    onDragStart = DragDropListDragStartLambda(dragDropListState, draggedItem),
                    onDragEnd = DragDropListDragEndLambda(dragDropListState, topicSelectorViewModel, context, draggedItem),
                    onDragCancel = DragDropListDragInterruptLambda(dragDropListState, draggedItem),
                    onDrag = DragDropListDragLambda(dragDropListState, draggedItem, overScrollJob, scope)
                )
            },
        state = dragDropListState.lazyListState
    ) {
        // Items are addressed by index; the key helper receives a name-based key function and the
        // list, and the type helper receives the list.
        items(items.size, DragDropListItemsKeyLambda({ _, item -> item.name }, items), DragDropListItemsTypeLambda(items)) {
            // DragDropListItemContent returns a function, which is applied to this LazyItemScope
            // and the item index.
            DragDropListItemContent(items, topicSelectorViewModel, draggable, dragDropListState, draggedItem)(this, it)
        }
    }
}

@Composable
private fun SearchTopics(topicSelectorViewModel: TopicSelectorViewModel) {
    val searchText = remember { mutableStateOf(TextFieldValue()) }
    // Remembered without a key, so it keeps the searchList object read at first composition rather
    // than reading the property again.
    val items = remember { mutableStateOf(topicSelectorViewModel.searchList) }
    Column {
        // Single-line field: each edit goes to SearchTopicsTextChangeLambda, and the keyboard's
        // Search key runs SearchTopicsSearchLambda with the same view model and text state.
        OutlinedTextField(
            value = searchText.value,
            onValueChange = SearchTopicsTextChangeLambda(topicSelectorViewModel, searchText),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { TopicSearchKeywordLabel() },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { SearchTopicsSearchLambda(topicSelectorViewModel, searchText)() })
        )
        // The results list is built from the remembered items, the view model and the query state.
        LazyColumn(content = SearchTopicsLazyListContent(items, topicSelectorViewModel, searchText))
    }
}

/** A topic's row; a press follows or unfollows it, then runs onPressed. */
@Composable
internal fun TopicCard(
    topicSelectorViewModel: TopicSelectorViewModel,
    section: FollowingSectionData,
    modifier: Modifier = Modifier,
    draggable: Boolean = false,
    showFollowState: Boolean = true,
    onPressed: () -> Unit
) {
    val context = LocalContext.current
    val colors = localCustomColorPalette.current
    // The whole row is clickable; the press action receives the negation of isPinned (false for a
    // pinned section) along with onPressed.
    Row(
        modifier
            .clickable(onClick = TopicCardPressAction(!section.isPinned, section, onPressed, topicSelectorViewModel, context))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the name take the free width, pushing the icons to the end of the row.
        Text(section.name, Modifier.weight(1f), color = colors.textColor, style = MaterialTheme.typography.titleMedium)
        if (showFollowState) {
            // Checked on every composition against followingList, using its element equality; a
            // followed topic shows Check with an Unfollow description, any other topic shows Add
            // with Follow.
            val following = section in topicSelectorViewModel.followingList
            Icon(
                if (following) Icons.Filled.Check else Icons.Filled.Add,
                TranslateString.getTranslation(if (following) "Unfollow" else "Follow"),
                tint = colors.iconColor
            )
        }
        // A decorative handle with no content description, present only in draggable lists.
        if (draggable) Icon(Icons.Filled.Menu, null, Modifier.padding(start = 16.dp), tint = colors.iconColor)
    }
}

/** A search result's press (after the follow toggle) closes the search. */
internal fun searchTopicCardAction(
    topicSelectorViewModel: TopicSelectorViewModel,
    searchText: MutableState<TextFieldValue>
): () -> Unit = {
    searchText.value = TextFieldValue()
    topicSelectorViewModel.searchItems("")
}

/**
 * Always animates to page 0, whatever page is current, and suspends until the scroll ends.
 */
internal suspend fun scrollPagerToPage(pagerState: PagerState) = pagerState.animateScrollToPage(0)

/**
 * Animates to the given page index and suspends until the scroll ends.
 */
internal suspend fun scrollPagerToTab(pagerState: PagerState, index: Int) = pagerState.animateScrollToPage(index)
