/*
 * Runs the app from the command line as a scripted session. main packs its arguments into a system
 * property and runs LauncherSession through JUnit, and the session's single test reads them back
 * as steps. Each step is split into a verb and its rest and acted on through the Compose semantics
 * tree. After a pause and an idle wait, show prints the tree and writes a picture. topmost
 * resolves a step's text to one node in the highest window, and byId turns that node back into an
 * interaction. The exit status is 0 only when the session passed.
 */
package com.app.parentapp.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.tapLink
import unnamed.webViews

/**
 * Starts the app as its users do: MainActivity inside Robolectric. Steps are split on "|":
 * `type:Label=text` types into the field with that label, `click:Text` clicks what shows that
 * text or description (in the topmost window, such as an open dialog), `wait:Text` waits until it
 * shows, `drag:Text=dp` long-presses it and drags it down by dp (up when negative), `link:URL`
 * follows that link of the page in the shown web view. After the start and each step it prints
 * what the screen shows and writes target/screens/screen-N.png.
 */
fun main(args: Array<String>) {
    // JUnitCore builds the test class itself and takes no arguments, so the steps travel in a
    // property; a "|" inside one argument splits it into two steps at the other end.
    System.setProperty("launcher.steps", args.joinToString("|"))
    val result = JUnitCore.runClasses(LauncherSession::class.java)
    // A failure, such as a wait that timed out, prints its stack trace here.
    result.failures.forEach { println(it.trace) }
    // Exiting ends the JVM even if threads the app started are still running.
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

/**
 * Native graphics give real pixels both to captureToImage and to View.draw in show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen: pictures sharp enough to read a button's word, room for the audio sheet's controls.
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LauncherSession {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * Substring matching on either property: "Save" also finds "Save draft" and an icon described
     * as "Save changes".
     */
    private fun matches(text: String) = hasText(text, substring = true) or hasContentDescription(text, substring = true)

    /**
     * The unmerged tree counts text nested inside merged buttons; after ten seconds waitUntil
     * throws and the run fails.
     */
    private fun waitFor(text: String) = composeRule.waitUntil(10_000) {
        composeRule.onAllNodes(matches(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun run() {
        // The host's media player plays any stream (a minute of audio).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // A missing property gives no steps, and blank pieces are dropped, so "a||b" yields two
        // steps.
        val steps = System.getProperty("launcher.steps").orEmpty().split("|").filter { it.isNotBlank() }
        show("0", "start")
        steps.forEachIndexed { i, step ->
            val (verb, rest) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "type" -> {
                    // Only the first "=" splits, so "type:Code=a=b" types "a=b" into the field
                    // labelled Code.
                    val (label, value) = rest.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    waitFor(label)
                    // performTextReplacement fails if this matcher finds no field or more than
                    // one.
                    composeRule.onNode(hasSetTextAction() and hasText(label, substring = true)).performTextReplacement(value)
                }
                "click" -> {
                    val target = topmost(rest)
                    // The click action of the node or of the nearest clickable around it: touches
                    // don't reach a dialog's window here.
                    val clickable = generateSequence(target) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                    // With no clickable ancestor at all, the node gets a real touch at its centre
                    // instead.
                    if (clickable == null) byId(target).performClick() else byId(clickable).performSemanticsAction(SemanticsActions.OnClick)
                }
                "drag" -> {
                    // A missing or non-numeric amount gives 0, which holds the press without
                    // moving.
                    val (text, by) = rest.split("=", limit = 2).let { it[0] to (it.getOrNull(1)?.toFloatOrNull() ?: 0f) }
                    val node = byId(topmost(text))
                    node.performTouchInput {
                        down(center)
                        // Holding 100 ms past the long-press timeout turns the press into a long
                        // press before any movement.
                        advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
                        // The distance is split into ten equal moves; at xxhdpi (density 3)
                        // "drag:Item=50" moves 150 px, 15 px per move.
                        repeat(10) { moveBy(Offset(0f, by.dp.toPx() / 10)) }
                    }
                    // The picture is taken with the finger still down, as "N-held"; the normal "N"
                    // picture follows after release.
                    composeRule.waitForIdle()
                    show("${i + 1}-held", "$step, still held")
                    node.performTouchInput { up() }
                }
                "link" -> composeRule.runOnUiThread {
                    // A tap on a link of the page in the shown web view: Robolectric draws no page.
                    tapLink(webViews(composeRule.activity.window.decorView).first { it.isShown }, rest)
                }
                "wait" -> waitFor(rest)
                else -> error("Unknown step $step: use type:Label=text, click:Text, drag:Text=dp, link:URL or wait:Text")
            }
            // waitForIdle covers only what Compose tracks; the real-time pause gives other threads
            // time first.
            Thread.sleep(300)
            composeRule.waitForIdle()
            show("${i + 1}", step)
        }
    }

    /**
     * The node showing the text in the topmost window that shows it, the whole text before a part;
     * "Text#N" picks the Nth of them, "#N" the Nth control that shows no word.
     */
    private fun topmost(step: String): SemanticsNode {
        // "OK#2" gives nth 2 and text "OK", "#3" gives empty text and nth 3, and "a#b" keeps "a#b"
        // whole as its text because "b" is no number.
        val nth = step.substringAfterLast('#', "").toIntOrNull()
        val text = if (nth == null) step else step.substringBeforeLast('#')
        waitFor(text)
        // Exact match: one text equal to the step, or a description equal to it.
        fun SemanticsNode.showsAll() = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            text in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        // Nodes with no text or description at all count as wordless too.
        val wordless = SemanticsMatcher("shows no word") { node ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).all { it.isEmpty() }
        }
        // The wordless search uses the merged tree, so a button is one node; the text search uses
        // the unmerged tree.
        val nodes = if (text.isEmpty()) composeRule.onAllNodes(hasClickAction() and wordless).fetchSemanticsNodes()
        else composeRule.onAllNodes(matches(text), useUnmergedTree = true).fetchSemanticsNodes()
        val roots = composeRule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().map { it.id }
        // Each node is grouped by the index of the root its parent chain ends at, and the highest
        // index wins, so a "Cancel" in a dialog's root beats one on the screen below.
        val window = nodes.groupBy { node -> roots.indexOf(generateSequence(node) { it.parent }.last().id) }.maxBy { it.key }.value
        // false sorts before true and the sort is stable, so exact matches come first in tree
        // order: with "Save draft" then "Save", "Save" is first and "Save#2" picks "Save draft";
        // an nth past the list throws.
        return window.sortedBy { text.isNotEmpty() && !it.showsAll() }[(nth ?: 1) - 1]
    }

    /**
     * Matching by semantics id acts on exactly the resolved node even when others share its text.
     */
    private fun byId(node: SemanticsNode) =
        composeRule.onNode(SemanticsMatcher("id ${node.id}") { it.id == node.id }, useUnmergedTree = true)

    private fun show(n: String, step: String) {
        println("=== screen $n after: $step")
        val roots = composeRule.onAllNodes(isRoot(), useUnmergedTree = true)
        roots.fetchSemanticsNodes().forEachIndexed { i, root ->
            if (i > 0) println("--- window ${i + 1} (on top)")
            print(root, 0)
        }
        // The window below drawn as the rule captures it, each window above (a dialog) drawn centred
        // over it, as dialogs stand: the capture of a dialog's root shows the window below here.
        val screen = roots[0].captureToImage().asAndroidBitmap().copy(Bitmap.Config.ARGB_8888, true)
        // Reads, by reflection, the platform's list of views attached as windows in this process;
        // the first is skipped because the capture already holds it.
        val windows = Class.forName("android.view.WindowManagerGlobal").run {
            val global = getMethod("getInstance").invoke(null)
            getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        }
        windows.drop(1).filterIsInstance<View>().forEach { view ->
            Canvas(screen).apply { translate((width - view.width) / 2f, (height - view.height) / 2f) }.also(view::draw)
        }
        // The path is relative to the working directory, and a file from an earlier run with the
        // same N is overwritten.
        val file = File("target/screens/screen-$n.png").apply { parentFile.mkdirs() }
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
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
        // A node that prints nothing passes its depth on unchanged, so indentation counts only the
        // printed nodes.
        node.children.forEach { print(it, if (parts.isEmpty()) depth else depth + 1) }
    }
}
