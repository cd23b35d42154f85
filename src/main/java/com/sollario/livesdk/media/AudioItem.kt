package com.sollario.livesdk.media

import com.sollario.reader_sdk.component.audio.IAudioItem

/** A sound file (a podcast episode's enclosure) played from its URL. */
class AudioItem(override val title: String, val url: String) : IAudioItem
