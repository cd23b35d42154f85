package com.sollario.livesdk.screens.livescreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.ui.cards.AdvertCard
import com.sollario.livesdk.ui.cards.AuthorArticleCard
import com.sollario.livesdk.ui.cards.LongAuthorFocusedLongArticleCard
import com.sollario.livesdk.ui.cards.LargeArticleCard
import com.sollario.livesdk.ui.cards.LargeVideoCard
import com.sollario.livesdk.ui.cards.ListArticleCard
import com.sollario.livesdk.ui.cards.LongArticleCard
import com.sollario.livesdk.ui.cards.LongAuthorArticleCard
import com.sollario.livesdk.ui.cards.SectionColumnAuthorCard
import com.sollario.livesdk.ui.cards.SectionColumnCard
import com.sollario.livesdk.ui.cards.SectionGridCard
import com.sollario.livesdk.ui.cards.SectionRowCard
import com.sollario.livesdk.ui.cards.VerticalSideBySide
import com.sollario.livesdk.ui.cards.WebViewCard
import com.sollario.livesdk.ui.shared.AdViewModel
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.viewmodels.CardsToRender
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import kotlinx.coroutines.launch

/**
 * Draws one feed card chosen by the exact, case-sensitive cardType string, followed by its divider
 * and gap spacers. A type that matches no branch draws nothing. A call that omits adsVM builds a
 * new AdViewModel each time, because Kotlin evaluates default arguments on every call.
 */
@Composable
fun HandleCards(
  cardToDraw: CardsToRender,
  index: Int,
  guid: String,
  viewModel: LiveScreenViewModel,
  context: Context,
  sectionName: String?,
  pager: PagerState?,
  snackbarHostState: SnackbarHostState? = null,
  navigateToScreen: (String) -> Unit,
  nonArticleCount: Int,
  adsVM: AdViewModel = AdViewModel()
) {


  // This scope is tied to this composition and is shared by the bookmark snackbars and the pager
  // scrolls started from the card callbacks below.
  val coroutineScope = rememberCoroutineScope()
  if (cardToDraw.cardType == "LargeArticleCard") {
    // An empty articleCards gives null here, and LargeArticleCard is still drawn with null data.
    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0] as ArticleCardData
    } else null
    LargeArticleCard(
      cardData = data,
      selectAction = {
        val uniqueId = data?.uniqueId ?: " "
        val articleFeedGuid = data?.articleFeedGuid ?: ""
        val itemPosition = (data?.itemIndex?: 0) - nonArticleCount
        viewModel.selectArticle(uniqueId, "", articleFeedGuid, itemPosition, data?.sectionName, data?.category, data)
      }, { viewModel.pressedAudio(it) }, {
        // The share event is tracked before the share itself starts, and only for this card type.
        viewModel.trackArticleShareEvent(it)
        viewModel.pressedShare(it, context)
      }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

  } else if (cardToDraw.cardType == "DoubleArticleCard") {
    val card1 = if (cardToDraw.articleCards.count() > 0) {
      (cardToDraw.articleCards[0] as ArticleCardData).cardInfo
    } else null

    val card2 = if (cardToDraw.articleCards.count() > 1) {
      (cardToDraw.articleCards[1] as ArticleCardData).cardInfo
    } else null

    //add spacing if the next card is of a different type
    val doubleColCache = viewModel.getPageCacheItem(guid, index + 1)
    // A gap is needed only when a cached card follows and it has a different type. The last card,
    // with nothing cached after it, gets no gap, and neither does a run of double cards.
    val spacing = doubleColCache != null && doubleColCache.cardType != "DoubleArticleCard"
    // The third argument reads articleCards[0] with no count check, so this branch expects at
    // least one entry. The fourth argument may be null.
    VerticalSideBySide(
      card1,
      card2,
      cardToDraw.articleCards[0] as ArticleCardData,
      if (cardToDraw.articleCards.count() > 1) cardToDraw.articleCards[1] as ArticleCardData else null,
      viewModel = viewModel,
      context = context,
      sectionName = sectionName,
      index = index,
      selectArticle = {
        viewModel.selectArticle(
          it.uniqueId, "", it.articleFeedGuid, (it.itemIndex ?: 0) - nonArticleCount, cardToDraw.sectionName, it.category, it
        )
      },
      { viewModel.pressedAudio(it) },
      { viewModel.pressedShare(it, context) }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }

    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

    //draw spacing if next is not a double column
    if (spacing == true) {
      // This 24dp gap sits below the divider, so the divider stays attached to this card.
      Spacer(Modifier.fillMaxWidth().height(24.dp))
    }


  } else if (cardToDraw.cardType == "LongArticleCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0] as ArticleCardData
    } else null
    //add spacing if the next card is of a different type
    val doubleColCache = viewModel.getPageCacheItem(guid, index + 1)
    // Same rule as the double cards: the gap appears only before a following card of another type.
    val spacing = doubleColCache != null && doubleColCache.cardType != "LongArticleCard"
    LongArticleCard(
      cardData = data,
      selectAction = {
        val uniqueId = data?.uniqueId ?: ""
        val articleFeedGuid = data?.articleFeedGuid ?: ""
        val itemPosition = (data?.itemIndex?: 0) - nonArticleCount
        val cardSectionName = data?.sectionName ?: sectionName
        viewModel.selectArticle(uniqueId, "", articleFeedGuid, itemPosition, cardSectionName, data?.category, data)
      }, { viewModel.pressedAudio(it) }, { viewModel.pressedShare(it, context) }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )
    if (spacing == true) {
      Spacer(Modifier.fillMaxWidth().height(24.dp))
    }


  } else if (cardToDraw.cardType == "ListArticleCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0] as ArticleCardData
    } else null
    // Without data, neither the card nor its divider is drawn.
    if (data != null) {
      ListArticleCard(data,data.itemIndex ?: 0,selectArticle = {
        viewModel.selectArticle(
          data.uniqueId, "", data.articleFeedGuid, (data.itemIndex ?: 0) - nonArticleCount, data.sectionName, data.category, data
        )
      },
        { viewModel.pressedAudio(it) },
        { viewModel.pressedShare(it, context) }){ card, cancelBookmarkAction ->
        bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)

      }

      Spacer(
        Modifier
          .fillMaxWidth()
          .height(3.dp)
          .padding(horizontal = 16.dp)
          .background(localCustomColorPalette.current.dividerColor)
      )
    }



  } else if (cardToDraw.cardType == "LargeVideoCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0] as ArticleCardData
    } else null

    if (data != null) {
      // The top gap is skipped for the first card so the screen does not open with blank space.
      if (index > 0) {
        Spacer(Modifier.fillMaxWidth().height(24.dp))
      }
      // The select action is empty, so tapping the video body does not open an article. Bookmarks
      // go through bookMarkVideo rather than bookmarkArticle.
      LargeVideoCard(
        data, viewModel = viewModel, {}, {
          viewModel.pressedAudio(it)
        }, {
          viewModel.pressedShare(it, context)
        }) { card, cancelBookmarkAction ->
        bookMarkVideo(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
    }

    // This divider is drawn even when there is no data, unlike the list card branch.
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

  } else if (cardToDraw.cardType == "Advert") {
    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0] as ArticleCardData
    } else null
    if (data != null) {
      // The click action is empty, and the shared adsVM carries ad state across adverts.
      AdvertCard(
        data, viewModel, context, {}, index, adsVM
      )

    }
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

  } else if (cardToDraw.cardType == "AuthorArticleCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0] as ArticleCardData
    } else null
    if (data != null) {
      // This card gets no divider. The bookmark passes the outer data instead of the card given to
      // the callback.
      AuthorArticleCard(
        context = context,
        sectionName = data.sectionName,
        cardData = data,
        viewModel = viewModel,
        nonArticleCount = nonArticleCount,
      ) { card, cancelBookmarkAction ->
        bookmarkArticle(data, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
    }


  } else if (cardToDraw.cardType == "LongAuthorArticleCard") {
    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0] as ArticleCardData
    } else null

    LongAuthorArticleCard(
      cardData = data, selectAction = {
        val uniqueId = data?.uniqueId ?: ""
        val articleFeedGuid = data?.articleFeedGuid ?: ""
        val itemPosition = (data?.itemIndex?: 0) - nonArticleCount
        val cardSectionName = data?.sectionName ?: sectionName
        viewModel.selectArticle(uniqueId, "", articleFeedGuid, itemPosition, cardSectionName, data?.category, data)
      }, { viewModel.pressedAudio(it) }, { viewModel.pressedShare(it, context) }) { card, cancelBookmarkAction ->
      data?.let { data1 ->
        bookmarkArticle(data1, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
    }

    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

  } else if (cardToDraw.cardType == "AuthorFocusedLongArticleCard") {

    val data = if (cardToDraw.articleCards.count() > 0) {
      cardToDraw.articleCards[0] as ArticleCardData
    } else null

    //add spacing if the next card is of a different type
    val doubleColCache = viewModel.getPageCacheItem(guid, index + 1)
    val spacing = doubleColCache != null && doubleColCache.cardType != "AuthorFocusedLongArticleCard"

    LongAuthorFocusedLongArticleCard(
      cardData = data, selectAction = {
        val uniqueId = data?.uniqueId ?: ""
        val articleFeedGuid = data?.articleFeedGuid ?: ""
        val itemPosition = (data?.itemIndex ?: 0) - nonArticleCount
        val cardSectionName = data?.sectionName ?: sectionName
        viewModel.selectArticle(uniqueId, "", articleFeedGuid, itemPosition, cardSectionName, data?.category, data)
      }, { viewModel.pressedAudio(it) }, { viewModel.pressedShare(it, context) }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }

    Spacer(
      Modifier
        .fillMaxWidth()
        .height(3.dp)
        .padding(horizontal = 16.dp)
        .background(localCustomColorPalette.current.dividerColor)
    )

    if (spacing == true) {
      Spacer(Modifier.fillMaxWidth().height(24.dp))
    }

  } else if (cardToDraw.cardType == "SectionColumn") {

    SectionColumnCard(
      viewModel = viewModel, cardToDraw.articleCards[0] as ArticleCardData,
      {

        // The click is tracked before the scroll starts, using the pager's page at that moment.
        viewModel.trackMoreArticlesClicked(pager?.currentPage)
        coroutineScope.launch {
          // scroll the pager to the section with this feed guid
          val page = viewModel.theSections().indexOfFirst { item -> item.feedGuid == it }
          if (page >= 0) {
            pager?.animateScrollToPage(page)
          }
        }
      }, { viewModel.pressedAudio(it) }) { card, cancelBookmarkAction ->
      bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
    }

  } else if (cardToDraw.cardType == "SectionRow") {
    var feedGuid = ""
    // A missing section gives an empty guid. If hasSection rejects the guid, the whole card is
    // left out.
    feedGuid = (cardToDraw.articleCards[0] as ArticleCardData).cardInfo?.section?.feedGuid ?: ""
    if (viewModel.hasSection(feedGuid)) {
      SectionRowCard(
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        cardToDraw.articleCards[0] as ArticleCardData,
        { feedGuid, sectionName ->


          viewModel.trackMoreArticlesClicked(pager?.currentPage)
          // The match is case-sensitive. Sections whose name contains "Best Of" open the feed
          // screen instead of scrolling the pager.
          if (sectionName.contains("Best Of")) {
            // The route uses the card's own section guid, not the feedGuid passed to the lambda,
            // and appends " /Best of" exactly as written.
            val route =
              Screens.FeedScreen.route + "/" + (cardToDraw.articleCards[0] as ArticleCardData)?.cardInfo?.section?.feedGuid + " /Best of"
            navigateToScreen(route)
            // Returning here skips the pager scroll below.
            return@SectionRowCard
          }

          coroutineScope.launch {
            // scroll the pager to the section with this feed guid
            val page = viewModel.theSections().indexOfFirst { item -> item.feedGuid == feedGuid }
            if (page >= 0) {
              pager?.animateScrollToPage(page)
            }
          }
        },
        { viewModel.pressedAudio(it) }) { card, cancelBookmarkAction ->
        bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
    }

  } else if (cardToDraw.cardType == "SectionGrid") {
    var feedGuid = ""
    feedGuid = (cardToDraw.articleCards[0] as ArticleCardData).cardInfo?.section?.feedGuid ?: ""

    if (viewModel.hasSection(feedGuid)) {
      SectionGridCard(
        viewModel = viewModel,
        cardToDraw.articleCards[0] as ArticleCardData,
        0,
        { _, guid ->


          viewModel.trackMoreArticlesClicked(pager?.currentPage)
          coroutineScope.launch {
            // scroll the pager to the section with this feed guid
            val page = viewModel.theSections().indexOfFirst { item -> item.feedGuid == guid }
            if (page >= 0) {
              pager?.animateScrollToPage(page)
            }
          }
        }, { viewModel.pressedAudio(it) }) { card, cancelBookmarkAction ->
        bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
      // Grid cards are always followed by a 24dp gap, whatever comes next.
      Spacer(Modifier.fillMaxWidth().height(24.dp))
    }

  } else if (cardToDraw.cardType == "SectionColumnAuthor") {
    var feedGuid = ""
    feedGuid = (cardToDraw.articleCards[0] as ArticleCardData).cardInfo?.section?.feedGuid ?: ""
    if (viewModel.hasSection(feedGuid)) {
      //add spacing if the next card is of a different type
      val doubleColCache = viewModel.getPageCacheItem(guid, index + 1)
      // The spacing rule looks up the next card only after hasSection has passed.
      val spacing = doubleColCache != null && doubleColCache.cardType != "SectionColumnAuthor"
      SectionColumnAuthorCard(
        viewModel = viewModel,
        cardToDraw.articleCards[0] as ArticleCardData,
        {


          viewModel.trackMoreArticlesClicked(pager?.currentPage)
          coroutineScope.launch {
            // scroll the pager to the section with this feed guid
            val page = viewModel.theSections().indexOfFirst { item -> item.feedGuid == it }
            if (page >= 0) {
              pager?.animateScrollToPage(page)
            }
          }
        }, { viewModel.pressedAudio(it) }) { card, cancelBookmarkAction ->
        bookmarkArticle(card, snackbarHostState, coroutineScope, viewModel, cancelBookmarkAction)
      }
      if (spacing == true) {
        Spacer(Modifier.fillMaxWidth().height(24.dp))
      }
    }
  } else if (cardToDraw.cardType == "WebviewCard") {


    // The web view card gets no divider or gap, and it reads articleCards[0] without a count
    // check.
    WebViewCard(
      cardToDraw.articleCards[0] as ArticleCardData
    )
  }
}
