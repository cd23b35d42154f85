/*
 * Draws the themed Listen icon for a podcast list item, invoked like a function.
 */
package com.sollario.livesdk.screens.podcast

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.R
import com.sollario.livesdk.ui.theme.localCustomColorPalette

/**
 *  The 'Listen' icon to display for a list item of a podcast
 * */
internal object PodcastViewerListenIcon {
    @Composable
    operator fun invoke() {
        // Padding precedes size, so the glyph keeps its full 22dp and the 4dp margin surrounds it,
        // giving a 30dp footprint; the label doubles as the accessibility description.
        Icon(
            ImageVector.vectorResource(R.drawable.play_circle_podcast), "Listen",
            modifier = Modifier
                .padding(4.dp)
                .size(22.dp), tint = localCustomColorPalette.current.iconTintColor
        )
    }
}
