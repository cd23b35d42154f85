/*
 * Hosts a full-screen WebView with JavaScript and DOM storage on. The page address is kept in a
 * remembered WebViewState, and the loader variant places a heading and subheading above the same
 * view.
 */
package com.sollario.livesdk.navigation

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.sollario.livesdk.screens.play.WebViewState
import unnamed.WebViewDisposeEffect

/** A web page, full screen; its links load in place. */
@Composable
fun SollaRioWebViewScreen(url: String?, context: Context) {
    // A null url becomes an empty string. The state is remembered, so a later url is not picked
    // up.
    val webViewState = remember { WebViewState(url ?: "") }
    // Keyed on Unit, so the effect runs once on entry and its result is disposed when the screen
    // leaves composition.
    DisposableEffect(Unit) { WebViewDisposeEffect(webViewState) }
    // The factory runs only once and no update block is given, so the page is loaded a single
    // time.
    AndroidView(factory = {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Setting a WebViewClient keeps link taps loading inside this view instead of opening
            // a browser.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Records the address that finished loading, including after redirects and
                    // link taps.
                    webViewState.currentUrl = url ?: ""
                }
            }
            loadUrl(webViewState.currentUrl)
        }
    }, modifier = Modifier.fillMaxSize())
}

/** A web page under a banner with its heading and subheading. */
@Composable
fun SollaRioWebviewLoaderScreen(url: String, bannerHeading: String, bannerSubHeading: String, context: Context) {
    // The banner texts come first and the web view takes the rest of the column.
    Column(Modifier.fillMaxSize()) {
        Text(bannerHeading, Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp), style = MaterialTheme.typography.titleMedium)
        Text(bannerSubHeading, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyMedium)
        SollaRioWebViewScreen(url, context)
    }
}
