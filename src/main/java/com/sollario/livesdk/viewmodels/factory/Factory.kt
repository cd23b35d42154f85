/*
 * Makes a T each time create is called.
 */
package com.sollario.livesdk.viewmodels.factory

interface Factory<T> {
    fun create(): T
}
