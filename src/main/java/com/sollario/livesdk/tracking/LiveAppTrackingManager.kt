/*
 * Meets the reader SDK's tracking interface by passing each event's name and parameters unchanged
 * to an analytics logger it owns.
 */
package com.sollario.livesdk.tracking

import com.sollario.reader_sdk.IReaderManager
import com.sollario.reader_sdk.component.tracking.ITrackingManager
import stubs.analytics.AnalyticsStandIn

class LiveAppTrackingManager(readerManager: IReaderManager) : ITrackingManager {
    private val analytics = AnalyticsStandIn()

    override fun trackEvent(name: String, params: Map<String, String>) {
        analytics.logEvent(name, params)
    }
}
