/*
 * Shows the search-keyword label in bodyMedium style after passing it through TranslateString.
 * When the translation lookup returns null, nothing is drawn.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sollario.livesdk.R
import com.sollario.livesdk.util.translation.TranslateString

@Composable
internal fun TopicSearchKeywordLabel() {
    TranslateString.getTranslation(stringResource(id = R.string.ps_search_keyword))?.let {
        Text(
            text = it,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
