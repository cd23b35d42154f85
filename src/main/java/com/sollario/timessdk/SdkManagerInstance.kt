/*
 * Global holder for the SDK manager; @JvmStatic lets Java call SdkManagerInstance.setInstance
 * directly.
 */
package com.sollario.timessdk

import com.sollario.timessdk.sdk.SdkManager

/** The started SDK; null until SdkManager.init runs. */
object SdkManagerInstance {
    @JvmStatic
    var instance: SdkManager? = null
}
