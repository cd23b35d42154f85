/*
 * Splits the config's sections into followed and unfollowed topic lists, keeps a search list over
 * all sections, and saves the followed order in shared preferences. The four lists are Compose
 * snapshot lists, so the screen redraws when they change. At construction the followed list comes
 * from the stored names, or from every section when nothing is stored yet. Each toggle rewrites
 * the stored list when preferences are enabled, then posts an update event on the topic selector
 * bus.
 */
package com.sollario.livesdk.viewmodels

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.appconfig.SectionsItem
import com.sollario.livesdk.bus.TopicSelectorEventBus
import com.sollario.livesdk.bus.event.TopicSelectorUpdateEvent
import com.sollario.livesdk.data.FollowingSectionData
import com.sollario.livesdk.util.shared.SharedPrefsConstants

private fun prefsOf(context: Context) =
    context.getSharedPreferences(SharedPrefsConstants.PS_PREFS_KEY.name, Context.MODE_PRIVATE)

/** The followed sections in the order kept on the device; all of them until a list is stored. */
internal fun followedSections(prefs: SharedPreferences, sections: List<SectionsItem>): List<SectionsItem> {
    // With no stored value every section counts as followed, so a new reader starts with all
    // topics.
    val names = prefs.getString(SharedPrefsConstants.FOLLOWED_SECTIONS.name, null) ?: return sections
    // Stored names are matched to the config's sections in stored order, and names no longer in
    // the config are dropped: stored ["B","Z"] with sections A and B gives [B].
    return Gson().fromJson(names, Array<String>::class.java).mapNotNull { name -> sections.firstOrNull { it.name == name } }
}

/** The config's sections as topics: followed (in the reader's order), not followed, and searched. */
class TopicSelectorViewModel(
    appConfig: AppConfig,
    private val preferencesEnabled: Boolean,
    context: Context
) : ViewModel() {
    val sectionsList = mutableStateListOf<FollowingSectionData>()
    val followingList = mutableStateListOf<FollowingSectionData>()
    val unFollowingList = mutableStateListOf<FollowingSectionData>()
    val searchList = mutableStateListOf<FollowingSectionData>()

    init {
        val sections = appConfig.sections.orEmpty()
        sectionsList.addAll(sections.map { FollowingSectionData(it.name ?: "") })
        followingList.addAll(followedSections(prefsOf(context), sections).map { FollowingSectionData(it.name ?: "") })
        // Unfollowed is every section not equal to a followed one, kept in config order.
        unFollowingList.addAll(sectionsList - followingList.toSet())
    }

    fun toggleFollowing(section: FollowingSectionData, context: Context) {
        // The remove call returns true only when the section was followed, so one call flips it
        // either way. A section that is unfollowed again goes to the end of the unfollowed list,
        // not back to its config position.
        if (followingList.remove(section)) {
            unFollowingList.add(section)
        } else {
            unFollowingList.remove(section)
            followingList.add(section)
        }
        storeFollowedList(context)
    }

    fun storeFollowedList(context: Context) {
        // With preferences disabled nothing is saved, but the event below still goes out, so
        // listeners refresh anyway.
        if (preferencesEnabled) {
            prefsOf(context).edit()
                .putString(SharedPrefsConstants.FOLLOWED_SECTIONS.name, Gson().toJson(followingList.map { it.name }))
                .apply()
        }
        TopicSelectorEventBus.sendTopicSelectorUpdateEvent(TopicSelectorUpdateEvent("UPDATED"))
    }

    fun searchItems(text: String) {
        searchList.clear()
        // Blank text leaves the search list empty. The text is trimmed, then matched as a
        // case-insensitive substring, so " sport " finds "Sports".
        if (text.isNotBlank()) searchList.addAll(sectionsList.filter { it.name.contains(text.trim(), ignoreCase = true) })
    }
}
