/*
 * Chip labels come from these names; the empty name for ALL shows as a localized "all" label.
 */
package com.sollario.livesdk.screens.searchscreen

/** The article categories a search can be narrowed to; ALL sends no category. */
enum class Category(val category: String) {
    ALL(""), NEWS("News"), SPORT("Sport"), BUSINESS("Business")
}
