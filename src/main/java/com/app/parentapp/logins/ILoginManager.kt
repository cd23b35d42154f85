/*
 * The sign-in contract that LiveAppSecurityManager calls: a logged-in flag, a login that reports
 * through a complete/failed listener, and a logout.
 */
package com.app.parentapp.logins

import com.sollario.utilities.Listeners

/** The sign-in service. */
interface ILoginManager {
    val isLoggedIn: Boolean
    fun login(params: Map<String, Any>, listener: Listeners.CompleteFailedListener)
    fun logout()
}
