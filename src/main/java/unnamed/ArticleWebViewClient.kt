package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel
import com.sollario.timessdk.SdkManagerInstance
import kotlin.jvm.internal.Ref

class ArticleWebViewClient internal constructor(private val viewModel: ArticleViewerViewModel, private val context: Context, private val fontSize: Ref.FloatRef) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // contains("http") matches both http and https schemes.
        if (request?.url?.scheme!!.contains("http")) {
            var url: Uri = request.url
            // Without a configured base URL this is empty, and the deviceId step is skipped.
            val articleBaseUrl = viewModel.appConfig?.app?.articlebaseurl ?: ""
            // Article links opened by a logged-in user carry the device id
            if (articleBaseUrl.isNotEmpty() && isArticleUrl(request.url, articleBaseUrl)) {
                val isLoggedIn =
                    SdkManagerInstance.instance?.readerManager?.securityManager?.isLoggedIn()
                if (isLoggedIn == true) {
                    val deviceId: String? = viewModel.deviceId
                    if (deviceId != null && deviceId.isNotEmpty()) {
                        url = url.buildUpon().appendQueryParameter("deviceId", deviceId).build()
                    }
                }
            }
            viewModel.openUrl(url.toString(), context)
            return true
        } else if (request.url.toString() == "app://gallery") {
            viewModel.galleryPressed("")
            return true
        } else if (request.url.toString() == "app://subscribe") {
            viewModel.subscribePressed()
            return true
        } else if (request.url.toString() == "app://login") {
            viewModel.loginPressed()
            return true
        } else if (request.url.toString() == "app://back") {
            // Consumed with no action, so the WebView stays on the current page.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The value is read when the page finishes loading; for example, 1.2f produces
        // javascript:multiplyFontSize(1.2), which needs the page to define that function.
        view?.loadUrl("javascript:multiplyFontSize(" + fontSize.element + ")")
        // Forwards window messages of the page to the Android JavaScript interface
        view?.loadUrl("javascript:(function() {" +
                "function receiveMessage(event) {\n" +
                "Android.receiveMessage(JSON.stringify(event.data));\n" +
                "}" +
                "window.addEventListener(\"message\", receiveMessage, false);" +
                "})()")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    private fun isArticleUrl(url: Uri, baseUrl: String): Boolean {
        val base = Uri.parse(baseUrl).let { if (it.host.isNullOrEmpty()) Uri.parse("https://$baseUrl") else it }
        val baseHost = base.host
        if (baseHost.isNullOrEmpty() || !baseHost.equals(url.host, ignoreCase = true)) {
            return false
        }
        // This is a plain string prefix test: with base path /news, both /news/story-1 and
        // /newsletter match, and an empty base path matches every path.
        return (url.path ?: "").startsWith(base.path ?: "")
    }
}
