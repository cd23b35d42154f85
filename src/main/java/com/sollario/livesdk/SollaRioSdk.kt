package com.sollario.livesdk

import android.content.Context

object SollaRioSdk {
    lateinit var sollaRioSdkContainer: SollaRioSdkContainer
    var lastOpenedArticle: LastArticle? = null

    fun init(context: Context) {
        sollaRioSdkContainer = SollaRioSdkContainer(context.applicationContext)
    }

    // Only recorded for now: the SDK managers are joined here once they exist.
    var managersStarted = false
        private set

    fun startManagers() {
        managersStarted = true
    }
}
