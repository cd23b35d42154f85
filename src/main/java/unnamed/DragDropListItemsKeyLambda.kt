package unnamed

import com.sollario.livesdk.data.FollowingSectionData

class DragDropListItemsKeyLambda(
    private val key: (index: Int, FollowingSectionData) -> Any,
    private val items: List<FollowingSectionData>,
) : (Int) -> Any {
    /**
     * Adapts key(index, item) to the index-only form; the index must be in range.
     */
    override fun invoke(it: Int): Any = key(it, items[it])
}
