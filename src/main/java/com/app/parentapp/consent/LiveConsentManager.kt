/*
 * Answers the SDK's consent check from the consent member's consented flag, while all other
 * behaviour comes from ConsentManager.
 */
package com.app.parentapp.consent

import com.sollario.reader_sdk.IReaderManager
import com.sollario.timessdk.sdk.manager.ConsentManager
import stubs.consent.ConsentStandIn

class LiveConsentManager(readerManager: IReaderManager) : ConsentManager(readerManager) {
    private val consent = ConsentStandIn()

    override fun hasConsent() = consent.consented
}
