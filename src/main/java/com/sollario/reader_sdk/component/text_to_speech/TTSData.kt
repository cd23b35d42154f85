package com.sollario.reader_sdk.component.text_to_speech

import com.sollario.reader_sdk.component.audio.IAudioItem

/** An article read aloud by text-to-speech, one paragraph at a time. */
class TTSData(override val title: String, val paragraphs: List<String>) : IAudioItem
