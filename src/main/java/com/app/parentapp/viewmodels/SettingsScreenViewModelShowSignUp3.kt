package com.app.parentapp.viewmodels

import kotlin.jvm.internal.Ref

fun loadSignUpState(
    signedIn: Ref.ObjectRef<Boolean?>,
    viewModel: SettingsScreenViewModel,
    hasSignUp: Ref.ObjectRef<Boolean?>
) {
    // Null when either manager is absent, so login state stays unknown.
    signedIn.element = viewModel.securityManager?.loginManager?.isLoggedIn
    // False when there is no config or no data capture form.
    hasSignUp.element = viewModel.appConfig?.subscriptions?.datacaptureform != null
}
