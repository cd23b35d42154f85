/*
 * Renders a registration form whose content comes from the view model's LiveData form: an optional
 * subhead, one text input per form item, a register button and a skip link. Each input reports a
 * key, a value and an error flag into two screen-local state maps, and the register button stays
 * disabled while any key is marked as failing. On first composition the screen asks the view model
 * for its config and starts collecting its event flow, where a ShowError event opens an error
 * dialog. The skip link opens a confirmation dialog, and confirming it calls onSkipped.
 */
package com.sollario.livesdk.screens.datacapture

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.R
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.ui.shared.DataCaptureTextInput
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.DataCaptureViewModel
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun DataCaptureScreen(onSkipped: () -> Unit = {}) {
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val showErrorDialog = remember { mutableStateOf(false) }
    val showSkipDialog = remember { mutableStateOf(false) }

    // Starts true, so the register button is disabled until an input callback first recomputes it
    // from errors; if no input ever reports, it stays disabled.
    val hasError = remember { mutableStateOf(true) }
    // Holds the last value reported for each key and is handed as-is to registerUser, so a field
    // that never reported is absent from it.
    val fields = remember { mutableStateMapOf<String, Any>() }
    // Holds only keys currently in error, since a false flag removes its key; its size alone
    // drives hasError.
    val errors = remember { mutableStateMapOf<String, Boolean>() }
    // remember keeps the one view model built by the SDK container's factory across
    // recompositions.
    val viewModel = remember { SollaRioSdk.sollaRioSdkContainer.dataCaptureViewModelFactory.create() }
    val form = viewModel.form.observeAsState()

    // Initial load of data
    LaunchedEffect(true) { viewModel.getConfig() }

    // Events from the Viewmodel
    LaunchedEffect(true) {
        // The effect's key is the constant true, so this collection is launched once and suspends
        // for as long as the screen stays composed; ShowError is the only event handled.
        viewModel.sharedFlow.collect { screenEvent ->
            when (screenEvent) {
                is ScreenEvents.ShowError -> { showErrorDialog.value = true }
            }
        }
    }

    // The dialog's onClose resets the flag, which removes the dialog on the next recomposition.
    if(showErrorDialog.value) {
        ErrorDialog(
            stringResource(R.string.ps_error),
            stringResource(R.string.ps_error_msg)
        ) { showErrorDialog.value = false }
    }

    if(showSkipDialog.value) {
        SkipDialog(viewModel, stringResource(R.string.ps_notice),
            stringResource(R.string.ps_notice_msg), onSkipped
        ) { showSkipDialog.value = false }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Subhead
        item {
            val textToDisplay = form.value?.subhead
            if (textToDisplay != null) {
                Text(
                    text = textToDisplay,
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Fields
        items (form.value?.items?.size ?: 0) { index ->
            val field = form.value?.items!![index]
            // The trailing lambda receives key, value and error flag from the input and keeps
            // fields, errors and hasError in step.
            DataCaptureTextInput(
                field,
                onFocusAction = {
                    coroutineScope.launch {
                        focusManager.clearFocus()
                        // Checks whether a list entry with this index is in the current layout, to
                        // choose between a plain animated scroll and a jump followed by an
                        // animation.
                        val targetItem = listState.layoutInfo.visibleItemsInfo.find { it.index == index }
                        if (targetItem != null) {
                            // If the item is visible, scroll to it
                            listState.animateScrollToItem(index, 0)
                        } else {
                            // If the item is not visible (possibly off-screen), scroll to it
                            listState.scrollToItem(index, 0)
                            // After the jump the entry is already at the target, so this animated
                            // call starts from that position.
                            listState.animateScrollToItem(index, 0)
                        }
                    }
                }
            ) { key, value, error ->
                fields[key] = value
                // A true flag is stored here; a false one is removed just below, so the map never
                // holds a false entry.
                errors[key] = error
                if (!error) {
                    errors.remove(key)
                }

                // For example, with keys a failing and b passing the size is 1 and the button is
                // off; once a reports no error, it is removed, the size drops to 0 and the button
                // turns on.
                hasError.value = errors.size > 0
            }
        }

        // Register Button
        item {
            // Clicking submits the fields state map itself, holding whatever values the inputs
            // last reported.
            Button(
                onClick = { viewModel.registerUser(fields) },
                modifier = Modifier.padding(16.dp),
                enabled = !hasError.value
            ) {
                Text(
                    text = stringResource(R.string.ps_register_button_text),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Skip Button
        item {
            // The link is drawn only when getTranslation returns a non-null string; on null this
            // item shows nothing.
            TranslateString.getTranslation(stringResource(R.string.ps_skip))?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .clickable { showSkipDialog.value = true },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
fun ErrorDialog(title: String, errorMessage: String, onClose: () -> Unit) {
    // The OK button and a dismiss request both call onClose, and no dismiss button is shown, so
    // closing is the dialog's only action.
    AlertDialog(
        onDismissRequest = { onClose() },
        confirmButton = {
            Button(onClick = { onClose() }) {
                Text(text = stringResource(R.string.ps_ok), style = MaterialTheme.typography.bodySmall)
            }
        },
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background),
        dismissButton = null,
        icon = null,
        title = { Text(text = title, style = MaterialTheme.typography.bodyMedium)},
        text = { Text(text = errorMessage, style = MaterialTheme.typography.bodySmall)},
        shape = RectangleShape
    )
}

/**
 * Title and message arrive already resolved; the view model is used only by the confirm action.
 */
@Composable
fun SkipDialog(viewModel: DataCaptureViewModel, title: String, errorMessage: String, onSkipped: () -> Unit, onClose: () -> Unit) {

    // Confirming starts the managers and updates the subscriber before closing, then leaves the
    // form; the dismiss button and outside taps only close.
    AlertDialog(
        onDismissRequest = { onClose() },
        confirmButton = {
            Button(onClick = {
                SollaRioSdk.startManagers()
                viewModel.updateSubscriberForSkip()
                onClose()
                onSkipped()
            }) {
                // The confirm label uses the skip string straight from resources, without passing
                // it through TranslateString as the skip link does.
                Text(text = stringResource(R.string.ps_skip), style = MaterialTheme.typography.bodySmall)
            }
        },
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background),
        dismissButton = {
            Button(onClick = { onClose() }) {
                Text(text = stringResource(R.string.ps_close), style = MaterialTheme.typography.bodySmall)
            }
        },
        icon = null,
        title = { Text(text = title, style = MaterialTheme.typography.bodyMedium)},
        text = { Text(text = errorMessage, style = MaterialTheme.typography.bodySmall)},
        shape = RectangleShape
    )
}
