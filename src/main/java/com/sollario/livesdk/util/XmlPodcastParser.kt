package com.sollario.livesdk.util

import com.sollario.livesdk.data.model.RssFeedModel

interface XmlPodcastParser {
    /** The channel first, then its episodes. */
    fun parseFeed(rssXml: String): List<RssFeedModel>
}
