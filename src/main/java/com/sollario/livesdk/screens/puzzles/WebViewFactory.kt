package com.sollario.livesdk.screens.puzzles

import android.app.ActionBar
import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import kotlin.jvm.internal.Ref

// Factory function for creating the WebView for puzzle display
internal class WebViewFactory(
    private val puzzleWebView: Ref.ObjectRef<WebView?>,
    private val progressBar: Ref.ObjectRef<ProgressBar?>
) : (Context) -> RelativeLayout {
    /**
     * Stores the new WebView and ProgressBar in the shared refs, so the load actions and the
     * progress client reach the same instances.
     */
    override fun invoke(context: Context): RelativeLayout {
        // This is a process-wide WebView setting, not per view: remote debugging is on only when
        // the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ) // Enable debugging for WebView in debuggable builds

        puzzleWebView.element = WebView(context).apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                // Cached content is used even if stale, and the network is used only when no cache
                // entry exists.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            // Set up client for progress handling
            webViewClient = PuzzleProgressClient(progressBar)
            webChromeClient = WebChromeClient()
            layoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            )
        }
        // Create a RelativeLayout to overlay progress indicator
        val relativeLayout = RelativeLayout(context).apply {
            layoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            )
            // The WebView is added first so the progress bar, added later, draws above it.
            addView(puzzleWebView.element)// Add webView to layout
        }
        // Initialize and add progress bar to layout
        progressBar.element = ProgressBar(context).apply {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE) // Center progress
            layoutParams = params
        }

        relativeLayout.addView(progressBar.element) // Add progress bar to layout

        return relativeLayout // Return the layout
    }
}
