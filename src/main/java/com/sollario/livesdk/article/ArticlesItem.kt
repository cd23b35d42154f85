/*
 * A Gson model of a feed article where SerializedName maps server keys onto differently named
 * properties, such as url to shareLink and body to description. description is typed Any, so it
 * can hold either a string or a list. bookmarkStatus is mutable. card is left out of JSON because
 * Gson skips transient fields by default.
 */
package com.sollario.livesdk.article

import com.google.gson.annotations.SerializedName
import com.sollario.livesdk.data.model.ArticleCardData

/** One article of a feed as the article viewer shows it, read from the feed's JSON. */
class ArticlesItem(
    @SerializedName("uniqueId") val uniqueID: String? = null,
    @SerializedName("url") val shareLink: String? = null,
    @SerializedName("articleHeadline") val headline: String? = null,
    val author: String? = null,
    @SerializedName("publishedDate") val publishDateTime: String? = null,
    // The article's text: one HTML string, or a list read by the description tag's number.
    @SerializedName("body") val description: Any? = null,
    val images: List<ImagesItem?>? = null,
    val videos: List<Any?>? = null,
    val audioFile: String? = null,
    val articleFeedGuid: String? = null,
    var bookmarkStatus: Boolean? = null,
) {
    /** The same article as the feed's card: the form bookmarks and the audio queue keep. */
    @Transient
    var card: ArticleCardData? = null
}

/**
 * Both fields are nullable, and an article's images list may also hold null entries.
 */
class ImagesItem(val image: String? = null, val imageCaption: String? = null)
