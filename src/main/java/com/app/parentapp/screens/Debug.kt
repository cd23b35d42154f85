/*
 * An extension that logs the receiver string at debug level under the given tag.
 */
package com.app.parentapp.screens

import android.util.Log

fun String.debug(tag: String) {
    Log.d(tag, this)
}
