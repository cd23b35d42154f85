/*
 * Unwraps the bookmark flag and the current article from their mutable states and passes them,
 * with the other inputs, to TopBar. Because the values are read here with .value, this composable
 * recomposes whenever either state changes, and TopBar gets plain values instead of the state
 * holders. The navigate-up callback is wrapped once and reused across recompositions.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ArticleViewerTopBarContent(
    animatedVisibilityScope: AnimatedVisibilityScope,
    viewModel: ArticleViewerViewModel,
    color: Color,
    context: Context,
    scrollBehavior: TopAppBarScrollBehavior,
    snackbarHostState: SnackbarHostState,
    navigateUp: () -> Unit,
    isBookmarked: MutableState<Boolean>,
    dataItem: MutableState<ArticlesItem?>
) {
    val bookmarked = isBookmarked.value
    val item = dataItem.value

    // Keyed on navigateUp, so the same NavigateUpAction instance is kept until the caller passes a
    // different lambda.
    val onNavigateUp = remember(navigateUp) { NavigateUpAction(navigateUp) }
    TopBar(bookmarked, item, viewModel, color, context, scrollBehavior, snackbarHostState, onNavigateUp)
}
