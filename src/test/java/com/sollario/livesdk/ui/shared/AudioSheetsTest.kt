/*
 * Exercises the audio sheets on a real SDKAudioHelper and AudioSheetsViewModel inside a scaffold
 * with touch-taking bars. The test queues four text-to-speech items and presses the first one. It
 * then checks pause and play, skipping ahead, drag-to-reorder and removal, and that system back
 * closes the player to the banner. Finally it drives the text-to-speech engine through its init
 * callback and checks that the queue is spoken in order until the banner turns off. The helper's
 * queue is the shared state, and each step's assertion depends on the queue left by the step
 * before.
 */
package com.sollario.livesdk.ui.shared

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.app.parentapp.waitIdlingMainLooper
import com.sollario.livesdk.enums.AudioBannerStates
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.viewmodels.AudioSheetsViewModel
import com.sollario.reader_sdk.component.text_to_speech.TTSData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
// A phone-sized screen: the sheet's player controls get no height on the default 470dp one.
@Config(qualifiers = "w411dp-h891dp")
class AudioSheetsTest {
    @get:Rule
    val composeRule = createComposeRule()

    /**
     * Reads a node's top edge in root coordinates; comparing tops tells which row is drawn above
     * which, and the difference between tops gives a row's height.
     */
    private fun top(text: String) = composeRule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun pressedAudioQueuesPlaysReordersAndMovesOn() {
        // The helper and view model are built by hand, so the test reads the same queue and banner
        // state that the sheets change.
        val helper = SDKAudioHelper(ApplicationProvider.getApplicationContext())
        val viewModel = AudioSheetsViewModel(helper)
        // As in the app's shell: the sheet inside a scaffold whose bars take touches.
        val bar = @Composable { Box(Modifier.fillMaxWidth().height(80.dp).clickable {}) }
        // The scaffold's content padding is handed to AudioSheets, so the sheet is laid out
        // between the two 80dp bars.
        composeRule.setContent { Scaffold(topBar = bar, bottomBar = bar) { AudioSheets(viewModel, helper, true, it) {} } }
        val first = TTSData("First article", listOf("One.", "Two."))
        val second = TTSData("Second article", listOf("Three."))
        val third = TTSData("Third article", listOf("Four."))
        val fourth = TTSData("Fourth article", listOf("Five."))
        // runOnIdle adds the items once composition is idle, in the order First, Second, Third,
        // Fourth.
        composeRule.runOnIdle { listOf(first, second, third, fourth).forEach(helper::addItemToQueue) }

        // Pressing the first article opens the player sheet with the queue listed in order.
        composeRule.onNodeWithText("First article").performClick()
        assertTrue(top("First article") < top("Second article"))

        // The audio controller exists once an item is playing; the !! fails here if it does not.
        val controller = helper.getAudioController()!!
        // More than one Pause button can exist, for example in a banner and in the sheet, so the
        // last one in semantics order is pressed.
        composeRule.onAllNodesWithContentDescription("Pause").onLast().performClick()
        composeRule.runOnIdle { assertEquals(false, controller.isPlaying) }
        composeRule.onAllNodesWithContentDescription("Play").onLast().performClick()
        composeRule.runOnIdle { assertEquals(true, controller.isPlaying) }

        // Next, touched: the last image without a description. The sheet then lists only what is queued.
        composeRule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("")))
            .onLast().performClick()
        // After Next the first item has left the queue; the other three keep their order.
        composeRule.runOnIdle { assertEquals(listOf(second, third, fourth), helper.queue.toList()) }
        composeRule.onNodeWithText("First article").assertDoesNotExist()

        // Mid-drag, the row drawn under the finger is the dragged one, also after it passed another.
        val start = top("Fourth article")
        // row is one row's height: the distance from Third's top to Fourth's top.
        val row = start - top("Third article")
        // The long-press wait starts the drag; ten moves of 0.15 rows each lift the finger 1.5
        // rows, past Third's slot.
        composeRule.onNodeWithText("Fourth article").performTouchInput {
            down(center)
            advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            repeat(10) { moveBy(Offset(0f, -0.15f * row)) }
        }
        // With the finger 1.5 rows up, Fourth's top must be within a quarter row of start - 1.5 ×
        // row.
        assertEquals(start - 1.5f * row, top("Fourth article"), row / 4)
        composeRule.onNodeWithText("Fourth article").performTouchInput { up() }
        // On release Fourth takes Third's place: Second, Fourth, Third.
        composeRule.runOnIdle { assertEquals(listOf(second, fourth, third), helper.queue.toList()) }
        // The list is redrawn in the new order as well.
        assertTrue(top("Fourth article") < top("Third article"))

        // In this state the first Remove button belongs to Fourth article, as the assertions that
        // follow show.
        composeRule.onAllNodesWithContentDescription("Remove")[0].performClick()
        composeRule.onNodeWithText("Fourth article").assertDoesNotExist()
        composeRule.runOnIdle { assertEquals(listOf(second, third), helper.queue.toList()) }

        // System back closes the player (a window of its own) to the banner.
        composeRule.runOnIdle { ShadowDialog.getLatestDialog().onBackPressed() }
        // No Remove buttons are left once the player window is closed.
        composeRule.onAllNodesWithContentDescription("Remove").assertCountEquals(0)
        // Closing the player keeps playback going; only the banner stays.
        assertEquals(AudioBannerStates.AudioBannerPlaying, viewModel.audioBannerState.value)

        // The engine starts speaking once ready; each item's end starts the next, the last hides the banner.
        composeRule.runOnIdle {
            // Adding First puts it after Second and Third, and reporting SUCCESS to the shadow
            // engine's init listener lets it start speaking.
            helper.addItemToQueue(first)
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The engine's callbacks are posted to the main looper.
        composeRule.waitIdlingMainLooper(6000) { viewModel.audioBannerState.value == AudioBannerStates.Disabled }
        // Spoken order: Second ("Three."), Third ("Four."), then First's two sentences. Each
        // item's sentences stay in order.
        assertEquals(listOf("Three.", "Four.", "One.", "Two."), tts.spokenTextList)
    }
}
