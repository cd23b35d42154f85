/*
 * Holds one top navigation tab: route, type, value and icons.
 */
package com.sollario.livesdk.navigation

data class TopNavigationItem(
    val route: String,
    val type: String?,
    val value: String?,
    val tabIcon: String?,
    val darkTabIcon: String?,
    val tabIconResId: Int?
)
