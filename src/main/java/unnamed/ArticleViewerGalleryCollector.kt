/*
 * Passes the image data and index of gallery events to the openGallery callback and ignores all
 * other screen events.
 */
package unnamed

import com.sollario.livesdk.presentation.ScreenEvents
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleViewerGalleryCollector(
    private val openGallery: (String, String) -> Unit
) : FlowCollector<ScreenEvents> {
    override suspend fun emit(value: ScreenEvents) {
        if (value is ScreenEvents.NavigateToGallery) {
            openGallery(value.imageJson, value.imageIndex)
        }
    }
}
