/*
 * Wraps a dismiss callback so that invoking this object just forwards to it.
 */
package unnamed

private class SearchTopicsDismissLambda(
    private val dismissed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dismissed()
    }
}
