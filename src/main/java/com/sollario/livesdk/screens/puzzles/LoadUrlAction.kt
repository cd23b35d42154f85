package com.sollario.livesdk.screens.puzzles

import android.webkit.WebView
import android.widget.RelativeLayout
import kotlin.jvm.internal.Ref

// Action to load a specified URL in the WebView
internal class LoadUrlAction(
    private val puzzleWebView: Ref.ObjectRef<WebView?>,
    private val url: String
) : (RelativeLayout) -> Unit {
    /**
     * Does nothing while the ref is still null. The layout argument is ignored, and the WebView
     * comes from the ref.
     */
    override fun invoke(layout: RelativeLayout) {
        puzzleWebView.element?.apply {
            loadUrl(this@LoadUrlAction.url) // Load the specified URL in the WebView
        }
    }
}
