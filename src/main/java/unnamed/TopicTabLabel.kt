/*
 * Composable tab title that records its laid-out pixel width in textWidths at its own index, where
 * TopicIndicatorDrawer reads it to size the indicator bar. A null title is shown as empty text.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.sp

internal class TopicTabLabel(
    private val title: String?,
    private val tabs: List<String>,
    private val index: Int,
    private val textWidths: List<MutableFloatState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            modifier = if (tabs.size > index) {
                Modifier.onGloballyPositioned {
                    // An exception while storing the width, such as index being past the end of
                    // textWidths, is caught, and the stored width stays unchanged.
                    try {
                        textWidths[index].floatValue = it.size.width.toFloat()
                    } catch (e: Exception) {
                        Modifier.onGloballyPositioned {}
                    }
                }
            } else {
                Modifier.onGloballyPositioned { }
            },
            text = title?: "",
            fontSize = 13.sp,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
