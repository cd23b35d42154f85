/*
 * Checks pure helpers of Util: colour strings, file extensions from URLs, JSON detection, nav-bar
 * height steps, the tablet width cut-off and e-mail hashing. Each test calls one Util instance
 * with fixed inputs and compares the results with constants.
 */
package com.sollario.livesdk.util

import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilTest {
    private val util = Util()

    @Test
    fun configValuesAreParsed() {
        // "r,g,b" is read as three 0–255 channels.
        assertEquals(Color(200, 16, 46), util.stringToColor("200,16,46"))
        // The extension is lowercased and taken from the path only, so "?v=1" and "#p" are
        // ignored.
        assertEquals(".pdf", util.getMimeType("https://x.org/a/Doc.PDF?v=1#p"))
        // A path without an extension still gives just the dot.
        assertEquals(".", util.getMimeType("https://x.org/a/file"))
        assertTrue(util.isValidJson("{\"a\":1}"))
        // Only a JSON object is accepted; a JSON array fails like plain text does.
        assertFalse(util.isValidJson("[1]"))
        assertFalse(util.isValidJson("not json"))
    }

    @Test
    fun screenSizesPickTheirSteps() {
        // The steps change at 320 and 480: 319 gives 42dp, 320 gives 48dp and 480 gives 56dp.
        assertEquals(42.dp, util.calculateAppNavBarHeight(319f))
        assertEquals(48.dp, util.calculateAppNavBarHeight(320f))
        assertEquals(56.dp, util.calculateAppNavBarHeight(480f))
        val configuration = Configuration().apply { screenWidthDp = 600 }
        // 600dp is still a phone; the tablet check needs a width above 600dp.
        assertFalse(util.isTabletDevice(configuration))
        configuration.screenWidthDp = 601
        assertTrue(util.isTabletDevice(configuration))
    }

    @Test
    fun emailsHashToSha256Hex() {
        // An empty address gives null, not the hash of an empty string.
        assertNull(util.hashEmailWithSHA256(""))
        // The hash is returned as 64 lowercase hex characters.
        assertEquals(
            "973dfe463ec85785f5f95af5ba3906eedb2d931c24e69824a89ea65dba4e813b",
            util.hashEmailWithSHA256("test@example.com")
        )
        assertEquals("dGVzdA==", util.encrypt("test"))
    }
}
