/*
 * Shows a welcome column with the number of sections in the config. It leaves through onNavigate
 * to either the topic selector or the SDK's start route, and the caller decides how that
 * navigation happens.
 */
package com.app.parentapp.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.navigation.Screens

/** First steps: choose the topics to follow, or go straight to the news. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OnBoardingScreen(appConfig: AppConfig, onNavigate: (String) -> Unit, fragmentManager: FragmentManager) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Welcome", style = MaterialTheme.typography.headlineMedium)
        // A null sections list counts as zero topics.
        Text("${appConfig.sections.orEmpty().size} topics to follow")
        Button(onClick = { onNavigate(Screens.TopicSelectorScreen.route) }) { Text("Choose topics") }
        // SDKROUTE is the same route as the Live tab and the shell's start screen.
        OutlinedButton(onClick = { onNavigate("SDKROUTE") }) { Text("Continue") }
    }
}
