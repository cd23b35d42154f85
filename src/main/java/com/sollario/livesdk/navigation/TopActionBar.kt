/*
 * Draws a centered top app bar whose height is derived from the screen width and whose background
 * comes from the theme or from a supplied color string. The left slot holds either a back button
 * or the left item's icon, the right slot holds the right item's icon, and the title holds the app
 * logo loaded with Glide. Each item icon is loaded from its tabIcon URL when that URL is valid,
 * and otherwise drawn from its vector resource id. In dark theme a valid dark URL replaces the
 * light one, and if there is none the light image is tinted instead. Clicks go back to the caller
 * through the callbacks, carrying the item's route.
 */
package com.sollario.livesdk.navigation

import android.webkit.URLUtil
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.sollario.livesdk.R
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.util.Util

@Composable
public fun TopActionBar(
    applogo: String?,
    darkApplogo: String?,
    backdropColor:String?,
    buttonColor:String?,
    toolbarHeight:Int?,
    showingTopicSelector:Boolean,
    onBackSelectedPressed: () -> Unit,
    displayBackButton:Boolean = false,
    leftNavigationItem: TopNavigationItem? = null,
    rightActionItem: TopNavigationItem? = null,
    onLeftTabClick: (String) -> Unit = {},
    onRightTabClick: (String) -> Unit = {},
) {
    val configuration = LocalConfiguration.current
    // Keying remember on the configuration means the width and the height derived from it are
    // recomputed only when the configuration object changes, such as on rotation.
    val screenWidth = remember(configuration) { configuration.screenWidthDp.dp }
    // The Dp returned here sets the bar's height and is also the logo's height whenever
    // toolbarHeight is null.
    val barHeight = remember(screenWidth) { Util().calculateAppNavBarHeight(screenWidth.value) }

    // The bar height comes from the screen width. The toolbarHeight parameter only sizes the logo
    // in the title; without it the logo takes the bar's height.
    val barHeightModifier = Modifier.height(barHeight)
    // Dark theme always uses the theme background and ignores backdropColor. Light theme parses
    // backdropColor only when it is non-empty.
    val backDropColorFinal = if (isSystemInDarkTheme()) {
        MaterialTheme.colorScheme.background
    } else if(backdropColor.isNullOrEmpty()){
        MaterialTheme.colorScheme.background
    }else {
        Util().stringToColor(rgbString = backdropColor)
    }

    // Only the container color and the title content color are overridden here; the other bar
    // colors keep the Material defaults.
    val colorScheme = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = backDropColorFinal,
        titleContentColor = LocalCustomColorPalette.current.textColor
    )

    CenterAlignedTopAppBar(
        colors = colorScheme,
        modifier = barHeightModifier,
        navigationIcon = {

            val tabDefaultModifier = Modifier
                .width(32.dp)
                .height(32.dp)
                .padding(4.dp)

            if(leftNavigationItem != null && !displayBackButton){
                // The back button takes precedence: the left item is drawn only while
                // displayBackButton is false, even when an item is supplied.
                IconButton(onClick = {
                    onLeftTabClick(leftNavigationItem.route)
                }, modifier = Modifier.padding(start = 8.dp)) {
                    // A tabIcon that is null, blank or not a valid URL sends the icon down the
                    // resource-id branch instead of through Glide.
                    if(!leftNavigationItem.tabIcon.isNullOrBlank() && URLUtil.isValidUrl(leftNavigationItem.tabIcon)){

                        var useTint = false
                        // In dark theme, a missing or invalid darkTabIcon falls back to the light
                        // URL tinted with the primary color. For example, a valid tabIcon with an
                        // empty darkTabIcon loads the light URL with the tint, while two valid
                        // URLs load the dark one untinted. Light theme always uses tabIcon
                        // untinted.
                        val linkToUse = if(isSystemInDarkTheme()){
                            if(leftNavigationItem.darkTabIcon.isNullOrEmpty() || !URLUtil.isValidUrl(leftNavigationItem.darkTabIcon)){
                                useTint = true
                                leftNavigationItem.tabIcon
                            } else {
                                leftNavigationItem.darkTabIcon
                            }
                        }
                        else leftNavigationItem.tabIcon

                        GlideImage(
                            model = linkToUse,
                            contentDescription = "",
                            modifier = tabDefaultModifier,
                            contentScale = ContentScale.Fit,
                            colorFilter = if(!useTint) null else ColorFilter.tint(color = MaterialTheme.colorScheme.primary)
                        )
                    } else {
                        // This branch requires tabIconResId to be non-null, because the !! throws
                        // otherwise. The tint is the palette color in dark theme, and in light
                        // theme it is buttonColor when that is non-empty.
                        Icon(imageVector = ImageVector.vectorResource(leftNavigationItem.tabIconResId!!), "", tabDefaultModifier,
                            if (isSystemInDarkTheme()) LocalCustomColorPalette.current.iconTintColor
                            else if (!buttonColor.isNullOrEmpty()) Util().stringToColor(rgbString = buttonColor) else LocalCustomColorPalette.current.iconTintColor )
                    }
                }
            } else if(displayBackButton){
                // The back button ignores both navigation items and only calls
                // onBackSelectedPressed. Its tint follows the same dark, buttonColor and palette
                // order as the item icons.
                IconButton(onClick = {
                    onBackSelectedPressed()
                }, modifier = Modifier.padding(start = 8.dp)) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.back),
                        contentDescription = "Back",
                        tint = if (isSystemInDarkTheme()) LocalCustomColorPalette.current.iconTintColor
                        else if (!buttonColor.isNullOrEmpty()) Util().stringToColor(rgbString = buttonColor) else LocalCustomColorPalette.current.iconTintColor
                    )
                }
            }
        },
        actions = {
            val tabDefaultModifier = Modifier
                .width(32.dp)
                .height(32.dp)
                .padding(4.dp)
            val topicTabType = "topics"
            val topicTabAlt = "topic"
            val showingTopics = if(rightActionItem?.type == topicTabType || rightActionItem?.type == topicTabAlt) showingTopicSelector else true
            val iconActionModifier = Modifier.alpha(if(showingTopics && !displayBackButton) 1f else 0f)

            if(rightActionItem != null){
                // An item of type "topics" or "topic" is visible only while showingTopicSelector
                // is true, and any other type stays visible. A shown back button hides the item in
                // every case. Alpha 0 keeps the button's space in the layout, so the same
                // condition is rechecked here to make a hidden button ignore taps. For example, a
                // "topic" item with showingTopicSelector false is invisible and its route is never
                // sent.
                IconButton(onClick = {
                    if(showingTopics && !displayBackButton)
                        onRightTabClick(rightActionItem.route)
                }, modifier = iconActionModifier.padding(end = 8.dp)) {
                    if(!rightActionItem.tabIcon.isNullOrBlank() && URLUtil.isValidUrl(rightActionItem.tabIcon)){

                        var useTint = false
                        val linkToUse = if(isSystemInDarkTheme()){
                            // This follows the same fallback as the left item: without a valid
                            // dark URL the light image is reused and tinted with the primary
                            // color.
                            if(rightActionItem.darkTabIcon.isNullOrEmpty() || !URLUtil.isValidUrl(rightActionItem.darkTabIcon)){
                                    useTint = true
                                    rightActionItem.tabIcon
                            } else {
                                    rightActionItem.darkTabIcon
                            }
                        } else rightActionItem.tabIcon
                        GlideImage(
                            model = linkToUse,
                            contentDescription = "",
                            modifier = tabDefaultModifier,
                            contentScale = ContentScale.Fit,
                            colorFilter = if(!useTint) null else ColorFilter.tint(color = MaterialTheme.colorScheme.primary)
                        )
                    } else {
                        // As on the left, a missing or invalid URL requires a non-null
                        // tabIconResId. The tint order is the palette color in dark theme, then
                        // buttonColor, then the palette color again.
                        Icon(imageVector = ImageVector.vectorResource(rightActionItem.tabIconResId!!), "Localized description", tabDefaultModifier,
                            if (isSystemInDarkTheme()) LocalCustomColorPalette.current.iconTintColor
                            else if (!buttonColor.isNullOrEmpty()) Util().stringToColor(rgbString = buttonColor) else LocalCustomColorPalette.current.iconTintColor)
                    }
                }
            }
        },
        title = {
            val applogoToSet = if(isSystemInDarkTheme() && darkApplogo != null) darkApplogo else applogo

            GlideImage(
                model = applogoToSet,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth(.95f)
                    .height(toolbarHeight?.dp ?: barHeight)
                    .padding(5.dp),
                contentScale = ContentScale.Fit
            )
        }
    )
}
