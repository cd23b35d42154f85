/*
 * Draws a 40dp circular play/pause button on a Canvas in the primary colour, with a faint tinted
 * disc behind it. Whether it shows pause bars depends on isPlaying, while taps are enabled only
 * when the helper has a current item.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.media.SDKAudioHelper

/** Round play/pause button: shows pause while playing; inactive with nothing to play. */
@Composable
fun RoundedIcon(isPlaying: Boolean, sdkAudioHelper: SDKAudioHelper, onClick: () -> Unit) {
    val color = MaterialTheme.colorScheme.primary
    Canvas(
        Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(color.copy(alpha = .15f))
            .clickable(enabled = sdkAudioHelper.currentItem != null, onClick = onClick)
            .semantics { contentDescription = if (isPlaying) "Pause" else "Play" }
    ) {
        // Shapes are fractions of the canvas: two pause bars, each 12% wide and 40% tall, start at
        // 33% and 55% across, leaving a 10% gap. At 40dp each bar is 4.8dp by 16dp.
        val w = size.width
        val h = size.height
        if (isPlaying) {
            drawRect(color, Offset(w * .33f, h * .3f), Size(w * .12f, h * .4f))
            drawRect(color, Offset(w * .55f, h * .3f), Size(w * .12f, h * .4f))
        } else {
            drawPath(Path().apply {
                // Draws a right-pointing triangle spanning 38% to 72% across, with its tip at
                // mid-height.
                moveTo(w * .38f, h * .28f)
                lineTo(w * .72f, h * .5f)
                lineTo(w * .38f, h * .72f)
                close()
            }, color)
        }
    }
}
