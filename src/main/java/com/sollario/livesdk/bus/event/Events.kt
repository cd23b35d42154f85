/*
 * Each event carries a single string payload through its matching bus.
 */
package com.sollario.livesdk.bus.event

data class ActionEvent(val event: String)

data class TopicSelectorUpdateEvent(val action: String)
