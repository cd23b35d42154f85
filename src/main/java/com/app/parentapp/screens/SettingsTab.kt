/*
 * Builds a settings screen whose tabs come from the view model's tabs LiveData and drive both a
 * tab row and a horizontal pager that share one pager state. Each page picks its content from the
 * tab's type: my account, dark mode or subscription. Route flags choose the starting page and may
 * fire the paywall action once on entry. Page changes are read through snapshotFlow and passed to
 * SelectedPageTracker. The view model's dataCaptureShown flag and a local confirmation flag open
 * the full-screen data capture dialog and the delete-account dialog.
 */
package com.app.parentapp.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.app.parentapp.R
import com.app.parentapp.screens.settings.DarkmodeSettings
import com.app.parentapp.viewmodels.SettingsScreenViewModel
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.navigation.DataCaptureViewer
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.util.translation.TranslateString
import kotlinx.coroutines.launch

/**
 * When no translation is found, nothing is drawn, so the button is shown with no text.
 */
private val manageSubscriptionLabel: @Composable RowScope.() -> Unit = {
    val string = TranslateString.getTranslation(stringResource(id = R.string.ps_settings_manage_subscription))
    if (string != null) {
        Text(
            text = string,
            style = MaterialTheme.typography.displayMedium,
            color = LocalCustomColorPalette.current.inverseTextColor
        )
    }
}

private val registerLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.register),
        style = MaterialTheme.typography.displayMedium,
        color = LocalCustomColorPalette.current.inverseTextColor,
    )
}

// Intentionally empty content slot
private val noDialogIcon: @Composable () -> Unit = {
}

// Intentionally empty content slot
private val noDialogTitle: @Composable () -> Unit = {
}

private val confirmDeleteLabel: @Composable RowScope.() -> Unit = {
    val string = TranslateString.getTranslation(stringResource(id = R.string.ps_settings_yes_delete_my_account))
    if (string != null) {
        Text(
            text = string,
            style = MaterialTheme.typography.displayMedium,
        )
    }
}

private val cancelDeleteLabel: @Composable RowScope.() -> Unit = {
    val string = TranslateString.getTranslation(stringResource(id = R.string.ps_settings_cancel))
    if (string != null) {
        Text(
            text = string,
            style = MaterialTheme.typography.displayMedium,
            color = LocalCustomColorPalette.current.textColor
        )
    }
}

/**
 * The config's settings tabs: subscription (paywall, registration, restore), dark mode, and any
 * "login" type as my account (log in, or delete the account after a confirmation). The paywall
 * opens through the shared flag, shown by the main shell.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SettingsTabScreen(
    paywall: Boolean,
    myAccount: Boolean,
    contentAccessLevel: String?,
    uniqueId: String?,
    navController: NavHostController,
    appConfig: AppConfig,
    movePageActive: Boolean,
    fragmentManager: FragmentManager
) {
    // The initializer runs only when no SettingsScreenViewModel exists yet for this owner, so a
    // later, different appConfig does not reach an existing view model.
    val viewModel = viewModel { SettingsScreenViewModel(appConfig) }
    // Until the LiveData emits, this list is empty and the pager has zero pages.
    val tabs = viewModel.tabs.observeAsState().value.orEmpty()
    // The route's flags open the my-account or the subscription tab.
    val start = tabs.indexOfFirst { if (myAccount) "login" in it.type.lowercase() else movePageActive && it.type == "subscription" }
    // When no tab matches, indexOfFirst gives -1, which is clamped to page 0. For example,
    // myAccount true with tabs [subscription, Login] gives page 1. The initial page is used only
    // when the state is first created, so tabs that arrive later do not move the pager.
    val pagerState = rememberPagerState(start.coerceAtLeast(0)) { tabs.size }
    val selectedPage = remember { mutableIntStateOf(pagerState.currentPage) }
    // Stays null until showSignUpState sets it; only true shows the register button.
    val signUpState = remember { mutableStateOf<Boolean?>(null) }
    val dataCaptureShown by viewModel.dataCaptureShown.observeAsState(false)
    val scope = rememberCoroutineScope()

    // Runs once per entry into composition: the paywall action, if requested, comes before the
    // sign-up state is read.
    LaunchedEffect(Unit) {
        if (paywall) ShowPaywallAction(viewModel)()
        showSignUpState(viewModel, signUpState)
    }
    // tracker.emit runs before selectedPage is overwritten, so during emit selectedPage still
    // holds the previous page. snapshotFlow emits only when the supplied page value changes.
    LaunchedEffect(pagerState) {
        val tracker = SelectedPageTracker(viewModel, selectedPage)
        snapshotFlow(CurrentPageSupplier(pagerState)).collect {
            tracker.emit(it)
            selectedPage.intValue = it
        }
    }

    Column(Modifier.fillMaxSize()) {
        // A tab click animates the shared pager state, and the row's selection follows currentPage
        // as the pager moves.
        PrimaryTabRow(selectedTabIndex = pagerState.currentPage) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(TranslateString.getTranslation(tab.tabname)) }
                )
            }
        }
        // Types are compared in lowercase. Any type containing "login", such as "social_login",
        // shows my account, and exactly "darkmode" shows dark mode. Every other type,
        // "subscription" included, falls back to the subscription page.
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            val type = tabs[page].type.lowercase()
            when {
                "login" in type -> MyAccountSettings(viewModel)
                type == "darkmode" -> DarkmodeSettings(viewModel)
                else -> SubscriptionSettings(viewModel, signUpState.value == true)
            }
        }
    }

    // usePlatformDefaultWidth = false lets the surface fill the screen. Both a dismiss request and
    // the viewer's close callback go to hideDataCaptureScreen.
    if (dataCaptureShown) {
        Dialog(onDismissRequest = viewModel::hideDataCaptureScreen, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(Modifier.fillMaxSize()) { DataCaptureViewer(LocalContext.current, viewModel::hideDataCaptureScreen) }
        }
    }
}

@Composable
private fun SubscriptionSettings(viewModel: SettingsScreenViewModel, showSignUp: Boolean) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // remember(viewModel) keeps one action instance per view model instead of building a new
        // one on each recomposition.
        Button(onClick = remember(viewModel) { ShowPaywallAction(viewModel) }, content = manageSubscriptionLabel)
        if (showSignUp) Button(onClick = remember(viewModel) { ShowDataCaptureAction(viewModel) }, content = registerLabel)
        OutlinedButton(onClick = RestorePurchasesAction) {
            Text(TranslateString.getTranslation(stringResource(R.string.ps_settings_restore_purchases)))
        }
    }
}

@Composable
private fun MyAccountSettings(viewModel: SettingsScreenViewModel) {
    // Held inside the page, so the flag is lost if the pager disposes this page while the dialog
    // is pending.
    var confirmDelete by remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp)) {
        // A null securityManager counts as logged out, so the login button is shown.
        if (viewModel.securityManager?.isLoggedIn() == true) {
            OutlinedButton(onClick = { confirmDelete = true }) {
                Text(TranslateString.getTranslation(stringResource(R.string.ps_settings_delete_account)))
            }
        } else {
            Button(onClick = viewModel::showLogin) { Text(TranslateString.getTranslation(stringResource(R.string.ps_login))) }
        }
    }
    if (confirmDelete) {
        // Every button and the dismiss request clear confirmDelete first; deleteAccount is called
        // only from the confirm button. The icon and title slots are passed empty lambdas.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(onClick = { confirmDelete = false; viewModel.deleteAccount() }, content = confirmDeleteLabel)
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }, content = cancelDeleteLabel) },
            icon = noDialogIcon,
            title = noDialogTitle,
            text = { Text(TranslateString.getTranslation(stringResource(R.string.ps_settings_delete_account_question))) }
        )
    }
}
