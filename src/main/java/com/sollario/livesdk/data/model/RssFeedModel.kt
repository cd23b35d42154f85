package com.sollario.livesdk.data.model

/** One entry of a podcast feed: the channel (title, description, image) or one of its episodes. */
data class RssFeedModel(
    var title: String = "",
    var description: String = "",
    var image: String = "",
    var pubdate: String = "",
    var itunesAuthor: String = "",
    var itunesDuration: String = "",
    var itunesSummary: String = "",
    var itunesEpisodeType: String = "",
    var contentEncoded: String = "",
    var enclosure: String = "",
    var link: String = "",
    var guid: String = ""
)
