package com.app.parentapp

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.app.parentapp.screens.AppCodeScreen
import com.app.parentapp.usecase.GetAppTranslationsUsecase
import com.app.parentapp.viewmodels.AppCodeScreenViewModel
import com.app.parentapp.viewmodels.AppCodeScreenViewModel_Factory
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.utilities.Listeners
import javax.inject.Provider

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = SollaRioSdk.sollaRioSdkContainer
        val factory = AppCodeScreenViewModel_Factory.create(
            Provider { container.getAppConfigUseCase },
            Provider { GetAppTranslationsUsecase(container.contentApi) }
        )
        val appCodeViewModel = ViewModelProvider(this, viewModelFactory { initializer { factory.get() } })
            .get(AppCodeScreenViewModel::class.java)

        setContent {
            var appConfig by remember { mutableStateOf<AppConfig?>(null) }
            MaterialTheme {
                val config = appConfig
                if (config == null) {
                    AppCodeScreen(appCodeViewModel) { downloaded ->
                        appCodeViewModel.setFontsFromConfig(this, downloaded, object : Listeners.CompleteFailedListener {
                            override fun onComplete() = runOnUiThread { appConfig = downloaded }
                            override fun onFailed(message: String?) = runOnUiThread { appConfig = downloaded }
                        })
                    }
                } else {
                    Text(text = config.app?.guid ?: "")
                }
            }
        }
    }
}
