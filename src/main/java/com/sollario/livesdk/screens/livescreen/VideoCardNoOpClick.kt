/*
 * A single object that serves as a click callback.
 */
package com.sollario.livesdk.screens.livescreen

/**
 * Shared no-op callback; invoking it does nothing and returns Unit.
 */
internal object VideoCardNoOpClick : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
