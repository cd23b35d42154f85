/*
 * Two app-wide event buses built on shared flows that replay nothing and buffer up to 16 events.
 * Senders use tryEmit, which never suspends. Events sent while nothing collects are discarded.
 * Once a slow collector leaves 16 events unread, tryEmit returns false and the event is lost, and
 * the send functions ignore that result.
 */
package com.sollario.livesdk.bus

import com.sollario.livesdk.bus.event.ActionEvent
import com.sollario.livesdk.bus.event.TopicSelectorUpdateEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ActionEventBus {
    private val events = MutableSharedFlow<ActionEvent>(extraBufferCapacity = 16)

    /**
     * Returns a read-only view, so only sendActionEvent can emit.
     */
    fun actionEvents(): SharedFlow<ActionEvent> = events.asSharedFlow()

    fun sendActionEvent(event: ActionEvent) {
        events.tryEmit(event)
    }
}

object TopicSelectorEventBus {
    private val events = MutableSharedFlow<TopicSelectorUpdateEvent>(extraBufferCapacity = 16)

    fun topicSelectorUpdateEvents(): SharedFlow<TopicSelectorUpdateEvent> = events.asSharedFlow()

    fun sendTopicSelectorUpdateEvent(event: TopicSelectorUpdateEvent) {
        events.tryEmit(event)
    }
}
