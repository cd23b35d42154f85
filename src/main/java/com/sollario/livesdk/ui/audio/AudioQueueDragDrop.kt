/*
 * Handles a drag that moves a queue entry from one index to another. The move is applied to the
 * helper's queue first. The Compose state list is then rebuilt from that queue, so the UI shows
 * the helper's order.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.reader_sdk.component.audio.IAudioItem

internal class AudioQueueDragDrop(
    private val sdkAudioHelper: SDKAudioHelper,
    private  val queue: SnapshotStateList<IAudioItem>
): (Int, Int)->Unit {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        if (fromIndex != toIndex) {
            // The first entry never moves and nothing is moved into its place.
            if (toIndex > 0 && fromIndex > 0) {
                sdkAudioHelper.queue.let {
                    val movedItem = it.removeAt(fromIndex)
                    sdkAudioHelper.addItemToQueue(toIndex, movedItem)
                    // The state list is cleared and refilled rather than moved in place, so it
                    // copies the helper's queue as it is after the move.
                    queue.clear()
                    queue.addAll(sdkAudioHelper.queue)
                }
            }
        }
    }
}
