/*
 * A second private no-argument callback object, usable as a () -> Unit placeholder.
 */
package com.app.parentapp.screens.settings

/**
 * This callback does nothing; calling it just returns Unit.
 */
private object DeveloperSettingsNoOpAction2 : () -> Unit {
    override fun invoke() {
        return
    }
}
