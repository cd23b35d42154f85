/*
 * Reports a news tab selection to the view model, picking the subsection at the current index. The
 * navigation label comes from navTypeForAnalytics. The APP_LAUNCH flag in private shared
 * preferences replaces that label with "Launch" and is then cleared, so only one report per set
 * flag uses it.
 */
package com.sollario.livesdk.screens.livescreen

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sollario.livesdk.appconfig.DataItem
import com.sollario.livesdk.util.shared.SharedPrefsConstants
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

internal suspend fun trackNewsTabSelection(
    context: Context,
    viewModel: LiveScreenViewModel,
    subsections: List<DataItem>,
    navTypeForAnalytics: MutableState<String>,
    subSectionIndex: MutableIntState
) {
    val sharedPrefs =
        context.getSharedPreferences(SharedPrefsConstants.PS_PREFS_KEY.name, Context.MODE_PRIVATE)
    // The default label comes from the tab click handlers, for example "Navigation".
    var navType = navTypeForAnalytics.value
    // The first tab event after an app launch is reported as "Launch" and the flag is cleared
    if (sharedPrefs?.getBoolean(SharedPrefsConstants.APP_LAUNCH.name, false) == true) {
        // apply() writes to disk asynchronously, but the in-memory value becomes false at once, so
        // the next call already sees the flag cleared.
        sharedPrefs.edit()
            .putBoolean(
                SharedPrefsConstants.APP_LAUNCH.name,
                false
            )
            .apply()
        navType = "Launch"
    }
    // subsections must be non-empty. An index past the end, such as 5 with 3 items, falls back to
    // item 0.
    viewModel.trackNewsTabEvent(
        subsections[if (subSectionIndex.intValue < subsections.size) subSectionIndex.intValue else 0],
        navType
    )
}
