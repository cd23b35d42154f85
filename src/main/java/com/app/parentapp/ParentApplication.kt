/*
 * Sets up, once per process and before any activity, the reader preferences, then the SDK, then
 * LiveAppSdkManager, in that order.
 */
package com.app.parentapp

import android.app.Application
import brinelor.LiveAppSdkManager
import com.app.parentapp.util.AppReaderPreferences
import com.sollario.livesdk.SollaRioSdk

class ParentApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppReaderPreferences.init(this)
        SollaRioSdk.init(this)
        LiveAppSdkManager().init(this)
    }
}
