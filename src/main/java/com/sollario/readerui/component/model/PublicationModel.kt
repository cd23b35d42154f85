package com.sollario.readerui.component.model

/** A publication of the app, as the content server lists it; pubType picks its archive page. */
data class PublicationModel(
    val guid: String = "",
    val name: String? = null,
    val pubType: String = ""
)
