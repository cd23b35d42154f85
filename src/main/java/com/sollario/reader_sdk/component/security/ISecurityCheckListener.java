/*
 * A listener receives either a pass, or a failure carrying a message string.
 */
package com.sollario.reader_sdk.component.security;

/** How a security manager's action reports back. */
public interface ISecurityCheckListener {
    void onCheckPassed();

    void onCheckFailed(String message);
}
