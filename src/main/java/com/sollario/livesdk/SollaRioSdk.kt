/*
 * A global entry point that holds the SDK container and the last opened article. init must run
 * before the container or startManagers is used. startManagers creates the reader managers only
 * while none exist.
 */
package com.sollario.livesdk

import android.app.Application
import android.content.Context
import brinelor.LiveAppSdkManager
import com.sollario.timessdk.SdkManagerInstance

object SollaRioSdk {
    lateinit var sollaRioSdkContainer: SollaRioSdkContainer
    var lastOpenedArticle: LastArticle? = null

    fun init(context: Context) {
        sollaRioSdkContainer = SollaRioSdkContainer(context.applicationContext)
    }

    val managersStarted get() = SdkManagerInstance.instance != null

    fun startManagers() {
        // The cast needs the container's context to be an Application instance.
        if (!managersStarted) LiveAppSdkManager().init(sollaRioSdkContainer.context as Application)
    }
}
