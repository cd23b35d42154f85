/*
 * A WebChromeClient subclass that overrides nothing, so the platform defaults apply.
 */
package unnamed

import android.webkit.WebChromeClient

class ArticleWebChromeClient internal constructor() : WebChromeClient() {

}
