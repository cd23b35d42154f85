/*
 * Builds the snackbar host's content lambda, showing each snackbar's message in a custom bar
 * tinted with the theme's primary colour.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.sollario.livesdk.ui.shared.CustomSnackBar

internal fun SnackbarContent(
    snackbarHostState: SnackbarHostState,
): @Composable (SnackbarData) -> Unit = {
    CustomSnackBar(
        message = it.visuals.message,
        backgroundColor = MaterialTheme.colorScheme.primary,
        onDismiss = {
            snackbarHostState.currentSnackbarData?.performAction()
        }
    )
}
