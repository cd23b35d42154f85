/*
 * Owns the audio queue and one lazily built AudioController that shares it. Adding at the head
 * starts playback; play, pause and skip pass through to the controller.
 */
package com.sollario.livesdk.media

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sollario.reader_sdk.component.audio.IAudioItem

/** The SDK's audio queue; its head is the item playing. */
class SDKAudioHelper(private val context: Context) {
    val queue: SnapshotStateList<IAudioItem> = mutableStateListOf()
    private val controller by lazy { AudioController(context, queue) }

    val itemCount: Int get() = queue.size
    val currentItem: IAudioItem? get() = queue.firstOrNull()

    /** Null while there is nothing to play. */
    fun getAudioController(item: IAudioItem? = currentItem): AudioController? = item?.let { controller }

    /** Where screens hand audio over: appended, and played at once when the queue was empty. */
    fun addItemToQueue(item: IAudioItem) = addItemToQueue(itemCount, item)

    fun addItemToQueue(index: Int, item: IAudioItem) {
        queue.add(index, item)
        // Example: an append to an empty queue goes to index 0 and starts at once. An index past
        // the size makes add throw.
        if (index == 0) controller.start()
    }

    fun play() = controller.play()

    fun pause() = controller.pause()

    fun skip(count: Int) = controller.skip(count)
}
