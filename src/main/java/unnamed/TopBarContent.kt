/*
 * Builds the top bar's content as a composable lambda run inside an animated visibility scope. It
 * hands that scope, its receiver, to ArticleViewerTopBarContent together with all of its own
 * arguments, so the top bar works with the same bookmark and article states as the caller.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel

@OptIn(ExperimentalMaterial3Api::class)
internal fun TopBarContent(
    viewModel: ArticleViewerViewModel,
    color: Color,
    context: Context,
    scrollBehavior: TopAppBarScrollBehavior,
    snackbarHostState: SnackbarHostState,
    navigateUp: () -> Unit,
    isBookmarked: MutableState<Boolean>,
    dataItem: MutableState<ArticlesItem?>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    ArticleViewerTopBarContent(this, viewModel, color, context, scrollBehavior, snackbarHostState, navigateUp, isBookmarked, dataItem)
}
