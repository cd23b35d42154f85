package com.app.parentapp.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.parentapp.R
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.util.translation.TranslateString

/**
 * getTranslation can return null. No Text is emitted then, so the slot renders empty rather than
 * falling back to the raw resource string.
 */
private val lambda_1: @Composable RowScope.() -> Unit = {
    val string = TranslateString.getTranslation(stringResource(id = R.string.ps_settings_manage_subscription))
    if (string != null) {
        Text(
            text = string,
            style = MaterialTheme.typography.displayMedium,
            color = LocalCustomColorPalette.current.inverseTextColor
        )
    }
}

/**
 * Unlike the other labels, this one bypasses TranslateString and shows the resource string
 * unchanged.
 */
private val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.register),
        style = MaterialTheme.typography.displayMedium,
        color = LocalCustomColorPalette.current.inverseTextColor,
    )
}

// Intentionally empty content slot
private val lambda_3: @Composable () -> Unit = {
}

// Intentionally empty content slot
private val lambda_4: @Composable () -> Unit = {
}

/**
 * No color is passed here, so this label takes the content color provided by its enclosing
 * container.
 */
private val lambda_5: @Composable RowScope.() -> Unit = {
    val string = TranslateString.getTranslation(stringResource(id = R.string.ps_settings_yes_delete_my_account))
    if (string != null) {
        Text(
            text = string,
            style = MaterialTheme.typography.displayMedium,
        )
    }
}

private val lambda_6: @Composable RowScope.() -> Unit = {
    val string = TranslateString.getTranslation(stringResource(id = R.string.ps_settings_cancel))
    if (string != null) {
        Text(
            text = string,
            style = MaterialTheme.typography.displayMedium,
            color = LocalCustomColorPalette.current.textColor
        )
    }
}
