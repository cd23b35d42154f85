package com.sollario.livesdk.ui.shared

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.data.model.PuzzleDetails
import com.sollario.livesdk.screens.puzzles.BookmarkIcon
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette

/** A row of the puzzle list: its title opens the puzzle, its icon bookmarks it. */
@Composable
fun WebviewPuzzleItemScreen(
    puzzleDetails: PuzzleDetails,
    puzzleItemUpdatedListener: (Context, Activity) -> Unit,
    bookmarkedClickListener: (PuzzleDetails) -> Unit,
    showBookmark: Boolean,
) {
    val context = LocalContext.current
    Row(
        Modifier.fillMaxWidth().clickable { puzzleItemUpdatedListener(context, context as Activity) }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(puzzleDetails.title, Modifier.weight(1f), color = LocalCustomColorPalette.current.textColor)
        if (showBookmark) {
            IconToggleButton(puzzleDetails.bookmarkStatus, { bookmarkedClickListener(puzzleDetails) }) {
                BookmarkIcon(puzzleDetails)
            }
        }
    }
}
