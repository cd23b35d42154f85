/*
 * Mutable URL holder whose WebView field is excluded from equality.
 */
package com.sollario.livesdk.screens.play

import android.webkit.WebView

data class WebViewState(var currentUrl: String) {
    var webView: WebView? = null
}
