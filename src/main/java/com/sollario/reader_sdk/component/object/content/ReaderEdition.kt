package com.sollario.reader_sdk.component.`object`.content

/** An edition in a publication's archive; `free` editions open without a subscription. */
data class ReaderEdition(
    val guid: String = "",
    val name: String? = null,
    val date: String? = null,
    val publicationName: String? = null,
    val free: Boolean = false
)
