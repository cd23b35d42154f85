/*
 * Draws a bookmarked article as a LongArticleCard that receives its click, audio, share and
 * bookmark actions. An optional divider follows the card. The grid version passes every argument
 * on unchanged.
 */
package com.sollario.livesdk.screens.mycontent.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.ui.cards.LongArticleCard
import com.sollario.livesdk.ui.theme.localCustomColorPalette

/** A bookmarked article's row; [isCut] draws the line that parts it from the next. */
@Composable
fun ArticleBookmarkListItem(
    modifier: Modifier, articleCardData: ArticleCardData, contentType: String, articleClickAction: () -> Unit,
    shareAction: (ArticleCardData) -> Unit, audioAction: (ArticleCardData) -> Unit,
    pressedBookmark: (ArticleCardData, () -> Unit) -> Unit, isCut: Boolean
) {
    Column(modifier) {
        LongArticleCard(articleCardData, articleClickAction, audioAction, shareAction, pressedBookmark)
        // The divider is drawn only when isCut is true.
        if (isCut) HorizontalDivider(color = localCustomColorPalette.current.dividerColor)
    }
}

/** A grid cell holds the same card as a list row. */
@Composable
fun ArticleBookmarkGridItem(
    modifier: Modifier, articleCardData: ArticleCardData, contentType: String, articleClickAction: () -> Unit,
    shareAction: (ArticleCardData) -> Unit, audioAction: (ArticleCardData) -> Unit,
    pressedBookmark: (ArticleCardData, () -> Unit) -> Unit, isCut: Boolean
) = ArticleBookmarkListItem(modifier, articleCardData, contentType, articleClickAction, shareAction, audioAction, pressedBookmark, isCut)
