package com.sollario.livesdk.screens.podcast

import androidx.compose.runtime.Composable

/**
 * Empty content slot of the podcast viewer
 * */
internal object PodcastViewerEmptySlot {
    /**
     * This emits no UI nodes, so it takes up no space in the layout.
     */
    @Composable
    operator fun invoke() {
        // Intentionally renders nothing
    }
}
