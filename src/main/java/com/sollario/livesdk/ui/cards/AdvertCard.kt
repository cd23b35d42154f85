/*
 * Renders an advertisement card, composing nothing unless the device reports a network connection.
 * It picks the ad size and ad unit from the card's info depending on whether the device is a phone
 * or a tablet. It then builds the ad's content URL, either from the app config's advert URL
 * template or from a fixed advert page carrying Base64 targeting. The card shows an advertisement
 * label when a translation exists, hosts ComposeableAdView in a row sized to the ad, and calls
 * wasClicked when tapped anywhere.
 */
package com.sollario.livesdk.ui.cards

import android.content.Context
import android.util.Base64
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.ads.AdSize
import com.sollario.livesdk.R
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.ui.shared.AdViewModel
import com.sollario.livesdk.ui.shared.ComposeableAdView
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.FontUtils
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.AbstractViewModel
import java.net.URLEncoder
import com.sollario.utilities.DeviceUtils
import com.sollario.utilities.NetworkUtils
import java.nio.charset.Charset
import java.util.Locale

@Composable
fun AdvertCard(
    cardData: ArticleCardData,
    viewModel: AbstractViewModel,
    context: Context,
    wasClicked: () -> Unit,
    index: Int,
    adsVM: AdViewModel
) {
    // When offline nothing is emitted, so the card takes up no space in the list.
    if (NetworkUtils.isConnected(context)) {
        val isPhone = DeviceUtils.isPhone(context)

        // Only the exact value "mpu" selects MEDIUM_RECTANGLE (300x250). Any other value, or a
        // null cardInfo, falls back to BANNER (320x50).
        val size = if (isPhone) {
            if (cardData.cardInfo?.phonesize == "mpu") {
                AdSize.MEDIUM_RECTANGLE
            } else {
                AdSize.BANNER
            }
        } else {
            if (cardData.cardInfo?.tabletsize == "mpu") {
                AdSize.MEDIUM_RECTANGLE
            } else {
                AdSize.BANNER
            }
        }

        val networkID = cardData.cardInfo?.networkid

        // The Android-specific unit field wins whenever it is non-null. The generic adunit or
        // adunittablet field is read only when that field is null, so an empty Android value does
        // not fall through.
        val adUnit =
            (if (isPhone) cardData.cardInfo?.adunitandroid else cardData.cardInfo?.adunitandroidtablet)
                ?: (if (isPhone) cardData.cardInfo?.adunit else cardData.cardInfo?.adunittablet)

        // A non-empty config template takes precedence. In that case networkID, adUnit and the
        // targeting are not put into the URL, though networkID and adUnit still form the ad view's
        // path.
        val advertUrl = viewModel.appConfigFromModel?.app?.baseAdvertContentUrl
        val sectionInfo = viewModel.appConfigFromModel?.sectionInfo()
        val sectionParentName = sectionInfo?.sanitizedParentName() ?: ""
        val sectionName = sectionInfo?.sanitizedSectionName() ?: ""
        // The {SECTIONINDEX} placeholder is filled from parentIndex, which defaults to 0 when
        // there is no section info.
        val sectionIndex = sectionInfo?.parentIndex ?: 0
        val url = if (!advertUrl.isNullOrEmpty()) {
            // The template uses triple-brace placeholders filled with hyphen-preserving names
            // lowercased in the default locale. For example, parent "World-News" becomes
            // "world-news".
            val pSection =
                sectionInfo?.sanitizedParentNameAllowHyphens()?.lowercase(Locale.getDefault()) ?: ""
            val section =
                sectionInfo?.sanitizedSectionNameAllowHyphens()?.lowercase(Locale.getDefault())
                    ?: ""

            advertUrl
                .replace("{{{PARENTSECTION}}}", pSection)
                .replace("{{{SECTION}}}", section)
        } else {
            // Missing targeting becomes an empty string, which encodes to an empty t parameter.
            val targeting = cardData.cardInfo?.targettingandroid ?: ""

            // "channel={SECTION}" must be replaced before the generic "{SECTION}", so the channel
            // gets the parent name. For example, with parent "news" and section "sport",
            // "channel={SECTION}&s={SECTION}" becomes "channel=news&s=sport". ATF is "y" only for
            // section index 0. PKG takes the first comma-separated "pkg" value. The result is
            // Base64-encoded on one line with padding omitted, and URL-encoded in the query.
            val finalTargetting = String(
                Base64.encode(
                    targeting
                        .replace("{SECTIONINDEX}", sectionIndex.toString())
                        .replace("channel={SECTION}", "channel=${sectionParentName}")
                        .replace("{PARENTSECTION}", sectionParentName)
                        .replace("{SECTION}", sectionName)
                        .replace("{ATF}", if (sectionInfo != null && sectionInfo.sectionIndex == 0) "y" else "n")
                        .replace("{PKG}", cardData.cardInfo?.values?.get("pkg")?.toString()?.split(",")?.get(0) ?: "")
                    .toByteArray(Charset.defaultCharset()), Base64.NO_PADDING or Base64.NO_WRAP
                ), Charsets.UTF_8
            )

            "https://media.adfeed.example/livefeedapp/advert/advert.html" +
                    "?nc=${networkID}" +
                    "&au=${adUnit}" +
                    "&t=${URLEncoder.encode(finalTargetting, "UTF-8")}" +
                    "&w=${size.width}" +
                    "&h=${size.height}" +
                    "&scale=1"
        }

        val cardMod = Modifier
            .fillMaxWidth()
            .wrapContentHeight()

        // The click handler is attached to the whole full-width card, not only to the ad view.
        val cardModifier = cardMod.clickable(onClick = wasClicked)

        Card(
            modifier = cardModifier,
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // getTranslation may return null, and in that case the label is left out and the
                // ad follows directly.
                val advertisementText =
                    TranslateString.getTranslation(stringResource(R.string.ps_advertisement))

                advertisementText?.let {
                    val baseCustomColors = localCustomColorPalette.current

                    // The label reuses the card's headline style for its weight and slant but is
                    // fixed at 10sp.
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp),
                        text = it,
                        color = baseCustomColors.textColor,
                        fontWeight = FontUtils.convertStyleToFontWeight(cardData.headlineStyle),
                        fontStyle = FontUtils.convertStyleToFontStyle(cardData.headlineStyle),
                        fontSize = 10.sp,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The row height is fixed to the ad height in dp, 250dp for MEDIUM_RECTANGLE and
                // 50dp for BANNER, so the slot keeps its size before the ad loads.
                Row(
                    modifier = Modifier.fillMaxWidth().height(size.height.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The unit path joins the network ID and unit, so networkID 1234 and adUnit
                    // "home" give "/1234/home". The card's list index is passed through to the ad
                    // view together with the shared AdViewModel.
                    ComposeableAdView("/$networkID/$adUnit", size, url, adsVM, index)
                }
            }
        }
    }
}
