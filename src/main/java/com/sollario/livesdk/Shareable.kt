/*
 * Implemented by ArticleCardData, whose url may be null.
 */
package com.sollario.livesdk

/** Content the reader can send on: its headline is the subject, its link (or else the headline) the text. */
interface Shareable {
    val articleHeadline: String
    val url: String?
}
