/*
 * Each call creates a new MutableIntState holding 0, used as the subsection index.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object SubSectionIndexInitializer : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(value = 0)
}
