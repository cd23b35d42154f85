/*
 * Skips forward one entry through the helper, then replaces the Compose state list's contents with
 * the helper's queue so the displayed queue reflects the skip.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.reader_sdk.component.audio.IAudioItem

internal class AudioQueueSkipAndRefresh(
    private val sdkAudioHelper: SDKAudioHelper,
    private val queue: SnapshotStateList<IAudioItem>
): ()->Unit {
    override fun invoke() {
        sdkAudioHelper.skip(1)
        queue.clear()
        queue.addAll(sdkAudioHelper.queue)
    }
}
