package unnamed

internal object TopicSelectorInitialPage : () -> Int {
    /**
     * Pager pages are zero-based, so this opens on the fourth page.
     */
    override fun invoke(): Int {
        return 3
    }
}
