/*
 * Renders the themed divider between podcast list entries, usable only inside a lazy list item
 * scope via the invoke extension.
 */
package com.sollario.livesdk.screens.podcast

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.ui.theme.localCustomColorPalette

/**
 *  The divider displayed between entries of the podcast list
 * */
internal object PodcastViewerDividerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Thickness is fixed; colour follows the palette.
        HorizontalDivider(
            thickness = 2.dp,
            color = localCustomColorPalette.current.dividerColor,
        )
    }
}
