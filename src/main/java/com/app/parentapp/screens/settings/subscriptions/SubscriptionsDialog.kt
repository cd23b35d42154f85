/*
 * Shows an alert dialog that offers each product as a purchase button, with login and close
 * actions. A product tap goes straight to PaymentsViewModel.purchase. The view model's message is
 * observed so that a failed purchase's text appears in the error colour under the buttons. Tapping
 * outside the dialog and the close button both call onDismiss.
 */
package com.app.parentapp.screens.settings.subscriptions

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.app.parentapp.R
import com.app.parentapp.viewmodels.PaymentsViewModel
import com.sollario.livesdk.payments.Sku
import com.sollario.livesdk.util.translation.TranslateString

/** The paywall: one button per product, what the last purchase answered, login and close. */
@Composable
fun SubscriptionsDialog(skus: List<Sku>?, viewModel: PaymentsViewModel, onDismiss: () -> Unit, onLogin: () -> Unit) {
    // Observed as Compose state, so the dialog redraws when a purchase callback sets or clears the
    // message; a null message draws nothing.
    val message by viewModel.message.observeAsState()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(TranslateString.getTranslation(stringResource(R.string.ps_subscribe))) },
        text = {
            Column {
                // A null product list draws no buttons rather than failing.
                skus.orEmpty().forEach { sku ->
                    OutlinedButton(onClick = { viewModel.purchase(sku) }) { Text("${sku.title} ${sku.price}") }
                }
                message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(onClick = onLogin) { Text(TranslateString.getTranslation(stringResource(R.string.ps_login))) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(TranslateString.getTranslation(stringResource(R.string.ps_close))) }
        }
    )
}
