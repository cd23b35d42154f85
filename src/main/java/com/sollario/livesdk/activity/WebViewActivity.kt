/*
 * A Compose activity that shows SollaRioWebViewScreen for a URL passed in its launch intent.
 * newIntent builds that intent, using URL and TOKEN as the extra keys.
 */
package com.sollario.livesdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.sollario.livesdk.navigation.SollaRioWebViewScreen

/** A web page that an article links to, over the app's screens. */
class WebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing url extra passes null to the screen.
        setContent { SollaRioWebViewScreen(intent.getStringExtra(URL), this) }
    }

    companion object {
        const val URL = "url"
        const val TOKEN = "token"

        /**
         * Both extras go into the intent under the companion's keys, so readers must use the same
         * constants.
         */
        fun newIntent(context: Context, url: String, token: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(URL, url).putExtra(TOKEN, token)
    }
}
