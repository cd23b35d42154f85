/*
 * Plays the queue head. start() records that head as playing and builds either a fresh MediaPlayer
 * or a TextToSpeech engine that is created once and reused. setItems compares the new head with
 * playing to decide whether to restart. isPlaying is Compose state that screens read, and it also
 * gates the async callbacks: the prepared listener, the engine's init callback and each
 * utterance's onDone act only while it is set. Positions and durations change units with the
 * item's type.
 */
package com.sollario.livesdk.media

import android.content.Context
import android.media.MediaPlayer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sollario.reader_sdk.component.audio.IAudioItem
import com.sollario.reader_sdk.component.text_to_speech.TTSData

/**
 * Plays the head of the queue: an AudioItem on MediaPlayer, a TTSData paragraph by paragraph on
 * TextToSpeech. An item that ends stays at its end with isPlaying set; the audio sheets' timer loop
 * then skips to the next one.
 */
class AudioController internal constructor(
    private val context: Context,
    val queue: SnapshotStateList<IAudioItem>
) {
    var isPlaying by mutableStateOf(false)
        private set
    val currentItem: IAudioItem? get() = queue.firstOrNull()

    /**
     * The item start() last began; after queue edits it can differ from currentItem until start()
     * runs again.
     */
    private var playing: IAudioItem? = null
    private var playWhenReady = true
    private var player: MediaPlayer? = null
    /**
     * Set only by the current player's prepared listener and cleared by start(), so the player!!
     * reads that check it have a player.
     */
    private var prepared = false
    private var tts: TextToSpeech? = null
    private var ttsReady = false
    /**
     * Volatile because onDone changes it as well as callers.
     */
    @Volatile private var paragraph = 0

    /** Milliseconds for audio, the paragraph index for text-to-speech. */
    val currentPosition: Float
        get() = if (playing is TTSData) paragraph.toFloat() else if (prepared) player!!.currentPosition.toFloat() else 0f

    /** Seconds for audio, the paragraph count for text-to-speech. */
    val currentDuration: Long
        get() = when (val item = playing) {
            is TTSData -> item.paragraphs.size.toLong()
            else -> if (prepared) player!!.duration / 1000L else 0L
        }

    fun formattedPosition(): String = if (playing is TTSData) "$paragraph" else clock(currentPosition.toLong() / 1000)

    fun formattedDuration(): String = if (playing is TTSData) "$currentDuration" else clock(currentDuration)

    /**
     * Example: 125000 ms becomes 125 s and then "02:05"; minutes never roll into hours, so 3725 s
     * reads "62:05".
     */
    private fun clock(seconds: Long) = "%02d:%02d".format(seconds / 60, seconds % 60)

    internal fun start() {
        player?.release()
        player = null
        prepared = false
        tts?.stop()
        playing = currentItem
        paragraph = 0
        // This is set before preparation, so the prepared listener starts playback only if no
        // pause came in the meantime.
        isPlaying = playing != null && playWhenReady
        when (val item = playing) {
            is AudioItem -> player = MediaPlayer().apply {
                setDataSource(item.url)
                setOnPreparedListener {
                    prepared = true
                    if (isPlaying) it.start()
                }
                prepareAsync()
            }
            is TTSData -> speak()
        }
    }

    private fun speak() {
        val item = playing as? TTSData ?: return
        // If the engine is not ready yet, the speak below does nothing, and the init callback
        // calls speak() again.
        val engine = tts ?: TextToSpeech(context) { status ->
            ttsReady = status == TextToSpeech.SUCCESS
            if (isPlaying) speak()
        }.also {
            tts = it
            it.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {}

                override fun onDone(utteranceId: String?) {
                    // Only the utterance for the current paragraph advances, so a callback with an
                    // index that a seek has replaced does nothing.
                    if (isPlaying && utteranceId == "$paragraph") {
                        paragraph++
                        speak()
                    }
                }
            })
        }
        if (ttsReady && paragraph < item.paragraphs.size) {
            // QUEUE_FLUSH drops any utterance still being spoken, so a seek or a resume replaces
            // it.
            engine.speak(item.paragraphs[paragraph], TextToSpeech.QUEUE_FLUSH, null, "$paragraph")
        }
    }

    internal fun play() {
        isPlaying = true
        // pause stopped the engine, so resuming re-speaks the paragraph from its start. Audio that
        // is not yet prepared is started by its prepared listener instead.
        if (playing is TTSData) speak() else if (prepared) player?.start()
    }

    internal fun pause() {
        isPlaying = false
        tts?.stop()
        if (prepared) player?.pause()
    }

    /** Drops the finished head count times and starts the new head. */
    internal fun skip(count: Int) {
        // A count past the queue's size empties it, and start() then clears playing and isPlaying.
        // A count of 0 restarts the head.
        repeat(count) { queue.removeFirstOrNull() }
        start()
    }

    fun playPause(onDone: () -> Unit) {
        if (isPlaying) pause() else play()
        onDone()
    }

    fun setPlayWhenReady(playWhenReady: Boolean): AudioController {
        this.playWhenReady = playWhenReady
        return this
    }

    fun seekTo(position: Long) {
        if (playing is TTSData) {
            paragraph = position.toInt()
            if (isPlaying) speak()
        } else if (prepared) {
            player?.seekTo(position.toInt())
        }
    }

    fun seekToNext(onDone: () -> Unit) {
        skip(1)
        onDone()
    }

    /** The queue keeps no history, so previous restarts the current item. */
    fun seekToPrevious(onDone: () -> Unit) {
        seekTo(0)
        onDone()
    }

    fun setItems(items: List<IAudioItem>, onDone: () -> Unit) {
        queue.clear()
        queue.addAll(items)
        // The comparison uses equals. AudioItem does not override it, so an AudioItem head counts
        // as unchanged only when it is the same instance.
        if (currentItem != playing) start()
        onDone()
    }
}
