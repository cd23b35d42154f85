/*
 * Renders a small tinted icon whose drawable switches between two resources according to the
 * puzzle's bookmark flag, so it changes only when recomposition supplies a puzzle with a different
 * status.
 */
package com.sollario.livesdk.screens.puzzles

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.R
import com.sollario.livesdk.data.model.PuzzleItem
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette

// Composable function for displaying the bookmark icon
@Composable
internal fun BookmarkIcon(puzzleItem: PuzzleItem) {
    // Determine which icon to show based on bookmark status
    val icon = if (puzzleItem.bookmarkStatus) R.drawable.bookmarked else R.drawable.unbookmarked
    // The tint comes from the custom palette's composition local, so it follows whatever palette
    // the enclosing theme provides.
    Icon(
        painter = painterResource(icon),
        contentDescription = "Action Bookmark",
        modifier = Modifier
            .padding(2.dp),
        tint = LocalCustomColorPalette.current.iconTintColor
    )
}
