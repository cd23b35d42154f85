/*
 * Shows a slider for the article text size while the view model's showSlider is set. Every move is
 * written straight to the view model's sliderPosition, and that value also drives the slider.
 */
package com.sollario.livesdk.screens.articleviewerscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel

/** The article text size in five steps (3 to 15), while the view model's showSlider is set. */
@Composable
fun FontSlider(viewModel: ArticleViewerViewModel) {
    if (viewModel.showSlider) {
        Slider(
            value = viewModel.sliderPosition,
            onValueChange = { viewModel.sliderPosition = it },
            valueRange = 3f..15f,
            steps = 3,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
