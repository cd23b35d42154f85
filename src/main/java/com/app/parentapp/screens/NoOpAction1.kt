/*
 * An empty action, for any place that needs a callback doing nothing.
 */
package com.app.parentapp.screens

private object NoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
