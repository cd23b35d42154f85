/*
 * Records a named event along with string key-value parameters.
 */
package com.sollario.reader_sdk.component.tracking;

import java.util.Map;

public interface ITrackingManager {
    void trackEvent(String name, Map<String, String> params);
}
