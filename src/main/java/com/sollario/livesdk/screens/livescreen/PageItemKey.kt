/*
 * Turns key into an index-only lambda; an out-of-range index throws from items.
 */
package com.sollario.livesdk.screens.livescreen

class PageItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(index, items[index])
}
