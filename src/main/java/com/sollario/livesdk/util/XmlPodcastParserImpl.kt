/*
 * Parses an RSS podcast feed string with an XmlPullParser into a flat list. The first entry is the
 * channel and the rest are its items in document order. One loop walks the events: while the list
 * is empty the channel collects title, description and image, then each item start opens a new
 * model that gathers fields until its end tag appends it. The factory is not namespace-aware by
 * default, so tag names are matched with their prefix, such as itunes:duration.
 */
package com.sollario.livesdk.util

import android.util.Log
import com.sollario.livesdk.data.model.RssFeedModel
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

class XmlPodcastParserImpl : XmlPodcastParser {

    override fun parseFeed(rssXml: String): List<RssFeedModel> {
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        parser.setInput(StringReader(rssXml))
        var event: Int = parser.eventType
        val feedModels: MutableList<RssFeedModel> = ArrayList<RssFeedModel>()
        var model: RssFeedModel? = null
        var channel: RssFeedModel? = null
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    if (parser.name == "channel") {
                        channel = RssFeedModel()
                    }
                    // This applies only while the list is empty, so item titles never reach the
                    // channel. A title inside the image element before its url overwrites the
                    // channel title, and any of these tags before a channel start tag throws
                    // NullPointerException.
                    if (feedModels.size == 0) {
                        when (parser.name) {
                            "title" -> {
                                channel!!.title = parser.nextText()
                            }
                            "description" -> {
                                channel!!.description = parser.nextText()
                            }
                            "url" -> {
                                // Changes a 3000 size to 300 in the image URL text, so w=3000
                                // becomes w=300. Adding the channel here means later title and
                                // description tags go only to items.
                                channel!!.image = parser.nextText().replace("w=3000","w=300").replace("h=3000","h=300")
                                feedModels.add(channel)
                            }
                        }
                    }
                    if (parser.name == "item") {
                        // A channel without an image is added when its first item opens.
                        if (feedModels.size == 0) feedModels.add(channel!!)
                        model = RssFeedModel()
                    } else if (model != null) {
                        when (parser.name) {
                            "title" -> {
                                // nextText reads the text and moves to the element's own end tag,
                                // so the END_TAG branch below never sees these closings; only the
                                // item end tag is needed there.
                                model.title = parser.nextText()
                            }
                            "pubDate" -> {
                                model.pubdate = parser.nextText()
                            }
                            "itunes:subtitle" -> {
                                // Both subtitle and author write itunesAuthor, so whichever comes
                                // later in the item is kept.
                                model.itunesAuthor = parser.nextText()
                            }
                            "itunes:duration" -> {
                                model.itunesDuration = parser.nextText()
                            }
                            "itunes:author" -> {
                                model.itunesAuthor = parser.nextText()
                            }
                            "itunes:summary" -> {
                                model.itunesSummary = parser.nextText()
                            }
                            "itunes:episodeType" -> {
                                model.itunesEpisodeType = parser.nextText()
                            }
                            "description" -> {
                                model.description = parser.nextText()
                            }
                            "content:encoded" -> {
                                model.contentEncoded = parser.nextText()
                            }
                            "enclosure" -> {
                                // The value comes from the attribute and nextText is not called,
                                // so the parser stays on the start tag.
                                model.enclosure = parser.getAttributeValue(null, "url")
                            }
                            "link" -> {
                                model.link = parser.nextText()
                            }
                            "guid" -> {
                                model.guid = parser.nextText().trim()
                            }
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    // An item end tag with no open model is ignored. Clearing model stops tags
                    // between items from landing on the last item.
                    if (parser.name == "item" && model != null) {
                        feedModels.add(model)
                        model = null
                    }
                }
            }
            event = parser.next()
        }
        Log.d("Items", feedModels.size.toString())
        // A feed with no url tag and no item returns an empty list; malformed XML makes the parser
        // throw XmlPullParserException.
        return feedModels
    }
}
