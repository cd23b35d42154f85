/*
 * Holds the article cards to render for one feed section, with its card type.
 */
package com.sollario.livesdk.viewmodels

import com.sollario.livesdk.data.model.ArticleCardData

data class CardsToRender(
    val feedGuid: String,
    val sectionName: String,
    val cardType: String,
    val category: String,
    var articleCards: ArrayList<ArticleCardData>
)
