package com.sollario.livesdk.screens.livescreen

internal object NegateFirst :
    Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        // Flips the sign: 40 gives -40; Int.MIN_VALUE overflows to itself.
        return -p1
    }
}
