package com.sollario.livesdk.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The SDK's snackbar: a tap on it runs [onDismiss]. */
@Composable
fun CustomSnackBar(message: String, backgroundColor: Color, onDismiss: () -> Unit) {
    Snackbar(
        modifier = Modifier.padding(12.dp).clickable(onClick = onDismiss),
        containerColor = backgroundColor,
        contentColor = Color.White
    ) {
        Text(text = message)
    }
}
