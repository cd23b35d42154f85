package com.sollario.livesdk.util

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** Turns a card's headline style ("bold", "italic", "bolditalic") into Compose font settings. */
object FontUtils {
    fun convertStyleToFontWeight(style: String?) =
        if (style?.contains("bold", ignoreCase = true) == true) FontWeight.Bold else FontWeight.Normal

    fun convertStyleToFontStyle(style: String?) =
        if (style?.contains("italic", ignoreCase = true) == true) FontStyle.Italic else FontStyle.Normal
}
