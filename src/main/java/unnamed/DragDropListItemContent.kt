/*
 * Lazy-list item content for the draggable topic list: it looks up the item by index, skips pinned
 * items, and otherwise draws a TopicCard followed by a divider. The card's modifier reads the
 * shared drag state. The element currently being dragged is shifted vertically by the list state's
 * displacement. The item whose index equals draggedItem is raised above its neighbours and gets a
 * light grey rounded background.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sollario.livesdk.data.FollowingSectionData
import com.sollario.livesdk.ui.dragdrop.DragDropListState
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel

class DragDropListItemContent(
    private val items: List<FollowingSectionData>,
    private val topicSelectorViewModel: TopicSelectorViewModel,
    private val draggable: Boolean,
    private val dragDropListState: DragDropListState,
    private val draggedItem: MutableIntState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must fall within items, because an out-of-range
        // index throws.
        val item = items[index]
        // Don't display pinned topics
        if (item.isPinned)
            // A pinned item renders nothing, neither a card nor a divider.
            return

        TopicCard(
            topicSelectorViewModel,
            item,
            modifier = Modifier
                .composed {
                    // Displacement applies only to the item at currentIndexOfDraggedItem. Every
                    // other item gets null, so its translationY stays 0.
                    val offsetOrNull = dragDropListState.elementDisplacement
                        ?.takeIf { index == dragDropListState.currentIndexOfDraggedItem }

                    Modifier
                        .graphicsLayer {
                            translationY = offsetOrNull ?: 0f
                        }
                        .zIndex(if (draggedItem.intValue == index) 1000f else 1f)
                }
                .background(
                    if (draggedItem.intValue == index)
                        Color(0xFFEFEFEF.toInt())
                    else
                        MaterialTheme.colorScheme.background
                , RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .padding(2.dp),
            draggable = draggable
        ) {}

        HorizontalDivider(
            thickness = 4.dp,
            color = LocalCustomColorPalette.current.dividerColor,
            modifier = Modifier.padding(start = 6.dp, top=16.dp, end=6.dp, bottom=8.dp)
        )

    }
}
