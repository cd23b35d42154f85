/*
 * A type with no members, handed through to login calls.
 */
package com.app.parentapp.logins

interface ILoginRedirectManager
