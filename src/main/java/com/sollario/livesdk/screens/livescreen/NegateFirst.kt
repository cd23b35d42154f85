/*
 * Function object that returns the negation of its Int argument.
 */
package com.sollario.livesdk.screens.livescreen

internal object NegateFirst :
    (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
