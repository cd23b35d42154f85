/*
 * Supplies the track drawing for a Material 3 slider. It draws the default track in the given
 * colours, with no gap around the thumb and square inner corners.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The opt-in covers the experimental Material 3 slider API used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AudioQueueSliderTrack(
    private val sliderColourScheme: SliderColors
): @Composable (SliderState) -> Unit {
    @Composable
    override fun invoke(sliderPositions: SliderState) {
        SliderDefaults.Track(
            sliderState = sliderPositions,
            colors = sliderColourScheme,
            thumbTrackGapSize = 0.dp,
            trackInsideCornerSize = 0.dp
        )
    }
}
