/*
 * Renders the play screen's vertical feed, where each entry is either a video card or an advert.
 * VideoList walks the CardsToRender list in a LazyColumn and picks an advert card or VideoListCard
 * by the entry's cardType. It separates entries with a spacer and a divider. VideoListCard builds
 * a video player, section label, headline, relative publish time and share/save actions from the
 * entry's first article. On narrower screens each card writes its measured pixel width into one
 * MutableState created in VideoList, and that width feeds the video URL request.
 */
package com.sollario.livesdk.screens.play

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.ui.cards.AdvertCard
import com.sollario.livesdk.ui.shared.AdViewModel
import com.sollario.livesdk.ui.shared.ArticleActions
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.util.getTimeAgo
import com.sollario.livesdk.viewmodels.CardsToRender
import com.sollario.livesdk.viewmodels.PlayScreenViewModel

@Composable
fun VideoList(
    viewModel: PlayScreenViewModel,
    navHostController: NavHostController,
    cardsToRender: List<CardsToRender>,
    audioClicked: (ArticleCardData) -> Unit,
    sharedClicked: (ArticleCardData) -> Unit,
    bookmarkClicked: (ArticleCardData, () -> Unit) -> Unit,
) {

    val context = LocalContext.current
    // Measured card width in pixels, shared by every card in the list. It starts at 0, so a card
    // composed before any onSizeChanged callback asks for a video URL with width 0. A later write
    // triggers recomposition with the real width.
    val width = remember {
        mutableStateOf(0)
    }
    val configuration = LocalConfiguration.current

    // For example, any landscape screen gives 220dp, a 700dp portrait screen gives 64dp and a
    // 400dp portrait screen gives 0dp. VideoListCard applies this value only when isTablet is
    // true.
    val paddingValue = when {
        // Landscape: large fixed horizontal padding
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 220.dp
        // Wide portrait screens get a moderate padding, narrow ones none
        configuration.screenWidthDp > 640 -> 64.dp
        else -> 0.dp
    }

    // This is width-based only, so it holds in either orientation. An 800dp-wide landscape phone
    // counts as a tablet and gets 220dp padding. A 620dp portrait screen counts as a tablet but
    // gets 0dp padding, because 620 is not above 640.
    val isTablet: Boolean = configuration.screenWidthDp.dp > 600.dp

    // Constructed directly on each composition of VideoList and handed to every advert card in
    // this list.
    val adsVM = AdViewModel()

    LazyColumn {
        itemsIndexed(cardsToRender) { index, item ->
            if (index > 0) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                )
            }
            // A non-advert entry with an empty articleCards list draws nothing but the trailing
            // divider. The size check guarantees the index-0 reads in VideoListCard.
            if (item.cardType != "Advert") {
                item.articleCards.takeIf { it.size > 0 }?.let {
                    VideoListCard(
                        isTablet,
                        width,
                        viewModel,
                        navHostController,
                        paddingValue,
                        it,
                        item,
                        audioClicked,
                        sharedClicked,
                        bookmarkClicked,
                    )

                }
            } else {
                // An advert uses only its first article. An empty list shows no advert, but the
                // divider below is still drawn.
                val data = item.articleCards.let { if (it.size > 0) it[0] else null }
                if (data != null) {
                    AdvertCard(data, viewModel, context, {}, index, adsVM)
                }
            }
            // Padding comes before background, so the 3dp divider is coloured only inside the 16dp
            // side insets. It follows every entry, including the last.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .padding(horizontal = 16.dp)
                    .background(LocalCustomColorPalette.current.dividerColor)
            )
        }

    }
}

@Composable
fun VideoListCard(
    isTablet: Boolean,
    width: MutableState<Int>,
    viewModel: PlayScreenViewModel,
    navHostController: NavHostController,
    paddingValue: Dp,
    articleCardData: ArrayList<ArticleCardData>,
    item: CardsToRender,
    audioClicked: (ArticleCardData) -> Unit,
    sharedClicked: (ArticleCardData) -> Unit,
    bookmarkClicked: (ArticleCardData, () -> Unit) -> Unit,
) {
    // The tablet branch never updates width, so getVideoUrl receives whatever a non-tablet card
    // last wrote, or 0.
    val modifier = if (isTablet) {
        Modifier
            .fillMaxSize()
            .padding(horizontal = paddingValue)
    } else {
        Modifier
            .onSizeChanged {
                width.value = it.width
            }
    }
    Column(modifier) {
        // The first argument is true when the viewer lacks video access. articleCardData is the
        // same list as item.articleCards, and the caller ensures it is non-empty.
        VideoWebview(
            !viewModel.hasAccess(MediaItems.VIDEO),
            articleCardData[0].getVideoUrl(width.value),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RectangleShape),
            navHostController
        )
        // Fall back to the category when the section name is empty
        var sectionName = item.articleCards[0].sectionName
        // An empty section name falls back to the category. A null category becomes an empty
        // string, and then the label is skipped entirely.
        if (sectionName.isEmpty()) {
            sectionName = item.articleCards[0].category ?: ""
        }
        if (sectionName.isNotEmpty()) {
            Text(
                text = sectionName,
                color = LocalCustomColorPalette.current.textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.headlineLarge,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 20.dp)

            )
        }
        val articleHeadline = item.articleCards[0].articleHeadline
        Text(
            text = articleHeadline,
            color = LocalCustomColorPalette.current.textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp)

        )
        // Bottom alignment keeps the timestamp and the action icons on one baseline row beneath
        // the headline.
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            Column {
                // getTimeAgo turns the first article's publishedDate into a relative label.
                Text(
                    text = getTimeAgo(item.articleCards[0].publishedDate),
                    color = LocalCustomColorPalette.current.secondaryTextColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp,
                        lineHeight = 19.sp,
                    )
                )
            }
            // This is the row's only weighted child, so it takes all leftover width and pushes the
            // actions to the right edge.
            Spacer(modifier = Modifier.weight(2f))
            // When cardInfo is null, both the bookmark icon and the share icon default to shown.
            Column {
                // Share & Save Icons
                ArticleActions(
                    data = item.articleCards[0],
                    showBookmarkIcon = item.articleCards[0].cardInfo?.showBookmarkIcon ?: true,
                    showShareIcon = item.articleCards[0].cardInfo?.showShareIcon ?: true,
                    {},
                    sharedClicked,
                    audioClicked,
                    bookmarkClicked,
                    false

                )

            }
        }
    }
}
