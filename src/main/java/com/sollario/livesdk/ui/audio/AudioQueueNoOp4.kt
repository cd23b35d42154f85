package com.sollario.livesdk.ui.audio

/**
 * Zero-argument callback whose invocation has no effect; a stateless singleton.
 */
object AudioQueueNoOp4: ()->Unit {
    override fun invoke() {}
}
