package com.sollario.livesdk

import android.content.Context

object SollaRioSdk {
    lateinit var sollaRioSdkContainer: SollaRioSdkContainer

    fun init(context: Context) {
        sollaRioSdkContainer = SollaRioSdkContainer(context.applicationContext)
    }
}
