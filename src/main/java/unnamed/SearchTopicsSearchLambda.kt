/*
 * Search action handler: sends the current text of the shared search field to the view model's
 * searchItems without changing the field itself.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel

internal class SearchTopicsSearchLambda(
    private val topicSelectorViewModel: TopicSelectorViewModel,
    private val searchTextState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        topicSelectorViewModel.searchItems(searchTextState.value.text)
    }
}
