/*
 * The loop ends when done returns true or the deadline passes, and it never fails on timeout, so
 * callers assert afterwards. With 5000 ms and a condition that stays false, it returns after
 * roughly 5000 ms of idle-and-sleep rounds.
 */
package com.app.parentapp

import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.shadows.ShadowLooper

/**
 * Waits up to [timeoutMillis] of real time for [done]. waitUntil alone does not run what is posted
 * to the main looper (fragments resuming, the speech engine's callbacks, a view model's results);
 * it is idled here, outside a compose frame.
 */
fun ComposeTestRule.waitIdlingMainLooper(timeoutMillis: Long, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    // done is checked before each round, so a condition that is already true returns without any
    // idling.
    while (!done() && System.currentTimeMillis() < end) {
        waitForIdle()
        ShadowLooper.idleMainLooper()
        // The short pause lets work on other threads progress between rounds.
        Thread.sleep(20)
    }
}
