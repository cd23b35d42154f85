/*
 * Draws one 64dp row of the audio queue: a one-based position, the title, and a trailing control
 * chosen by comparing the item with the helper's current item. Tapping the row opens the item,
 * except for a null item, which is not clickable.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.reader_sdk.component.audio.IAudioItem

/**
 * One queue row: the playing item gets play/pause, the others a remove button that drops them
 * from the helper's queue before onRemove. A null item draws an empty row.
 */
@Composable
fun MediaQueueItem(
    sdkAudioHelper: SDKAudioHelper,
    item: IAudioItem?,
    index: Int,
    onOpen: () -> Unit,
    onRemove: () -> Unit,
    onPlayPause: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickable(enabled = item != null, onClick = onOpen)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows index + 1, so index 0 reads as 1.
        Text("${index + 1}", Modifier.padding(end = 12.dp), color = localCustomColorPalette.current.uniqueGrayColor)
        Text(
            item?.title.orEmpty(),
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        when (item) {
            null -> {}
            // Matched by equality against currentItem; a missing audio controller counts as not
            // playing.
            sdkAudioHelper.currentItem -> RoundedIcon(sdkAudioHelper.getAudioController()?.isPlaying == true, sdkAudioHelper) {
                // The helper's own play/pause runs first, then the caller's callback.
                AudioQueuePlayPause(sdkAudioHelper)()
                onPlayPause()
            }
            else -> Text(
                "✕",
                Modifier
                    .clickable {
                        // Removed from the helper's queue before onRemove, so the callback sees
                        // the shorter queue. The playing item has no remove button, so it cannot
                        // be removed here.
                        sdkAudioHelper.queue.remove(item)
                        onRemove()
                    }
                    .semantics { contentDescription = "Remove" }
                    .padding(12.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
