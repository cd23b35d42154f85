/*
 * Dispose callback for a DisposableEffect that clears the WebViewState's current URL and resets
 * the SDK's last opened article to null.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.screens.play.WebViewState

class WebViewDisposeEffect(private val webViewState: WebViewState) : DisposableEffectResult {
    override fun dispose() {
        webViewState.currentUrl = ""
        SollaRioSdk.lastOpenedArticle = null
    }
}
