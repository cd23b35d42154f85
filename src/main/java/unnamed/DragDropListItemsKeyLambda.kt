/*
 * Adapts an (index, item) key function to the lazy list's index-only key callback by looking up
 * items[index].
 */
package unnamed

import com.sollario.livesdk.data.FollowingSectionData

class DragDropListItemsKeyLambda(
    private val key: (index: Int, FollowingSectionData) -> Any,
    private val items: List<FollowingSectionData>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
