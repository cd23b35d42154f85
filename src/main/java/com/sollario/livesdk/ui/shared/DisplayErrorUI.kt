package com.sollario.livesdk.ui.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.parentapp.text.DownloadableFonts
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sollario.livesdk.R

/** A failed load: its image, title and body; without a title the generic error shows. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DisplayErrorUI(title: String? = null, body: String? = null, image: String? = null, useSecondaryFont: Boolean = false) {
    val font = if (useSecondaryFont) DownloadableFonts.secondaryFont else DownloadableFonts.primaryFont
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (!image.isNullOrEmpty()) GlideImage(model = image, contentDescription = null)
        Text(title ?: stringResource(R.string.error_unknown), fontFamily = font, style = MaterialTheme.typography.titleMedium)
        if (!body.isNullOrEmpty()) Text(body, fontFamily = font)
    }
}
