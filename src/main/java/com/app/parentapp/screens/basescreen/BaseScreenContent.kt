/*
 * Builds the app's main screen shell: a Scaffold with a config-driven top bar, a bottom navigation
 * bar, the navigation host and an audio sheet, plus a paywall dialog drawn outside the scaffold.
 * State arrives as LiveData from the base-screen view model and the audio view model, and three
 * effects start work when the composable first enters composition. Header tabs from AppConfig pass
 * through createTopNavigationItem before reaching TopActionBar. The local audioIsShowing flag is
 * written by AudioSheets and read by AppNavHost, and it is cleared again when the audio banner
 * turns Disabled.
 */
package com.app.parentapp.screens.basescreen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import com.app.parentapp.navigation.AppNavHost
import com.app.parentapp.navigation.BottomNavBar
import com.app.parentapp.navigation.NavigationItem
import com.app.parentapp.navigation.convertToTopBarItem
import com.app.parentapp.screens.NavigationEventCollector
import com.app.parentapp.screens.settings.subscriptions.SubscriptionsDialog
import com.app.parentapp.viewmodels.SimpleBaseScreenViewModel
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.bus.ActionEventBus
import com.sollario.livesdk.bus.event.ActionEvent
import com.sollario.livesdk.enums.AudioBannerStates
import com.sollario.livesdk.navigation.TopActionBar
import com.sollario.livesdk.navigation.TopNavigationItem
import com.sollario.livesdk.ui.shared.AudioSheets
import com.sollario.livesdk.viewmodels.AudioSheetsViewModel

@Composable
fun BaseScreenContent(
    viewModel: SimpleBaseScreenViewModel,
    audioModel: AudioSheetsViewModel,
    appConfigState: AppConfig?,
    navController: NavHostController,
    isEditionsTab: Boolean,
    hideNavBars: Boolean,
    fragmentManager: FragmentManager,
    showSettingsBar: Boolean,
    startScreen: String,
    audioViewModel: AudioSheetsViewModel,
    showingTopicSelector: Boolean,
    hideBottomNav: MutableState<Boolean>
) {
    // Observed without an initial value, so this is null until the LiveData emits. The dialog
    // below checks for exactly true, so null keeps it hidden.
    val showSubscriptionsDialog by viewModel.shownPaywall.observeAsState()
    val skus by viewModel.skus.observeAsState()

    // This is null when no dispatcher owner is provided, and onBackPressed then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    //AUDIO
    val audioBannerState by audioViewModel.audioBannerState.observeAsState(AudioBannerStates.Disabled)
    // The lambda is remembered, so it keeps the dispatcher captured at first composition across
    // recompositions.
    val onBackPressed = remember { { backDispatcher?.onBackPressed() } }

    // This flag is set only through AudioSheets' onShowingFullAudio callback and is passed to
    // AppNavHost on each recomposition.
    var audioIsShowing by remember { mutableStateOf(false) }

    // Reset the full audio flag once the audio banner is disabled
    LaunchedEffect(key1 = audioBannerState) {
        // The effect reruns on every banner state change, but only Disabled clears the flag. Other
        // states leave it as AudioSheets last set it.
        if (audioBannerState == AudioBannerStates.Disabled) {
            audioIsShowing = false
        }
    }

    LaunchedEffect(true) {
        // The constant key keeps this collection running until the composable leaves composition.
        // Each emitted event goes to NavigationEventCollector, which acts on navController.
        viewModel.sharedFlow.collect(NavigationEventCollector(navController))
    }

    // Collect events to stop and play audio
    LaunchedEffect(Unit) {
        // These loads must come before the bus collection, because collect suspends for the
        // effect's lifetime and nothing after it would run. Events other than HIDE_AUDIO_BANNER
        // are ignored.
        viewModel.loadBottomBarItems()
        //FETCH SKUS
        viewModel.setupSkus()

        //COLLECT EVENT BUS
        ActionEventBus.actionEvents().collect { event ->
            when (event.event) {
                "HIDE_AUDIO_BANNER" -> {
                    audioViewModel.clearAudio()
                }
            }
        }
    }

    //MAIN NAVIGATION SCAFFOLD WRAPPER
    if (appConfigState != null) {//NOT NULL CHECK
        // When the config is null, nothing of the scaffold is drawn, including the nav host. The
        // paywall dialog below can still appear.
        Scaffold(
            topBar = {
                if (!hideNavBars) {
                    // On the editions tab the top bar slot stays empty.
                    if (!isEditionsTab) {
                        // Only the first configured tab is used. A missing header or an empty list
                        // gives no item.
                        val leftNavigationItem = appConfigState.header?.lefttab?.firstOrNull()?.let {
                            // A tab whose type matches no known kind also maps to null, which
                            // leaves that side of the bar without an item.
                            createTopNavigationItem(it.toTopBarNavigationIcon())
                        }
                        val rightNavigationItem = appConfigState.header?.righttab?.firstOrNull()?.let {
                            createTopNavigationItem(it.toTopBarNavigationIcon())
                        }
                        // Without a natural height the logo takes the bar's height.
                        TopActionBar(applogo = appConfigState.header?.headerlogo,
                            darkApplogo = appConfigState.header?.darkheaderlogo,
                            backdropColor = appConfigState.header?.backgroundcolor,
                            buttonColor = appConfigState.header?.buttoncolor,
                            toolbarHeight = appConfigState.header?.naturalheight, showingTopicSelector = showingTopicSelector,
                            onBackSelectedPressed = { onBackPressed.invoke() },
                            displayBackButton = showSettingsBar,
                            leftNavigationItem = leftNavigationItem,
                            rightActionItem = rightNavigationItem,
                            onRightTabClick = {
                                it?.apply {
                                    // A null route from either tab callback is skipped, so
                                    // navigate only ever receives a non-null route.
                                    navController.navigate(this)
                                }
                            }, onLeftTabClick = { route ->
                                route?.also {
                                    navController.navigate(it)
                                }
                            }
                        )
                    }
                }
            },
            bottomBar = {
                if (!hideNavBars) {
                    // Both values are read during composition, so changing either one recomposes
                    // the bar. The list is empty until loadBottomBarItems fills it, and while it
                    // is empty the bar stays hidden.
                    if (viewModel.bottomBarItems.value.isNotEmpty() && !hideBottomNav.value) {
                        //SHOW BOTTOM NAVIGATION BAR
                        BottomNavBar(navController, showingTopicSelector, viewModel)
                    }
                }
            }
        ) { padding ->
            //MAIN NAV HOST
            AppNavHost(
                startScreen,
                fragmentManager, appConfigState,
                navController, padding, audioIsShowing
            )

            //AUDIO SHEET
            AudioSheets(
                viewModel = audioViewModel,
                helper = audioViewModel.sdkAudioHelper,
                useMaxDimension = true,
                paddingValues = padding,
                onShowingFullAudio = { audioIsShowing = it }
            )
        }
    }

    //PAYWALL / PURCHASING VIEW | NOT SCREEN BASED
    if (showSubscriptionsDialog == true) {
        // Both callbacks clear the paywall flag. Only dismissal also sends PAYWALL_DISMISSED on
        // the bus, while login requests the login screen and sends nothing.
        SubscriptionsDialog(skus,
            viewModel,
            onDismiss = {
                viewModel.shownPaywall.value = false
                ActionEventBus.sendActionEvent(ActionEvent("PAYWALL_DISMISSED"))
            },
            onLogin = {
                viewModel.showLogin()
                viewModel.shownPaywall.value = false
            }
        )
    }
}

/**
 * Maps a configured top-bar item to a known NavigationItem kind by comparing its lowercased type
 * with each kind's type. A null type stays null after the safe call, and any type without a
 * matching branch returns null.
 */
fun createTopNavigationItem(topNavigationItem: TopNavigationItem): TopNavigationItem? {
    return when (topNavigationItem.type?.lowercase()) {
        // Every branch passes the item's value and its light and dark icons through unchanged. The
        // branches differ only in which NavigationItem kind convertToTopBarItem receives.
        NavigationItem.Live.type -> convertToTopBarItem(NavigationItem.Live, topNavigationItem.value, topNavigationItem.tabIcon, topNavigationItem.darkTabIcon)
        NavigationItem.Editions.type -> convertToTopBarItem(NavigationItem.Editions, topNavigationItem.value, topNavigationItem.tabIcon, topNavigationItem.darkTabIcon)
        NavigationItem.Play.type -> convertToTopBarItem(NavigationItem.Play, topNavigationItem.value, topNavigationItem.tabIcon, topNavigationItem.darkTabIcon)
        NavigationItem.MyContent.type -> convertToTopBarItem(NavigationItem.MyContent, topNavigationItem.value, topNavigationItem.tabIcon, topNavigationItem.darkTabIcon)
        NavigationItem.Settings.type -> convertToTopBarItem(NavigationItem.Settings, topNavigationItem.value, topNavigationItem.tabIcon, topNavigationItem.darkTabIcon)
        NavigationItem.TopicSelector.type -> convertToTopBarItem(NavigationItem.TopicSelector, topNavigationItem.value, topNavigationItem.tabIcon, topNavigationItem.darkTabIcon)
        NavigationItem.Search.type -> convertToTopBarItem(NavigationItem.Search, topNavigationItem.value, topNavigationItem.tabIcon, topNavigationItem.darkTabIcon)
        NavigationItem.Watch.type -> convertToTopBarItem(NavigationItem.Watch, topNavigationItem.value, topNavigationItem.tabIcon, topNavigationItem.darkTabIcon)
        else -> null
    }
}
