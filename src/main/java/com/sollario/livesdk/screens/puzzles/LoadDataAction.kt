/*
 * Pushes the current HTML string from Compose state into a WebView shared through a mutable
 * reference.
 */
package com.sollario.livesdk.screens.puzzles

import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

// Action to load HTML data into the WebView
internal class LoadDataAction(
    private val puzzleWebView: Ref.ObjectRef<WebView?>,
    private val puzzleData: State<String>
) : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        // Skipped while the reference is still null; the asset base URL lets relative links
        // resolve to bundled assets.
        puzzleWebView.element?.loadDataWithBaseURL(
            "file:///android_asset/", puzzleData.value, "text/html", "UTF-8", null
        )
    }
}
