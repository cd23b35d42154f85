package com.sollario.livesdk.screens.livescreen

class PageItemContentType(private val items: List<Any?>) : (Int) -> Any?  {
    // All items share the default (null) content type.
    override fun invoke(index: Int): Any? {
        // Still reads items[index], so an out-of-range index throws here too.
        items[index]
        return null
    }
}
