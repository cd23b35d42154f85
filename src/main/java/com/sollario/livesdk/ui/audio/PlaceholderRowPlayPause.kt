/*
 * Passed where a () -> Unit is required and calls should be ignored.
 */
package com.sollario.livesdk.ui.audio

/**
 * Zero-argument callback whose invocation has no effect; a stateless singleton.
 */
object PlaceholderRowPlayPause: ()->Unit {
    override fun invoke() {}
}
