/*
 * Builds the rows of a lazy column of search results from the list held in itemsState. Each entry
 * becomes a TopicCard followed by a divider. The card's press behaviour comes from
 * searchTopicCardAction, which gets the view model and the search text state.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.data.FollowingSectionData
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel

internal class SearchTopicsLazyListContent(
    private val itemsState: MutableState<SnapshotStateList<FollowingSectionData>>,
    private val topicSelectorViewModel: TopicSelectorViewModel,
    private val searchTextState: MutableState<TextFieldValue>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Read once so that the item count, the content-type lambda and the per-index lookups all
        // use the same list.
        val items: List<FollowingSectionData> = itemsState.value
        // A null key makes rows identified by position; SearchTopicsItemsTypeLambda over the same
        // list gives each index its content type.
        lazyColumn.items(items.size, null, SearchTopicsItemsTypeLambda(items)) { index ->
            val topic = items[index]

            TopicCard(topicSelectorViewModel, topic, Modifier.padding(0.dp), false, false, searchTopicCardAction(topicSelectorViewModel, searchTextState))

            // Drawn after every card, including the last, inset 16dp at the sides, with its colour
            // taken from the custom palette composition local.
            HorizontalDivider(
                modifier = Modifier.padding(start =16.dp, end =16.dp, top =16.dp, bottom =8.dp),
                thickness = 4.dp,
                color = LocalCustomColorPalette.current.dividerColor
            )
        }
    }
}
