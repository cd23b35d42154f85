/*
 * Runs the app's single activity. It first shows the app-code screen until a downloaded AppConfig
 * has had its fonts applied, then swaps in the main shell built on that config. Both stages sit
 * inside ParentAppTheme, which turns the reader's stored theme mode into Material colours, the
 * SDK's custom palette and an overridden configuration. The shell and audio view models belong to
 * the activity, and the shell's tab list decides which routes show the back bar.
 */
package com.app.parentapp

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.app.parentapp.screens.AppCodeScreen
import com.app.parentapp.screens.basescreen.BaseScreenContent
import com.app.parentapp.usecase.GetAppTranslationsUsecase
import com.app.parentapp.viewmodels.AppCodeScreenViewModel
import com.app.parentapp.viewmodels.AppCodeScreenViewModel_Factory
import com.app.parentapp.viewmodels.SimpleBaseScreenViewModel
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.ui.theme.darkCustomColorsPalette
import com.sollario.livesdk.ui.theme.lightCustomColorsPalette
import com.sollario.livesdk.viewmodels.AudioSheetsViewModel
import com.sollario.reader_sdk.ReaderManagerInstance
import com.sollario.reader_sdk.util.Consts
import com.sollario.utilities.Listeners
import javax.inject.Provider

class MainActivity : FragmentActivity() {
    /**
     * Lazy, so the activity-scoped instance is created on first use during composition.
     * ViewModelProvider hands back the same instance after configuration changes.
     */
    private val shellViewModel by lazy { ViewModelProvider(this)[SimpleBaseScreenViewModel::class.java] }
    private val audioViewModel by lazy {
        ViewModelProvider(this, viewModelFactory {
            // A factory is needed because the constructor takes the SDK's audio helper.
            initializer { AudioSheetsViewModel(SollaRioSdk.sollaRioSdkContainer.sdkAudioHelper) }
        })[AudioSheetsViewModel::class.java]
    }

    /** The top bar, the bottom tabs and the app's screens; back shows on screens that no tab opens. */
    @Composable
    private fun MainShell(config: AppConfig) {
        val navController = rememberNavController()
        // Null until the NavHost has a destination, and while it is null the back bar stays
        // hidden.
        val route = navController.currentBackStackEntryAsState().value?.destination?.route
        val hideBottomNav = remember { mutableStateOf(false) }
        // Tab routes are compared by the segment before the first slash, so a route a/b/c counts
        // as a. The Live tab route is always included.
        val tabRoutes = shellViewModel.bottomBarItems.value.map { it.route.substringBefore('/') } + Screens.LiveTab.route
        // On a route like a/x the back bar shows unless a is a tab. The editions flag and the
        // topic selector flag both need an exact route match.
        BaseScreenContent(
            viewModel = shellViewModel,
            audioModel = audioViewModel,
            appConfigState = config,
            navController = navController,
            isEditionsTab = route == Screens.EditionsTab.route,
            hideNavBars = false,
            fragmentManager = supportFragmentManager,
            showSettingsBar = route != null && route.substringBefore('/') !in tabRoutes,
            startScreen = "SDKROUTE",
            audioViewModel = audioViewModel,
            showingTopicSelector = route == Screens.LiveTab.route,
            hideBottomNav = hideBottomNav
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = SollaRioSdk.sollaRioSdkContainer
        // The providers read the container only when factory.get() runs.
        val factory = AppCodeScreenViewModel_Factory.create(
            Provider { container.getAppConfigUseCase },
            Provider { GetAppTranslationsUsecase(container.contentApi) }
        )
        // factory.get() runs only when no AppCodeScreenViewModel is stored for this activity yet.
        val appCodeViewModel = ViewModelProvider(this, viewModelFactory { initializer { factory.get() } })
            .get(AppCodeScreenViewModel::class.java)

        setContent {
            // Kept only in composition, so recreating the activity starts again from the app-code
            // screen.
            var appConfig by remember { mutableStateOf<AppConfig?>(null) }
            ParentAppTheme {
                val config = appConfig
                if (config == null) {
                    AppCodeScreen(appCodeViewModel) { downloaded ->
                        appCodeViewModel.setFontsFromConfig(this, downloaded, object : Listeners.CompleteFailedListener {
                            // Success and failure both store the config, so a font failure never
                            // blocks the shell. runOnUiThread keeps the state write on the main
                            // thread, whatever thread calls back.
                            override fun onComplete() = runOnUiThread { appConfig = downloaded }
                            override fun onFailed(message: String?) = runOnUiThread { appConfig = downloaded }
                        })
                    }
                } else {
                    MainShell(config)
                }
            }
        }
    }
}

/** The reader's stored theme mode, the system's while it is SYSTEM, for the whole app. */
@Composable
fun ParentAppTheme(content: @Composable () -> Unit) {
    val configManager = ReaderManagerInstance.getInstance().configManager
    // Starts from the stored mode, so the first frame is already right before the LiveData emits.
    val mode by configManager.themeModeLiveData.observeAsState(configManager.themeMode)
    // SYSTEM follows the device, DARK gives dark, and any other mode gives light.
    val dark = if (mode == Consts.ThemeMode.SYSTEM) isSystemInDarkTheme() else mode == Consts.ThemeMode.DARK
    // The SDK's screens ask isSystemInDarkTheme(), which reads the configuration's night mode.
    val base = LocalConfiguration.current
    // Rebuilt only when the base configuration or the dark flag changes.
    val configuration = remember(base, dark) {
        Configuration(base).apply {
            // Only the night bits change. For mode LIGHT on a device in night mode, NIGHT_YES is
            // cleared and NIGHT_NO is set.
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or if (dark) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        }
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
        CompositionLocalProvider(
            LocalConfiguration provides configuration,
            LocalCustomColorPalette provides if (dark) darkCustomColorsPalette else lightCustomColorsPalette
        ) {
            Surface(Modifier.fillMaxSize(), content = content)
        }
    }
}
