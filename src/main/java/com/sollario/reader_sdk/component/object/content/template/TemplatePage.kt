/*
 * Holds one template page as mutable properties that Gson fills from the server and the database
 * reads and writes. List fields are stored as JSON text through Converters, and isSectionPage is
 * stored by its enum name.
 */
package com.sollario.reader_sdk.component.`object`.content.template

import com.google.gson.JsonObject

/**
 * One page of a feed-built edition, as the content server sends it and as the reader's database
 * stores it (table `TemplatePage`, keyed by `id`). Articles, adverts, puzzles and media objects
 * are kept as the server's JSON.
 */
class TemplatePage {
    var level: String? = null
    var section: String? = null
    var articles: List<JsonObject>? = null
    var adverts: List<JsonObject>? = null
    var isFullPage: Boolean = false
    var platformId: Int = 0
    var originalTemplateName: String? = null
    var templateName: String? = null
    var sectionColour: String? = null
    var orderBy: Int = 0
    /**
     * The JVM accessors are named getIsSectionPage and setIsSectionPage, instead of Kotlin's
     * defaults isSectionPage and setSectionPage.
     */
    @get:JvmName("getIsSectionPage") @set:JvmName("setIsSectionPage")
    var isSectionPage: SectionEnum? = null
    var puzzles: List<JsonObject>? = null
    var hyperlinks: List<String>? = null
    var appendToUrl: String? = null
    var isExternal: Boolean = false
    var isInteractive: Boolean = false
    var isDisableDoubleTap: Boolean = false
    var isDisableLoadInAdvance: Boolean = false
    var isPullout: Boolean = false
    var isPage0: Boolean = false
    var customUniqueId: String? = null
    var author: String? = null
    var customArticleId: String? = null
    var isLoadedSafely: Boolean = false
    var mediaObjects: List<JsonObject>? = null
    var mediaObjectsFileName: String? = null
    var mediaObjectsUrl: String? = null
    var pageFileName: String? = null
    var isPreview: Boolean = false
    var isSuggestDoublePageMode: Boolean = false
    var thumbnailFileName: String? = null
    var thumbnailUrl: String? = null
    var thumbsPageId: String? = null
    var viewId: String? = null
    var editionGuid: String? = null
    var name: String? = null
    var pageCount: Int = 0
    /**
     * The pages screen shows this number at the start of each row.
     */
    var pageNum: Int = 0
    var parentPage: Int = 0
    // Stored in the `uniqueId` column.
    var pubGuid: String? = null
    var iosPid: String? = null
    var id: String? = null
    var displayName: String? = null
    var contentDir: String? = null
    var contentType: String? = null
    var fileName: String? = null
    /**
     * The setter is named setIsBookmarked instead of the default setBookmarked; the getter stays
     * isBookmarked.
     */
    @set:JvmName("setIsBookmarked")
    var isBookmarked: Boolean = false
    @set:JvmName("setIsDownloaded")
    var isDownloaded: Boolean = false
    var pageType: String? = null
    var url: String? = null
    var key: String? = null
    @set:JvmName("setIsFromZip")
    var isFromZip: Boolean = false
    @set:JvmName("setIsEncrypted")
    var isEncrypted: Boolean = false
    var lastModified: Long = 0
}

/** Whether a page opens a section. */
enum class SectionEnum { NO, YES }
