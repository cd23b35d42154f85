/*
 * An empty action, for any place that needs a callback doing nothing.
 */
package com.app.parentapp.screens

private object NoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
