package com.sollario.livesdk.ui.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdSize
import stubs.ads.AdService

/** Keeps each list position's advert, so scrolling back shows it again without a new request. */
class AdViewModel {
    private val adverts = mutableMapOf<Int, String>()

    fun advertFor(index: Int, slot: String, url: String) = adverts.getOrPut(index) { AdService.request(slot, url) }
}

@Composable
fun ComposeableAdView(slot: String, size: AdSize, url: String, adsVM: AdViewModel, index: Int) {
    val advert = remember(index, slot) { adsVM.advertFor(index, slot, url) }
    Box(Modifier.size(size.width.dp, size.height.dp), contentAlignment = Alignment.Center) {
        Text(advert)
    }
}
