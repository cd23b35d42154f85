// Stand-in: the analytics service, which cannot be had here. Events are only logged.
package stubs.analytics

import android.util.Log

class AnalyticsStandIn {
    fun logEvent(name: String, params: Map<String, String>) {
        Log.d("Analytics", "$name $params")
    }
}
