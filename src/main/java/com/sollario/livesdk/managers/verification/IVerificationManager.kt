/*
 * An interface that declares no members.
 */
package com.sollario.livesdk.managers.verification

interface IVerificationManager
