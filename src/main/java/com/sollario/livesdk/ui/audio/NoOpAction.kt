/*
 * A () -> Unit callback that does nothing when invoked.
 */
package com.sollario.livesdk.ui.audio

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
