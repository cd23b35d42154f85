/*
 * Gives access to the reader's security, tracking, sharing and config managers, the activity in
 * front, and whether dark mode is on.
 */
package com.sollario.reader_sdk;

import android.app.Activity;

import com.sollario.reader_sdk.component.config.ConfigManager;
import com.sollario.reader_sdk.component.security.ISecurityManager;
import com.sollario.reader_sdk.component.sharing.ISharingManager;
import com.sollario.reader_sdk.component.tracking.ITrackingManager;

public interface IReaderManager {
    ISecurityManager getSecurityManager();

    ITrackingManager getTrackingManager();

    ISharingManager getSharingManager();

    ConfigManager getConfigManager();

    /** The activity in front, or null when none is. */
    Activity getActivity();

    boolean isDarkMode();
}
