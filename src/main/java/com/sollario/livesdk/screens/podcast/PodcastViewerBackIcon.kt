/*
 * Draws the podcast viewer's back arrow as a themed vector icon, called like a function through
 * the object's invoke operator.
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
 *  The icon to display for the podcast list viewers back button
 * */
internal object PodcastViewerBackIcon {
    @Composable
    operator fun invoke() {
        // Size is applied before padding, so the 24dp box holds a 16dp glyph; tint comes from the
        // current custom colour palette.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.back_arrow),
            contentDescription = "Back",
            modifier = Modifier
                .size(24.dp)
                .padding(4.dp),
            tint = localCustomColorPalette.current.iconTintColor,
        )
    }
}
