/*
 * Draws a full-width, fixed-height offline banner. A no-wifi icon and the translated offline title
 * sit at the start, and a translated "last updated" label with the view model's formatted time is
 * pushed to the end. The constructor fixes the tablet flag, inset and view model; invoke reads
 * colors from the current localCustomColorPalette.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollario.livesdk.R
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

/**
 * isTablet picks the horizontal inset: phones always get 16.dp, while tablets use paddingValue.
 */
internal class OfflineBannerContent(
    private val isTablet: Boolean,
    private val paddingValue: Dp,
    private val viewModel: LiveScreenViewModel
) {
    @Composable
    operator fun invoke(baseScope: AnimatedVisibilityScope) {
        // Despite its name, this fixes the height at 48.dp rather than filling it, and paints the
        // divider color behind the whole banner.
        val fillHeight: Modifier = Modifier.fillMaxWidth().height(48.dp).background(localCustomColorPalette.current.dividerColor)
        Box(modifier = fillHeight, contentAlignment = Alignment.TopStart, content = {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = if (!isTablet) 16.dp else paddingValue, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val noWifiIcon = ImageVector.vectorResource(R.drawable.offline_no_wifi)
                // fillMaxHeight sizes the icon to the row's inner height, which is 48.dp minus 2 ×
                // 8.dp of vertical padding, so 32.dp.
                val iconModifiers = Modifier.fillMaxHeight().padding(end = 4.dp).align(Alignment.CenterVertically)
                val iconTint = localCustomColorPalette.current.inverseWhiteColor
                // The content description is a fixed English literal and does not go through
                // TranslateString like the visible texts.
                Icon(imageVector = noWifiIcon, contentDescription = "you're offline", modifier = iconModifiers, tint = iconTint)

                val offlineTextPadding: Modifier = Modifier.padding(start = 4.dp).align(Alignment.CenterVertically)
                // The string resource is looked up first, then passed through
                // TranslateString.getTranslation before display.
                Text(text = TranslateString.getTranslation(stringResource(R.string.ps_offline_message_title)), modifier = offlineTextPadding, fontSize = 16.sp, fontWeight = FontWeight.Light, textAlign = TextAlign.Center)
                // A weight of 1 takes all the leftover row width, so the next text is pushed
                // against the end edge.
                Spacer(modifier = Modifier.weight(weight = 1.0F))
                // The label and viewModel.lastUpdatedFormatted are joined as "label: value",
                // re-read on each recomposition.
                Text(text = "${TranslateString.getTranslation(stringResource(R.string.ps_lastUpdated))}: ${viewModel.lastUpdatedFormatted}", modifier = Modifier.align(Alignment.CenterVertically), fontSize = 16.sp, fontWeight = FontWeight.Light, textAlign = TextAlign.Center)
            }
        })
    }
}
