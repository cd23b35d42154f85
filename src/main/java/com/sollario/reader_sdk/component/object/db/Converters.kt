/*
 * Converts the page's list and enum fields to and from single text columns. Lists become Gson JSON
 * text and are read back through type tokens, with null kept as null. The section enum is stored
 * by its name.
 */
package com.sollario.reader_sdk.component.`object`.db

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sollario.reader_sdk.component.`object`.content.template.SectionEnum

/** The reader database's column conversions: lists as JSON text, the section enum by name. */
object Converters {
    private val gson = Gson()
    /**
     * These tokens carry the generic element type, which a plain class literal would lose.
     */
    private val objectList = object : TypeToken<List<JsonObject>>() {}.type
    private val stringList = object : TypeToken<List<String>>() {}.type

    private fun toJson(list: List<*>?): String? = list?.let { gson.toJson(it) }

    @JvmStatic fun fromTemplateArticleStubsListToString(list: List<JsonObject>?) = toJson(list)
    /**
     * Gson returns null for null input, so a null column gives a null list.
     */
    @JvmStatic fun fromStringToTemplateArticleStubsList(value: String?): List<JsonObject>? = gson.fromJson(value, objectList)
    @JvmStatic fun fromTemplateAdvertListToString(list: List<JsonObject>?) = toJson(list)
    @JvmStatic fun fromStringToTemplateAdvertList(value: String?): List<JsonObject>? = gson.fromJson(value, objectList)
    @JvmStatic fun fromTemplatePuzzleListToString(list: List<JsonObject>?) = toJson(list)
    @JvmStatic fun fromStringToTemplatePuzzleList(value: String?): List<JsonObject>? = gson.fromJson(value, objectList)
    @JvmStatic fun fromMediaObjectListToString(list: List<JsonObject>?) = toJson(list)
    @JvmStatic fun fromStringToMediaObjectList(value: String?): List<JsonObject>? = gson.fromJson(value, objectList)
    @JvmStatic fun fromListToString(list: List<String>?) = toJson(list)
    @JvmStatic fun fromStringToList(value: String?): List<String>? = gson.fromJson(value, stringList)
    @JvmStatic fun fromSectionEnumToString(value: SectionEnum?): String? = value?.name
    /**
     * A null or unknown name reads back as null rather than throwing.
     */
    @JvmStatic fun fromStringToSectionEnum(value: String?): SectionEnum? = SectionEnum.entries.find { it.name == value }
}
