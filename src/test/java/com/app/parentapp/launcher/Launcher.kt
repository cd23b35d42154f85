package com.app.parentapp.launcher

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.app.parentapp.MainActivity
import com.app.parentapp.ContentServerRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Starts the app as its users do: MainActivity inside Robolectric. Steps are split on "|":
 * `type:Label=text` types into the field with that label, `click:Text` clicks what shows that
 * text or description, `wait:Text` waits until it shows. After the start and each step it
 * prints what the screen shows and writes target/screens/screen-N.png.
 */
fun main(args: Array<String>) {
    System.setProperty("launcher.steps", args.joinToString("|"))
    val result = JUnitCore.runClasses(LauncherSession::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherSession {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    private fun matches(text: String) = hasText(text, substring = true) or hasContentDescription(text, substring = true)

    private fun waitFor(text: String) = composeRule.waitUntil(10_000) {
        composeRule.onAllNodes(matches(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun run() {
        // The host's media player plays any stream (a minute of audio).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val steps = System.getProperty("launcher.steps").orEmpty().split("|").filter { it.isNotBlank() }
        show(0, "start")
        steps.forEachIndexed { i, step ->
            val (verb, rest) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "type" -> {
                    val (label, value) = rest.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    waitFor(label)
                    composeRule.onNode(hasSetTextAction() and hasText(label, substring = true)).performTextReplacement(value)
                }
                "click" -> {
                    waitFor(rest)
                    composeRule.onAllNodes(matches(rest), useUnmergedTree = true)[0].performClick()
                }
                "wait" -> waitFor(rest)
                else -> error("Unknown step $step: use type:Label=text, click:Text or wait:Text")
            }
            Thread.sleep(300)
            composeRule.waitForIdle()
            show(i + 1, step)
        }
    }

    private fun show(n: Int, step: String) {
        println("=== screen $n after: $step")
        print(composeRule.onRoot(useUnmergedTree = true).fetchSemanticsNode(), 0)
        val file = File("target/screens/screen-$n.png").apply { parentFile.mkdirs() }
        file.outputStream().use {
            composeRule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("=== picture: ${file.path}")
    }

    private fun print(node: SemanticsNode, depth: Int) {
        val config = node.config
        val parts = listOfNotNull(
            config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { "text \"$it\"" },
            config.getOrNull(SemanticsProperties.EditableText)?.let { "field \"$it\"" },
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "description \"$it\"" },
            if (config.contains(SemanticsActions.OnClick)) "clickable" else null
        )
        if (parts.isNotEmpty()) println("  ".repeat(depth) + parts.joinToString(", "))
        node.children.forEach { print(it, if (parts.isEmpty()) depth else depth + 1) }
    }
}
