package com.sollario.livesdk.data

/** A topic of the topic selector: one of the config's sections, by name. */
data class FollowingSectionData(val name: String, val isPinned: Boolean = false)
