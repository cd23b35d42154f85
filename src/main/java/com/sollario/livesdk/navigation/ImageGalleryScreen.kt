/*
 * Shows a swipeable gallery built from the current navigation entry's arguments. The imageJson
 * string is parsed once into ImagesItem objects, and the imageIndex string picks the opening page.
 * Each page shows an image with its caption and a one-based page counter.
 */
package com.sollario.livesdk.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.gson.Gson
import com.sollario.livesdk.article.ImagesItem

/** The gallery route's images (its imageJson), from its imageIndex on, each with its caption. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageGalleryScreen() {
    // The arguments are found only when the ViewModelStoreOwner is a navigation back stack entry;
    // otherwise args is null.
    val args = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments
    // A missing argument parses as "[]", which gives zero pages. remember keeps the parse from
    // repeating on recomposition.
    val images = remember { Gson().fromJson(args?.getString("imageJson") ?: "[]", Array<ImagesItem>::class.java) }
    // A missing or non-numeric imageIndex opens the first page.
    val pagerState = rememberPagerState(args?.getString("imageIndex")?.toIntOrNull() ?: 0) { images.size }
    HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
        Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
            GlideImage(model = images[page].image, contentDescription = images[page].imageCaption, modifier = Modifier.fillMaxWidth())
            Text(images[page].imageCaption.orEmpty())
            // Example: page 0 of 5 images reads "1 / 5".
            Text("${page + 1} / ${images.size}")
        }
    }
}
