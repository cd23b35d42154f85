/*
 * Draws the selected-tab indicator, a 2dp bar as wide as the measured text of the pager's current
 * page, centred horizontally and set 6.5dp above the bottom edge. The colour is read from the
 * shared LongRef on each draw, so every draw uses the value the ref holds at that moment.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

internal class TopicIndicatorDrawer(
    private val textWidths: List<MutableFloatState>,
    private val pagerState: PagerState,
    private val canvasColor: Ref.LongRef
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Any exception, such as currentPage falling outside textWidths, is swallowed, and nothing
        // is drawn for that frame.
        try {
            val height = with(drawScope) { 2.dp.toPx() }
            val width = textWidths[pagerState.currentPage].floatValue
            val offset = 6.5.dp
            // Example: a 100px-wide canvas with 40px of text gives startX 30.
            val startX = (drawScope.size.width - width) / 2

            // Reinterpreted as unsigned below to build a Color from its packed value.
            val selectedColor = canvasColor.element

            // Draw the indicator bar centred under the current tab's text
            drawScope.drawRect(
                Color(selectedColor.toULong()),
                topLeft = Offset(startX, drawScope.size.height - with(drawScope) { offset.toPx() } - height),
                size = Size(width, height)
            )
        } catch (ignored: Exception) {}
    }
}
