/*
 * Supplies the pager's page count as a function object, which rememberPagerState accepts as its
 * pageCount.
 */
package unnamed

internal object TopicSelectorPageCount : () -> Int {
    /**
     * One page per tab: Following, Topics and Search.
     */
    override fun invoke(): Int {
        return 3
    }
}
