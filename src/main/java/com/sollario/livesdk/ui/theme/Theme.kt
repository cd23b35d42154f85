package com.sollario.livesdk.ui.theme

// Some screens name the palette's composition local in lower case.
val localCustomColorPalette = LocalCustomColorPalette
