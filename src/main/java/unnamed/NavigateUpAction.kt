/*
 * Wraps a navigate-up callback in a new lambda that calls it.
 */
package unnamed

internal fun NavigateUpAction(navigateUp: () -> Unit): () -> Unit = { navigateUp() }
