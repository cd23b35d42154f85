package com.sollario.livesdk

/** The article the viewer shows last, and where it was opened from. */
data class LastArticle(
    val guid: String,
    val articleJson: String,
    val feedGuid: String,
    val sectionName: String,
    val section: String,
    val currentArticleIndex: Int,
    val sectionIndex: Int,
    val subSectionIndex: Int,
)
