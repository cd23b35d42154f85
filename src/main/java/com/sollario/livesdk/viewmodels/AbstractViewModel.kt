/*
 * Base for view models that read the app config from the SDK container anew on every access.
 */
package com.sollario.livesdk.viewmodels

import androidx.lifecycle.ViewModel
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig

abstract class AbstractViewModel : ViewModel() {
    val appConfigFromModel: AppConfig? get() = SollaRioSdk.sollaRioSdkContainer.appConfig
}
