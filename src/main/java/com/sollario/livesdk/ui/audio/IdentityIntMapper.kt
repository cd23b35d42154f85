/*
 * Returns its Int argument unchanged, for any (Int) -> Int parameter.
 */
package com.sollario.livesdk.ui.audio

internal object IdentityIntMapper : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
