/*
 * Exposes login state, subscription state and the login manager to callers.
 */
package com.sollario.reader_sdk.component.security;

import com.app.parentapp.logins.ILoginManager;

public interface ISecurityManager {
    boolean isLoggedIn();

    boolean hasSubscription();

    ILoginManager getLoginManager();
}
