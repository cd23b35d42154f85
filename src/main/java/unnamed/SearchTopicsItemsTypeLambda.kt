/*
 * Content-type callback over untyped items: it indexes the list, then always returns null.
 */
package unnamed

class SearchTopicsItemsTypeLambda(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
