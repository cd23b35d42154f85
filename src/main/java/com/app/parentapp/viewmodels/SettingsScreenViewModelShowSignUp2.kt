package com.app.parentapp.viewmodels

import com.sollario.livesdk.SollaRioSdk
import kotlin.jvm.internal.Ref

/**
 * Writes into the ref for the caller to read after the suspend call. It is true when at least one
 * receipt exists.
 */
suspend fun loadHasReceipts(hasReceipts: Ref.BooleanRef) {
    hasReceipts.element = SollaRioSdk.sollaRioSdkContainer
        .receiptRepository
        .getAllReceipts().isNotEmpty()
}
