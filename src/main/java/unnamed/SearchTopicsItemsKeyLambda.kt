/*
 * Index-only key adapter that calls key with items[index], over untyped items.
 */
package unnamed

class SearchTopicsItemsKeyLambda(
    private val key: (index: Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
