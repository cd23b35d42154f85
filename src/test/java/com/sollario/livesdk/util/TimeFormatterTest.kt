/*
 * Checks getTimeAgo, the relative-age formatter. Epoch-second strings are made relative to the
 * current clock, and each age is cut down to its largest whole unit with singular or plural
 * wording. The second test formats an RFC-style date and a local ISO date-time. It reads them back
 * under two default locales to show that parsing does not depend on the device language, and it
 * restores the default locale afterwards.
 */
package com.sollario.livesdk.util

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeFormatterTest {
    /**
     * Returns epoch seconds as a string, the given number of seconds before now.
     */
    private fun secondsAgo(seconds: Long) = (System.currentTimeMillis() / 1000 - seconds).toString()

    @Test
    fun ageIsTruncatedToItsUnitAndPluralised() {
        // null gives an empty string rather than an age.
        assertEquals("", getTimeAgo(null))
        assertEquals("Just now", getTimeAgo(secondsAgo(59)))
        // 119 s is cut down to 1 min, not rounded up to 2; 5 × 60 + 10 = 310 s gives "5 mins".
        assertEquals("1 min ago", getTimeAgo(secondsAgo(119)))
        assertEquals("5 mins ago", getTimeAgo(secondsAgo(5 * 60 + 10)))
        // 90 minutes is cut down to 1 hr; 49 hours is 2 days plus 1 hour, so "2 days".
        assertEquals("1 hr ago", getTimeAgo(secondsAgo(90 * 60)))
        assertEquals("2 days ago", getTimeAgo(secondsAgo(49 * 3600)))
        // Text that cannot be parsed as a date gives "Just now" rather than an error.
        assertEquals("Just now", getTimeAgo("no date here"))
    }

    @Test
    fun feedDateFormatsAreReadInAnyDeviceLocale() {
        // The RFC-style string has English day and month names and a zone, made from UTC three
        // hours ago.
        val then = ZonedDateTime.now(ZoneId.of("UTC")).minusHours(3)
        val rfc = then.format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss z", Locale.US))
        // The ISO string has no zone, so it is read as device-local time, twenty minutes ago.
        val local = LocalDateTime.now().minusMinutes(20)
        val deviceLocale = Locale.getDefault()
        // Locale.setDefault changes the whole JVM, so finally restores the previous default even
        // when an assertion fails.
        try {
            listOf(Locale.US, Locale.GERMANY).forEach { locale ->
                Locale.setDefault(locale)
                assertEquals("3 hrs ago", getTimeAgo(rfc))
                assertEquals("20 mins ago", getTimeAgo(local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))))
            }
        } finally {
            Locale.setDefault(deviceLocale)
        }
    }
}
