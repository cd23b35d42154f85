/*
 * Text-change handler: stores the new field value in the shared state first, then searches with
 * that stored text, so every keystroke triggers a search on the latest input.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel

internal class SearchTopicsTextChangeLambda(
    private val topicSelectorViewModel: TopicSelectorViewModel,
    private val searchTextState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(text: TextFieldValue) {
        searchTextState.value = text
        topicSelectorViewModel.searchItems(searchTextState.value.text)
    }
}
