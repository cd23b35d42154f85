/*
 * Draws a Material 3 top app bar for a content screen. It has a back button on the left and,
 * unless hideButtons is set, a right-aligned row of audio, font, share and bookmark actions.
 * Connectivity is read once from NetworkUtils.isConnected and then updated from each
 * ConnectionState that NetworkConnectivity reports; in this code it only enables or disables the
 * audio button. The bookmark flag is local state that mirrors the bookmarked parameter, flips as
 * soon as it is tapped, and can be flipped back by the caller. Colors come from the fixed dark
 * palette when forceDarkThemeAppBar is set, otherwise from localCustomColorPalette.
 */
package com.sollario.livesdk.ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.R
import com.sollario.livesdk.ui.theme.darkCustomColorsPalette
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.ConnectionState
import com.sollario.livesdk.util.NetworkConnectivity
import com.sollario.utilities.NetworkUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomActionBar(
    hideButtons: Boolean = false,
    bookmarked: Boolean = false,
    hasAudio: Boolean = false,
    forceDarkThemeAppBar: Boolean = false,
    backPressed: () -> Unit,
    audioPressed: () -> Unit,
    sharePressed: () -> Unit,
    fontPressed: () -> Unit,
    bookmarkPressed: (cancelBookmarkAction : () -> Unit) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    val context = LocalContext.current

    // Seeded from a one-off check so the audio button starts in the right state before any
    // callback arrives. remember keeps the value across recompositions.
    var hasNetworkConnection by remember {
        mutableStateOf(NetworkUtils.isConnected(context))
    }

    // Any state other than ConnectionState.Available counts as offline.
    NetworkConnectivity{ connectionState ->
        hasNetworkConnection = (connectionState is ConnectionState.Available)
    }

    var isBookmarked by remember { mutableStateOf(false) }
    // This runs on every recomposition, so whenever the bar recomposes, the caller's bookmarked
    // value replaces any toggle made by tapping.
    isBookmarked = bookmarked
    // Handed to the caller so it can revert the bookmark toggle
    val cancelBookmarkAction = remember { { isBookmarked = !isBookmarked } }


    // Both branches keep the theme background as the container color. Only the text and icon
    // colors switch between the dark palette and the current local palette.
    val topAppBarColors = if (forceDarkThemeAppBar) {
        TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            titleContentColor = darkCustomColorsPalette.textColor,
            navigationIconContentColor = darkCustomColorsPalette.iconColor,
            actionIconContentColor = darkCustomColorsPalette.iconColor
        )
    } else {
        TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            titleContentColor    = localCustomColorPalette.current.textColor,
            navigationIconContentColor = localCustomColorPalette.current.iconColor,
            actionIconContentColor = localCustomColorPalette.current.iconColor
        )
    }


    val itemSpacing = 16.dp

    TopAppBar(
        title = { },
        navigationIcon = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = {
                        backPressed()
                    },
                    modifier = Modifier.size(24.dp)
                ) {
                }
            }
        },
        actions = {
            if (!hideButtons) {
                // weight(1f) lets the row take the leftover width of the actions slot, and
                // Arrangement.End packs the buttons against its right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The audio button and its spacer are added together, so no empty gap is left
                    // when hasAudio is false. The button is disabled while hasNetworkConnection is
                    // false.
                    if (hasAudio) {
                        ActionBarButton(
                            R.drawable.headphones,
                            hasNetworkConnection,
                            onPress = {
                                audioPressed()
                            }
                        )
                        Spacer(modifier = Modifier.width(itemSpacing))
                    }

                    ActionBarButton(
                        R.drawable.font,
                        onPress = {
                            fontPressed()
                        }
                    )
                    Spacer(modifier = Modifier.width(itemSpacing))

                    ActionBarButton(
                        R.drawable.share,
                        onPress = {
                            sharePressed()
                        }
                    )
                    Spacer(modifier = Modifier.width(itemSpacing))

                    // The icon follows isBookmarked. A tap flips the flag before calling
                    // bookmarkPressed, so the icon changes at once. If the caller then invokes
                    // cancelBookmarkAction, the flag flips back: unbookmarked, then tap shows
                    // bookmarked, then cancel shows unbookmarked again.
                    ActionBarButton(
                        icon = if (isBookmarked) {
                            R.drawable.bookmarked
                        } else R.drawable.unbookmarked,
                        onPress = {
                            isBookmarked = !isBookmarked
                            bookmarkPressed(cancelBookmarkAction)
                        }
                    )
                    // Trailing spacer that keeps a 16.dp gap after the bookmark icon as well.
                    Spacer(modifier = Modifier.width(itemSpacing))
                }
            }
        },
        colors = topAppBarColors,
        scrollBehavior = scrollBehavior,

    )
}

/** An action icon, named for talkback by its drawable's name. */
@Composable
private fun ActionBarButton(icon: Int, enabled: Boolean = true, onPress: () -> Unit) {
    // Each action is fixed at 24.dp, and a button with enabled false ignores taps.
    IconButton(onClick = onPress, enabled = enabled, modifier = Modifier.size(24.dp)) {
        // getResourceEntryName returns the bare resource name without package or type, for example
        // "share" for R.drawable.share.
        Icon(painterResource(icon), LocalContext.current.resources.getResourceEntryName(icon))
    }
}
