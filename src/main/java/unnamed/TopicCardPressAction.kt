/*
 * Press callback for a topic card that, when hasToggleAction is set, toggles the section's follow
 * state through the view model before running the caller's onPressed; onPressed runs on both
 * branches.
 */
package unnamed

import android.content.Context
import com.sollario.livesdk.data.FollowingSectionData
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel

internal class TopicCardPressAction(
    private val hasToggleAction: Boolean,
    private val section: FollowingSectionData?,
    private val onPressed: () -> Unit,
    private val topicSelectorViewModel: TopicSelectorViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (hasToggleAction) {
            // A null section skips the toggle, but onPressed still runs.
            section?.let {
                topicSelectorViewModel.toggleFollowing(it, context)
            }

            onPressed()
        } else {
            onPressed()
        }
    }
}
