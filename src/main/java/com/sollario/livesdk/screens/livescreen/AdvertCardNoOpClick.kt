package com.sollario.livesdk.screens.livescreen

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Shared no-op callback; invoking it does nothing and returns Unit.
 */
internal object AdvertCardNoOpClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        /* no-op */
    }
}
