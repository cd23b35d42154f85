package com.sollario.livesdk.screens.livescreen

import android.util.Log
import com.sollario.livesdk.bus.event.TopicSelectorUpdateEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects topic selector update events and logs them.
 */
internal val LiveScreenTopicCollector = FlowCollector<TopicSelectorUpdateEvent> { event ->
    if (event.action == "UPDATED") {
        // Only the exact, case-sensitive action "UPDATED" is logged; other actions are ignored.
        Log.v("UPDATED VIEW", "UPDATED")
    }
}
