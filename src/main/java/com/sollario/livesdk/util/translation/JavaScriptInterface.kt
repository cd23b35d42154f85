/*
 * Exposes receiveMessage to a WebView page's JavaScript. Any text other than "true", in any letter
 * case, turns the slider off.
 */
package com.sollario.livesdk.util.translation

import android.webkit.JavascriptInterface

/** The page's bridge: the message a page posts ("true" or "false") says whether the font slider shows. */
class JavaScriptInterface(private val onSliderMessage: (Boolean) -> Unit) {
    @JavascriptInterface
    fun receiveMessage(message: String) = onSliderMessage(message.toBoolean())
}
