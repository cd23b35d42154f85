/*
 * Article and section cards for the feed screens. Every public card variant funnels into the
 * private ArticleCard, and the variants differ only in headline size and whether the author and
 * description show. Section cards add a clickable section name above the article. Clicks go either
 * to caller-supplied actions or to LiveScreenViewModel.selectArticle through the open helper.
 * Empty placeholders and a fixed-height WebView card complete the set.
 */
package com.sollario.livesdk.ui.cards

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.data.model.CardInfo
import com.sollario.livesdk.data.model.CardSection
import com.sollario.livesdk.ui.shared.ArticleActions
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.FontUtils
import com.sollario.livesdk.util.getTimeAgo
import com.sollario.livesdk.viewmodels.AbstractViewModel
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

/**
 * CardAction acts on one article; CardBookmark also takes a no-argument callback alongside the
 * article.
 */
private typealias CardAction = (ArticleCardData) -> Unit
private typealias CardBookmark = (ArticleCardData, () -> Unit) -> Unit

/**
 * The biggest headline, 24sp, with description; a null cardData draws nothing.
 */
@Composable
fun LargeArticleCard(cardData: ArticleCardData?, selectAction: () -> Unit, audioAction: CardAction, shareAction: CardAction, bookmarkAction: CardBookmark) =
    ArticleCard(cardData, selectAction, audioAction, shareAction, bookmarkAction, headlineSize = 24.sp, showDescription = true)

/**
 * The default 18sp headline, with description.
 */
@Composable
fun LongArticleCard(cardData: ArticleCardData?, selectAction: () -> Unit, audioAction: CardAction, shareAction: CardAction, bookmarkAction: CardBookmark) =
    ArticleCard(cardData, selectAction, audioAction, shareAction, bookmarkAction, showDescription = true)

/**
 * The default headline size, with author and description.
 */
@Composable
fun LongAuthorArticleCard(cardData: ArticleCardData?, selectAction: () -> Unit, audioAction: CardAction, shareAction: CardAction, bookmarkAction: CardBookmark) =
    ArticleCard(cardData, selectAction, audioAction, shareAction, bookmarkAction, showAuthor = true, showDescription = true)

/**
 * A 20sp headline with author and description.
 */
@Composable
fun LongAuthorFocusedLongArticleCard(cardData: ArticleCardData?, selectAction: () -> Unit, audioAction: CardAction, shareAction: CardAction, bookmarkAction: CardBookmark) =
    ArticleCard(cardData, selectAction, audioAction, shareAction, bookmarkAction, headlineSize = 20.sp, showAuthor = true, showDescription = true)

/**
 * A compact 16sp headline with no author or description.
 */
@Composable
fun ListArticleCard(cardData: ArticleCardData, index: Int, selectArticle: () -> Unit, audioAction: CardAction, shareAction: CardAction, bookmarkAction: CardBookmark) =
    ArticleCard(cardData, selectArticle, audioAction, shareAction, bookmarkAction, headlineSize = 16.sp)

/**
 * Draws as an ordinary article card with a 20sp headline; no video is embedded.
 */
@Composable
fun LargeVideoCard(
    articleCardData: ArticleCardData, viewModel: AbstractViewModel, articleClicked: () -> Unit,
    pressedAudio: CardAction, pressedShare: CardAction, pressedBookmark: CardBookmark
) = ArticleCard(articleCardData, articleClicked, pressedAudio, pressedShare, pressedBookmark, headlineSize = 20.sp)

/**
 * Opens the article through the view model with its index shifted back by nonArticleCount, and
 * shares using the given context.
 */
@Composable
fun AuthorArticleCard(
    context: Context, sectionName: String, cardData: ArticleCardData, viewModel: LiveScreenViewModel, nonArticleCount: Int,
    bookmarkAction: CardBookmark
) = ArticleCard(
    cardData, { viewModel.open(cardData, nonArticleCount) }, viewModel::pressedAudio, { viewModel.pressedShare(it, context) },
    bookmarkAction, showAuthor = true
)

/** Two cards side by side; the second place stays empty without a second article. */
@Composable
fun VerticalSideBySide(
    card1: CardInfo?, card2: CardInfo?, data1: ArticleCardData, data2: ArticleCardData?, viewModel: LiveScreenViewModel,
    context: Context, sectionName: String?, index: Int, selectArticle: CardAction, audioAction: CardAction,
    shareAction: CardAction, bookmarkAction: CardBookmark
) {
    // Each slot has weight 1, so a missing second article leaves an empty half rather than
    // stretching the first; the empty slot's click does nothing.
    Row {
        listOf(data1, data2).forEach { data ->
            Box(Modifier.weight(1f)) {
                ArticleCard(data, { data?.let(selectArticle) }, audioAction, shareAction, bookmarkAction, headlineSize = 16.sp)
            }
        }
    }
}

/**
 * Section taps pass the section's feed guid, or an empty string when it has none.
 */
@Composable
fun SectionColumnCard(viewModel: LiveScreenViewModel, cardData: ArticleCardData, sectionClick: (String) -> Unit, audioAction: CardAction, bookmarkAction: CardBookmark) =
    SectionCard(viewModel, cardData, { sectionClick(it.feedGuid ?: "") }, audioAction, bookmarkAction)

/**
 * Same as the column card, except the article card shows the author.
 */
@Composable
fun SectionColumnAuthorCard(viewModel: LiveScreenViewModel, cardData: ArticleCardData, sectionClick: (String) -> Unit, audioAction: CardAction, bookmarkAction: CardBookmark) =
    SectionCard(viewModel, cardData, { sectionClick(it.feedGuid ?: "") }, audioAction, bookmarkAction, showAuthor = true)

/**
 * The callback gets the feed guid and then the section name, each empty when missing.
 */
@Composable
fun SectionRowCard(
    viewModel: LiveScreenViewModel, snackbarHostState: SnackbarHostState?, cardData: ArticleCardData,
    sectionClick: (feedGuid: String, sectionName: String) -> Unit, audioAction: CardAction, bookmarkAction: CardBookmark
) = SectionCard(viewModel, cardData, { sectionClick(it.feedGuid ?: "", it.name ?: "") }, audioAction, bookmarkAction)

/**
 * Unlike SectionRowCard, the callback gets the name first and the guid second.
 */
@Composable
fun SectionGridCard(
    viewModel: LiveScreenViewModel, cardData: ArticleCardData, index: Int,
    sectionClick: (sectionName: String, feedGuid: String) -> Unit, audioAction: CardAction, bookmarkAction: CardBookmark
) = SectionCard(viewModel, cardData, { sectionClick(it.name ?: "", it.feedGuid ?: "") }, audioAction, bookmarkAction)

@Composable
fun WebViewCard(cardData: ArticleCardData) {
    // The URL is loaded only when the view is created, so later changes to cardData.url do not
    // reload it; with no URL the view stays blank.
    AndroidView({ WebView(it).apply { cardData.url?.let(::loadUrl) } }, Modifier.fillMaxWidth().height(250.dp))
}

@Composable
fun EmptyArticleCard() {
    // A 200dp block in the divider colour, shown in place of a card.
    Box(Modifier.padding(16.dp).fillMaxWidth().height(200.dp).background(localCustomColorPalette.current.dividerColor))
}

@Composable
fun EmptyVerticalSideBySide() {
    Row(Modifier.padding(8.dp)) {
        // Two equal placeholder blocks, matching the two slots of VerticalSideBySide.
        repeat(2) {
            Box(Modifier.weight(1f).padding(8.dp).height(120.dp).background(localCustomColorPalette.current.dividerColor))
        }
    }
}

/**
 * Converts the card's item index by subtracting nonArticleCount: itemIndex 5 with a count of 2
 * gives 3. A null itemIndex counts as 0, which would give -2 in the same case.
 */
private fun LiveScreenViewModel.open(data: ArticleCardData, nonArticleCount: Int = 0) =
    selectArticle(data.uniqueId, "", data.articleFeedGuid, (data.itemIndex ?: 0) - nonArticleCount, data.sectionName, data.category, data)

/** A section card: the linked section's name, which leads to that section, over the card's article. */
@Composable
private fun SectionCard(
    viewModel: LiveScreenViewModel, data: ArticleCardData, sectionClick: (CardSection) -> Unit, audioAction: CardAction,
    bookmarkAction: CardBookmark, showAuthor: Boolean = false
) {
    // Without a section the label is empty and tapping it does nothing.
    val section = data.cardInfo?.section
    Column {
        Text(
            section?.name ?: "",
            Modifier.fillMaxWidth().clickable { section?.let(sectionClick) }.padding(horizontal = 16.dp, vertical = 8.dp),
            color = localCustomColorPalette.current.textColor, fontWeight = FontWeight.Bold
        )
        // The share action is null, so the share icon is hidden on section cards.
        ArticleCard(data, { viewModel.open(data) }, audioAction, null, bookmarkAction, showAuthor = showAuthor)
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ArticleCard(
    data: ArticleCardData?, onClick: () -> Unit, audioAction: CardAction, shareAction: CardAction?, bookmarkAction: CardBookmark,
    headlineSize: TextUnit = 18.sp, showAuthor: Boolean = false, showDescription: Boolean = false
) {
    // A null card draws nothing at all, including no click area.
    if (data == null) return
    val colors = localCustomColorPalette.current
    // The whole card, image included, is one tap target; the padding sits inside it.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        // The image, section label, description and author each appear only when present; the
        // image fills the width at its own aspect ratio.
        data.imageUrl?.let { GlideImage(it, null, Modifier.fillMaxWidth().padding(bottom = 8.dp), contentScale = ContentScale.FillWidth) }
        if (data.sectionName.isNotEmpty()) Text(data.sectionName, color = colors.secondaryTextColor, fontSize = 13.sp)
        // Both weight and slant come from headlineStyle through FontUtils.
        Text(
            data.articleHeadline, color = colors.textColor, fontSize = headlineSize,
            fontWeight = FontUtils.convertStyleToFontWeight(data.headlineStyle), fontStyle = FontUtils.convertStyleToFontStyle(data.headlineStyle)
        )
        if (showDescription) data.description?.let { Text(it, color = colors.secondaryTextColor, fontSize = 14.sp) }
        if (showAuthor) data.author?.let { Text(it, color = colors.secondaryTextColor, fontSize = 13.sp) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(getTimeAgo(data.publishedDate), color = colors.secondaryTextColor, fontSize = 13.sp)
            Spacer(Modifier.weight(1f))
            // Icons default to shown: bookmark unless cardInfo turns it off, and share only when a
            // share action exists and cardInfo allows it. A missing cardInfo counts as allowing
            // both.
            ArticleActions(
                data, data.cardInfo?.showBookmarkIcon != false, shareAction != null && data.cardInfo?.showShareIcon != false, {},
                shareAction ?: {}, audioAction, bookmarkAction, true
            )
        }
    }
}
