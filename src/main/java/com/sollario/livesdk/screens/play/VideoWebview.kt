/*
 * Shows a 16:9 video page in a JavaScript-enabled WebView. When locked, it shows a black 16:9
 * panel instead, with a message and a subscribe button that navigates to the settings tab route.
 */
package com.sollario.livesdk.screens.play

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.sollario.livesdk.R
import com.sollario.livesdk.navigation.Screens

/** A video in a web view; a locked one shows no video, only the way to the paywall. */
@Composable
fun VideoWebview(locked: Boolean, url: String, modifier: Modifier, navHostController: NavHostController) {
    if (locked) {
        // Uses the same 16:9 ratio as the web view, so the locked and unlocked states take the
        // same space.
        Column(modifier.aspectRatio(16f / 9).background(Color.Black), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(R.string.watch_locked), color = Color.White)
            TextButton({ navHostController.navigate("${Screens.SettingsTab.route}/true/false/ / /false") }) {
                Text(stringResource(R.string.ps_subscribe))
            }
        }
    } else {
        AndroidView({ WebView(it).apply { settings.javaScriptEnabled = true } }, modifier.aspectRatio(16f / 9)) {
            // The update block runs again on recomposition; loading only when the URL differs
            // keeps an unchanged page from reloading.
            if (it.url != url) it.loadUrl(url)
        }
    }
}
