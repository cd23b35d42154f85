/*
 * On a successful bookmark result, flips the item's bookmark status in place; errors and loading
 * leave it unchanged.
 */
package com.sollario.livesdk.viewmodels

import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.presentation.Resource

internal fun bookmarkArticleResult(result: Resource<Boolean>, item: ArticlesItem){
    when(result){
        is Resource.Success -> item.apply {
            bookmarkStatus = bookmarkStatus?.not()
        }
        is Resource.Error -> {

        }
        is Resource.Loading -> {}
    }
}
