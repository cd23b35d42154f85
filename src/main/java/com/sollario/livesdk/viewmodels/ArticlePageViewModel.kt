/*
 * Builds an article page's HTML by filling a theme template with one article's fields. pageHtml
 * fetches the template through the use case and passes it to processHtml. processHtml scans for
 * triple-brace placeholders numbered from 1 and asks getFieldValueFromArticle for each value. That
 * method relies on handleImage, handleVideo and processVariableField for media and list-or-string
 * fields, and on the time formatter for dates. Page state is held in a Compose state object that
 * is exposed read-only.
 */
package com.sollario.livesdk.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.screens.articles.ArticlePageState
import com.sollario.livesdk.usecases.GetAppConfigResponseUseCase
import com.sollario.livesdk.usecases.GetArticleByIdUseCase
import com.sollario.livesdk.usecases.GetHtmlForCurrentPageUseCase
import com.sollario.livesdk.util.TimeFormatter

class ArticlePageViewModel(
    private val getHtmlForCurrentPageUseCase: GetHtmlForCurrentPageUseCase,
    private val getAppConfigResponseUseCase: GetAppConfigResponseUseCase,
    private val timeFormatter: TimeFormatter,
    private val getArticleByIdUseCase: GetArticleByIdUseCase
) : ViewModel() {
    /**
     * Private mutable Compose state; the public state below is the same object, typed as read-only
     * State.
     */
    private val _state: MutableState<ArticlePageState> = mutableStateOf(ArticlePageState())
    val state: State<ArticlePageState> = _state
    private var _templateCache: MutableLiveData<TemplateData> = MutableLiveData()
    val templateCache: MutableLiveData<TemplateData>
        get() = _templateCache

    /** A page's HTML: the article template for the theme, filled with the article's fields. */
    suspend fun pageHtml(article: ArticlesItem, templateTheme: String, category: String): String =
        processHtml(getHtmlForCurrentPageUseCase(templateTheme), article, TemplateData(category))

    private fun processHtml(
        inputHtml: String,
        article: ArticlesItem,
        templateData: TemplateData?,
    ): String {
        // Any IndexOutOfBoundsException raised while substituting turns the whole page into an
        // empty string.
        return try {
            // Pass number, starting at 1. A template with Headline.1 and Headline.2 takes three
            // passes: two that replace and one that finds nothing. Numbering must be contiguous,
            // because a missing number ends the loop and any higher numbers stay unreplaced.
            var count = 1
            var output = inputHtml
            // Keep replacing numbered tags until a pass finds none
            do {
                var found = false
                // Article.Date has no number, so it is matched and replaced in the first pass.
                val matchTags = listOf(
                    "Articles.Caption.$count",
                    "Articles.Category.$count",
                    "Articles.Headline.$count",
                    "Articles.SubHeadline.$count",
                    "Articles.Author.$count",
                    "Articles.Time.$count",
                    "Article.Date.$count",
                    "Article.Date",
                    "Articles.Description.$count",
                    "Articles.Image.$count",
                    "Articles.Video.$count",
                )
                matchTags.forEach { matchTag ->
                    val placeholder = "{{{$matchTag}}}"
                    // Placeholders match case-insensitively. A null field value leaves the
                    // placeholder in place, but the tag still counts as found.
                    if (output.contains(placeholder, ignoreCase = true)) {
                        found = true
                        output = output.replace(
                            placeholder,
                            getFieldValueFromArticle(matchTag, count, article, templateData)
                                ?: return@forEach, ignoreCase = true
                        )
                    }
                }
                count++
            } while (found)
            output
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            return ""
        }
    }

    private fun getFieldValueFromArticle(
        key: String,
        count: Int,
        articleItem: ArticlesItem,
        tempateData: TemplateData?
    ): String? {
        // Keys are compared against the tag strings for the current count. Every date and time tag
        // formats publishDateTime, using an empty string when it is null. Caption always takes the
        // first image's caption, whatever the count.
        return when (key) {
            "Articles.Author.$count" -> articleItem.author
            "Articles.Category.$count" -> {
                // Needs non-null template data; pageHtml always supplies it.
                tempateData!!.category
            }

            "Articles.Time.$count" -> timeFormatter.getTimeFromPublishedDate(
                articleItem.publishDateTime ?: ""
            )

            "Article.Date.$count" -> timeFormatter.getTimeFromPublishedDate(
                articleItem.publishDateTime ?: ""
            )

            "Article.Date" -> timeFormatter.getTimeFromPublishedDate(
                articleItem.publishDateTime ?: ""
            )

            "Articles.Headline.$count" -> articleItem.headline
            "Articles.Description.$count" -> processVariableField(articleItem.description, count)
            "Articles.Caption.$count" -> if (articleItem.images?.isEmpty() == true) "" else articleItem.images?.get(0)?.imageCaption

            "Articles.Image.$count" -> handleImage(articleItem, count)

            "Articles.Video.${count}" -> handleVideo(articleItem, count)

            else -> ""
        }
    }

    // Helper function for handling images
    private fun handleImage(articleItem: ArticlesItem, count: Int) =
        if (articleItem.images?.isNotEmpty() == true) {
            // Reached only with a non-empty list. A missing entry or image gives a blank field.
            articleItem.images!!.getOrNull(count - 1)?.image ?: ""
        } else ""


    // Helper function for handling videos
    private fun handleVideo(articleItem: ArticlesItem, count: Int) =
        if (articleItem.videos?.isNotEmpty() == true) {
            ""
        } else ""


    // Helper function to process fields that may be lists or strings
    private fun processVariableField(
        fieldData: Any?,
        count: Int,
    ): String {
        // A list gives its count-th element, so count 2 on a one-item list yields the list
        // fallback text. A string is used whole for every count.
        return when (fieldData) {
            is List<*> -> {
                // Extract the nth element from the list
                fieldData.getOrNull(count - 1)?.toString() ?: "Field Not Found (List)"
            }

            is String -> {
                // Just return the string
                fieldData
            }

            else -> "Field Not Found"
        }
    }

}
