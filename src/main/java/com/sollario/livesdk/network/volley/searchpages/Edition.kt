package com.sollario.livesdk.network.volley.searchpages

/** An edition page that matched a search. */
data class Edition(
    val editionName: String = "",
    val editionDate: String = "",
    val pageNumber: Int = 0,
    val text: String = ""
)
