package com.sollario.livesdk.data.model

import android.text.Html
import com.sollario.livesdk.Shareable
import com.sollario.reader_sdk.component.text_to_speech.TTSData

/** One article (or advert) of a feed, as the content server sends it and as bookmarks keep it. */
data class ArticleCardData(
    val uniqueId: String = "",
    override val articleHeadline: String = "",
    val author: String? = null,
    val publishedDate: String? = null,
    val imageUrl: String? = null,
    val description: String? = null,
    val body: String? = null,
    override val url: String? = null,
    val videoURL: String? = null,
    val articleFeedGuid: String = "",
    val sectionName: String = "",
    val category: String? = null,
    val cardType: String? = null,
    val headlineStyle: String? = null,
    val cardInfo: CardInfo? = null,
    var itemIndex: Int? = null,
    var bookmarked: Boolean = false,
) : Shareable {
    fun isBookmarked() = bookmarked

    /** The article read aloud: its headline, then each paragraph of its text. */
    fun toAudioItem() = TTSData(
        articleHeadline,
        listOf(articleHeadline) + Html.fromHtml((body ?: description).orEmpty(), Html.FROM_HTML_MODE_LEGACY)
            .toString().split('\n').filter { it.isNotBlank() }
    )
}

/** How a card is drawn: the section a section card links to, its icons, and an advert's slot. */
data class CardInfo(
    val section: CardSection? = null,
    val showBookmarkIcon: Boolean? = null,
    val showShareIcon: Boolean? = null,
    val phonesize: String? = null,
    val tabletsize: String? = null,
    val networkid: String? = null,
    val adunit: String? = null,
    val adunittablet: String? = null,
    val adunitandroid: String? = null,
    val adunitandroidtablet: String? = null,
    val targettingandroid: String? = null,
    val values: Map<String, Any>? = null,
)

data class CardSection(val name: String? = null, val feedGuid: String? = null)
