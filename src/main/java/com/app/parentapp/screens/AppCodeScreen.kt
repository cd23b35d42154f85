package com.app.parentapp.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets this lambda fill row-scoped slots, such as Material3 button content.
 */
private val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        text = "Submit",
        style = MaterialTheme.typography.displayMedium
    )
}
private val lambda_2: @Composable () -> Unit = {
    Text(text = "Shortcode", fontSize = 14.sp)
}
