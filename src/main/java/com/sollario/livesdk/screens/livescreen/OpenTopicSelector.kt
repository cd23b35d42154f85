/*
 * Takes no arguments; each call posts a new TOPIC_SELECTOR ActionEvent to ActionEventBus.
 */
package com.sollario.livesdk.screens.livescreen

import com.sollario.livesdk.bus.ActionEventBus
import com.sollario.livesdk.bus.event.ActionEvent

internal object OpenTopicSelector: () -> Unit {
    override fun invoke() {
        ActionEventBus.sendActionEvent(
            ActionEvent("TOPIC_SELECTOR")
        )
    }
}
