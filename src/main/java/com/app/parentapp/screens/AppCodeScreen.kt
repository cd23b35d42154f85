/*
 * Collects a short code from the user and sends it, trimmed, to the view model's fetchAppConfig.
 * The view model's showCode and error state flows decide whether the entry form or a spinner is
 * drawn. One-shot events on sharedFlow either hand a downloaded config to onConfigDownloaded or
 * show a message in the scaffold's snackbar host. The screen keeps only the typed code itself and
 * leaves loading and validation to the view model.
 */
package com.app.parentapp.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.parentapp.viewmodels.AppCodeScreenViewModel
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.presentation.ScreenEvents
import kotlinx.coroutines.launch

/**
 * Defined once at top level, so every recomposition passes the same lambda instance to the Button.
 */
private val submitButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Submit",
        style = MaterialTheme.typography.displayMedium
    )
}
private val shortcodeFieldLabel: @Composable () -> Unit = {
    Text(text = "Shortcode", fontSize = 14.sp)
}

/**
 * Asks for the short code while the view model has none; a loaded config goes to [onConfigDownloaded].
 */
@Composable
fun AppCodeScreen(viewModel: AppCodeScreenViewModel, onConfigDownloaded: (AppConfig) -> Unit) {
    val showCode by viewModel.showCode.collectAsState()
    val error by viewModel.error.collectAsState()
    // rememberSaveable keeps the typed text across configuration changes; nothing trims or checks
    // it until submit.
    var code by rememberSaveable { mutableStateOf("") }
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. showSnackbar suspends until the message is dismissed, so it runs in a child
    // coroutine; awaiting it inline would hold up the next event, such as a ConfigDownloaded.
    LaunchedEffect(Unit) {
        viewModel.sharedFlow.collect { event ->
            when (event) {
                is ScreenEvents.ConfigDownloaded -> onConfigDownloaded(event.appConfig)
                is ScreenEvents.ShowSnackbar -> launch { snackbarHostState.showSnackbar(event.message) }
            }
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While showCode is false the spinner replaces the form, but the typed code stays in
            // state for when the form returns.
            if (showCode) {
                OutlinedTextField(value = code, onValueChange = { code = it }, label = shortcodeFieldLabel, singleLine = true)
                // An empty string means there is no error to show.
                if (error.isNotEmpty()) {
                    Text(text = error, color = MaterialTheme.colorScheme.error)
                }
                // Trimming sends " ab12 " as "ab12"; an empty or blank field is still submitted as
                // "".
                Button(onClick = { viewModel.fetchAppConfig(code.trim()) }, content = submitButtonLabel)
            } else {
                CircularProgressIndicator()
            }
        }
    }
}
