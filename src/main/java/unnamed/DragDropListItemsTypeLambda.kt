/*
 * Content-type callback: it reads items[index], throwing on a bad index, and always returns null.
 */
package unnamed

import com.sollario.livesdk.data.FollowingSectionData

class DragDropListItemsTypeLambda(private val items: List<FollowingSectionData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
