/*
 * Holds a lookup shared by the whole process. Later addTranslations calls overwrite earlier
 * entries, and getTranslation returns the given text unchanged when it has no entry.
 */
package com.sollario.livesdk.util.translation

/** The app's translations, keyed by the English text that the screens show. */
object TranslateString {
    private val translations = mutableMapOf<String, String>()

    fun addTranslations(values: Map<String, String>) {
        translations.putAll(values)
    }

    fun getTranslation(text: String): String = translations[text] ?: text
}
