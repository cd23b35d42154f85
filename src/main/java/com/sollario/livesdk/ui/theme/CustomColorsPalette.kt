package com.sollario.livesdk.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

data class CustomColorsPalette(
    val textColor: Color,
    val secondaryTextColor: Color,
    val inverseTextColor: Color,
    val inverseWhiteColor: Color,
    val iconColor: Color,
    val iconTintColor: Color,
    val dividerColor: Color,
    val uniqueGrayColor: Color
)

val lightCustomColorsPalette = CustomColorsPalette(
    textColor = Color(0xFF111111),
    secondaryTextColor = Color(0xFF5A5A5A),
    inverseTextColor = Color.White,
    inverseWhiteColor = Color.White,
    iconColor = Color(0xFF222222),
    iconTintColor = Color(0xFF333333),
    dividerColor = Color(0xFFDDDDDD),
    uniqueGrayColor = Color(0xFF8A8A8A)
)

val darkCustomColorsPalette = CustomColorsPalette(
    textColor = Color(0xFFF2F2F2),
    secondaryTextColor = Color(0xFFB0B0B0),
    inverseTextColor = Color(0xFF111111),
    inverseWhiteColor = Color(0xFF111111),
    iconColor = Color(0xFFEEEEEE),
    iconTintColor = Color(0xFFDDDDDD),
    dividerColor = Color(0xFF444444),
    uniqueGrayColor = Color(0xFF9A9A9A)
)

val LocalCustomColorPalette = staticCompositionLocalOf { lightCustomColorsPalette }
