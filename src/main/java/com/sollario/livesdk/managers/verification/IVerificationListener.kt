/*
 * Callback for a verification that either succeeds or fails with a message.
 */
package com.sollario.livesdk.managers.verification

interface IVerificationListener {
    fun onVerified()
    fun onVerificationFailed(message: String?)
}
