/*
 * Shows a centred, translated notice that no topics are followed, and passes taps on it to the
 * caller.
 */
package com.sollario.livesdk.screens.topicselector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.translation.TranslateString

/** Shown when no section is followed; a tap runs onClick. */
@Composable
fun NoTopicsSelectedScreen(onClick: () -> Unit) {
    // clickable comes before padding, so the padding around the text is part of the tap area
    // across the full width.
    Text(
        TranslateString.getTranslation("You are not following any topics"),
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(24.dp),
        color = localCustomColorPalette.current.textColor,
        textAlign = TextAlign.Center
    )
}
