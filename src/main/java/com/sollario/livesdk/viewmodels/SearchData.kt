package com.sollario.livesdk.viewmodels

/** An article that matched a search. */
data class SearchData(
    val id: String = "",
    val headline: String = "",
    val summary: String = "",
    val category: String = "",
    val sectionName: String = "",
    val feedGuid: String = "",
    val publishedDate: String = ""
)
