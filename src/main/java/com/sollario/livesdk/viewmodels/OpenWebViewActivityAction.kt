/*
 * A no-argument function object that, when invoked, builds a WebViewActivity intent from the
 * stored context, URL and token and starts that activity.
 */
package com.sollario.livesdk.viewmodels

import android.content.Context
import android.content.Intent
import com.sollario.livesdk.activity.WebViewActivity

internal class OpenWebViewActivityAction (private val context: Context, private val url: String, private val token: String): () -> Unit {
    override fun invoke() {
        val intent: Intent = WebViewActivity.newIntent(context,url,token)
        context.startActivity(intent)
    }
}
