/*
 * Renders a settings subscreen where the user picks between following the system theme and a fixed
 * light or dark theme. Two switch states are read once from the ReaderManagerInstance singleton.
 * Each toggle updates its local state and then passes the chosen ThemeMode to the view model's
 * setDarkMode. The manual dark switch is composed only while the system switch is off, so only one
 * of the two controls decides the mode at a time.
 */
package com.app.parentapp.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.parentapp.R
import com.app.parentapp.viewmodels.SettingsScreenViewModel
import com.sollario.livesdk.ui.shared.SettingsSubscreenDescription
import com.sollario.livesdk.ui.shared.SettingsSubscreenTitle
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.reader_sdk.ReaderManagerInstance
import com.sollario.reader_sdk.util.Consts
import com.sollario.reader_sdk.util.Consts.ThemeMode

@Composable
fun DarkmodeSettings(viewModel: SettingsScreenViewModel) {
    // Both states are wrapped in remember without keys, so the reader manager is read only on
    // first composition. Later changes made outside this screen are not reflected until the
    // composable leaves and re-enters composition.
    val isDarkMode = remember { mutableStateOf(ReaderManagerInstance.getInstance().isDarkMode) }
    // System mode counts as on only when the stored theme mode equals SYSTEM; a stored DARK or
    // LIGHT both start this switch as off.
    val isSystemMode = remember { mutableStateOf(ReaderManagerInstance.getInstance().configManager.themeMode == Consts.ThemeMode.SYSTEM) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top, // Align content to the top
        horizontalAlignment = Alignment.Start,
    ) {
        // Every label first resolves its string resource and then passes that text through
        // TranslateString.getTranslation before display.
        SettingsSubscreenTitle(TranslateString.getTranslation(stringResource(R.string.ps_dark_darkmode)))
        SettingsSubscreenDescription(TranslateString.getTranslation(stringResource(R.string.ps_darkmode_hint)))
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 2.dp,
            color = localCustomColorPalette.current.dividerColor
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = TranslateString.getTranslation(stringResource(R.string.ps_dark_system_preference)),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
            Switch(
                checked = isSystemMode.value,
                onCheckedChange = { checked->
                    isSystemMode.value = checked
                    if(checked) {
                        // Turning the switch on hands the theme decision back to the system; the
                        // current dark state is not consulted on this path.
                        viewModel.setDarkMode(ThemeMode.SYSTEM)
                    } else {
                        // On switching system mode off, the fixed theme is chosen from what the
                        // reader manager reports at that moment. For example, isDarkMode true
                        // stores DARK and false stores LIGHT.
                        if(ReaderManagerInstance.getInstance().isDarkMode) {
                            viewModel.setDarkMode(ThemeMode.DARK)
                        } else {
                            viewModel.setDarkMode(ThemeMode.LIGHT)
                        }
                    }
                }
            )
        }
        // This block is removed from composition while system mode is on, so the manual switch
        // cannot set a fixed theme then.
        if(!isSystemMode.value) {
            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                thickness = 2.dp,
                color = localCustomColorPalette.current.dividerColor
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = TranslateString.getTranslation(stringResource(R.string.ps_dark_darkmode)),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
                Switch(
                    checked = isDarkMode.value,
                    onCheckedChange = { checked->
                        isDarkMode.value = checked
                        viewModel.setDarkMode(if(checked) ThemeMode.DARK else ThemeMode.LIGHT)
                    }
                )
            }
        }
    }
}
