package com.sollario.livesdk.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.R
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.ui.theme.localCustomColorPalette

/**
 * A card's audio, share and bookmark icons. onClick runs before any of them; the bookmark icon
 * follows the card's state, and bookmarkClicked gets the way to flip it back (an undo).
 */
@Composable
fun ArticleActions(
    data: ArticleCardData,
    showBookmarkIcon: Boolean,
    showShareIcon: Boolean,
    onClick: () -> Unit,
    sharedClicked: (ArticleCardData) -> Unit,
    audioClicked: (ArticleCardData) -> Unit,
    bookmarkClicked: (ArticleCardData, () -> Unit) -> Unit,
    showAudioIcon: Boolean,
) {
    var bookmarked by remember(data) { mutableStateOf(data.isBookmarked()) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (showAudioIcon) ActionIcon(R.drawable.headphones, "Listen") { onClick(); audioClicked(data) }
        if (showShareIcon) ActionIcon(R.drawable.share, "Share") { onClick(); sharedClicked(data) }
        if (showBookmarkIcon) {
            ActionIcon(if (bookmarked) R.drawable.bookmarked else R.drawable.unbookmarked, "Bookmark") {
                onClick()
                bookmarkClicked(data) { bookmarked = !bookmarked }
                bookmarked = data.isBookmarked()
            }
        }
    }
}

@Composable
private fun ActionIcon(icon: Int, description: String, onClick: () -> Unit) {
    Icon(
        painterResource(icon), description, Modifier.size(40.dp).clickable(onClick = onClick).padding(8.dp),
        tint = localCustomColorPalette.current.iconColor
    )
}
