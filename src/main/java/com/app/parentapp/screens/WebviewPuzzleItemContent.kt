/*
 * Renders one row of a lazy puzzle list: the puzzle at the given index with click and bookmark
 * callbacks, followed by a divider. The class holds the list and the handlers, so one instance can
 * serve every row through invoke.
 */
package com.app.parentapp.screens

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.data.model.PuzzleDetails
import com.sollario.livesdk.ui.shared.WebviewPuzzleItemScreen
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.viewmodels.WebviewPuzzleViewModel

internal class WebviewPuzzleItemContent(
    private val items: List<PuzzleDetails>,
    private val bookmarkClickHandler: (PuzzleDetails) -> Unit,
    private val viewModel: WebviewPuzzleViewModel,
    private val clickHandler: (Context, Activity, String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or this access throws.
        val item = items[index]

        WebviewPuzzleItemScreen(
            item,
            puzzleItemUpdatedListener = PuzzleClickAction(viewModel, clickHandler, item),
            bookmarkedClickListener = remember(bookmarkClickHandler) { BookmarkClickAction(bookmarkClickHandler) },
            true,
        )

        HorizontalDivider(
            thickness = 1.dp,
            color = LocalCustomColorPalette.current.dividerColor,
        )
    }
}
