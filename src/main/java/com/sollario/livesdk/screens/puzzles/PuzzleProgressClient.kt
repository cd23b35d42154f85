/*
 * Reads a mutable holder that is filled elsewhere. Each finished page load hides the bar it holds,
 * and does nothing while the holder is empty.
 */
package com.sollario.livesdk.screens.puzzles

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import kotlin.jvm.internal.Ref

/** Hides the puzzle's progress bar once its page has loaded. */
internal class PuzzleProgressClient(private val progressBar: Ref.ObjectRef<ProgressBar?>) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.element?.visibility = View.GONE
    }
}
