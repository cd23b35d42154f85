/*
 * Something playable with a title, and a flag for a source with its own queue.
 */
package com.sollario.reader_sdk.component.audio

/** Something the audio queue can play. */
interface IAudioItem {
    val title: String

    /** True for items whose source keeps its own queue; none of the items here do. */
    fun isAndroSoundQueueSource(): Boolean = false
}
