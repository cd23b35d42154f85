/*
 * Turns a published-date string into a relative label such as "5 mins ago". getTimeAgo reads an
 * all-digit string as epoch seconds and hands any other string to parseInputDate. parseInputDate
 * tries the shared patterns with ICU SimpleDateFormat and passes its result to reparseInputDate,
 * which tries the same patterns plus ISO_DATE_TIME with java.time. Each parsed value ends as a
 * LocalDateTime in the device's default zone, so it can be compared with LocalDateTime.now().
 */
package com.sollario.livesdk.util

import android.icu.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Both parsers try these in list order and the first pattern that succeeds wins, so reordering can
 * change the result; getDateFormats returns this same list.
 */
private val dateFormats = listOf(
    "E, d MMM yyyy HH:mm:ss z",
    "EEE MMM d HH:mm:ss 'GMT' yyyy",
    "yyyy-MM-dd'T'HH:mm:ss",
    "EEE, d MMM yyyy HH:mm:ss z",
    "EEE, d MMMM yyyy H:m:s z",
    "EEE, dd MMMM yyyy HH:mm:ss z",
    "EEE, d MMM yyyy HH:mm:ss z",
    "EEE, d MMM yyyy HH:m:s z",
    "ddMMyyHHmm",
    "d MMMM yyyy H:m:s z",
    "dd MM yyyy HH:mm:ss z",
    "MMMM dd, yyyy hh:mm a",
    "EEE MMM dd HH:mm:ss z yyyy"
)

/**
 * Each unit truncates: 90 seconds gives "1 min ago" and 3 h 5 min gives "3 hrs ago". A future date
 * gives a negative gap and also reads "Just now".
 */
fun getTimeAgo(input: String?): String {
    val now = LocalDateTime.now()

    val parsedDate = when {
        input?.toLongOrNull() != null -> LocalDateTime.ofInstant(
            Instant.ofEpochSecond(input.toLong()),
            ZoneId.systemDefault()
        )
        // An unparseable string counts as now and so reads "Just now"; null returns an empty
        // string.
        input != null -> parseInputDate(input) ?: LocalDateTime.now()
        else -> return ""
    }

    return when {
        ChronoUnit.SECONDS.between(parsedDate, now) < 60 -> "Just now"
        ChronoUnit.MINUTES.between(parsedDate, now) < 60 -> {
            val minutes = ChronoUnit.MINUTES.between(parsedDate, now)
            "$minutes min${if (minutes != 1L) "s" else ""} ago"
        }
        ChronoUnit.HOURS.between(parsedDate, now) < 24 -> {
            val hours = ChronoUnit.HOURS.between(parsedDate, now)
            "$hours hr${if (hours != 1L) "s" else ""} ago"
        }
        else -> {
            val days = ChronoUnit.DAYS.between(parsedDate, now)
            "$days day${if (days != 1L) "s" else ""} ago"
        }
    }
}

fun getDateFormats(): List<String> {
    return dateFormats
}

fun parseInputDate(input: String): LocalDateTime? {
    // The first pattern that parses the input is normalised through Date.toString() and reparsed
    runCatching {
        dateFormats.forEach { format ->
            runCatching {
                // These returns leave parseInputDate itself, because forEach and runCatching are
                // inline; a null from the reparse is returned without trying later patterns.
                return reparseInputDate(
                    SimpleDateFormat(format, Locale.getDefault()).parse(input).toString()
                )
            }
        }
    }
    // Reached when no pattern parsed, so the raw text gets the java.time attempt.
    return reparseInputDate(input)
}

fun reparseInputDate(input: String): LocalDateTime? {
    runCatching {
        val formatters = ArrayList<DateTimeFormatter>().apply {
            dateFormats.forEach { format ->
                add(DateTimeFormatter.ofPattern(format, Locale.ENGLISH))
            }
            add(DateTimeFormatter.ISO_DATE_TIME)
            trimToSize()
        }

        formatters.forEach { formatter ->
            runCatching {
                return ZonedDateTime.parse(input, formatter)
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDateTime()
            }.onFailure { e ->
                // Patterns without a zone can still be parsed as a local date-time
                runCatching {
                    // Decided by java.time's exception message text; a zone-less pattern such as
                    // yyyy-MM-dd'T'HH:mm:ss is then read as device local time.
                    if (e.message?.contains("Unable to obtain ZonedDateTime from TemporalAccessor") == true) {
                        return LocalDateTime.parse(input, formatter)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDateTime()
                    }
                }.onFailure { error ->
                    error.toString()
                }
                e.toString()
            }
        }
    }
    // Reached when no formatter matches the input.
    return null
}

/** An article's published date as its page shows it: how long ago it was. */
class TimeFormatter {
    /**
     * Delegates to getTimeAgo, so an all-digit string is read as epoch seconds.
     */
    fun getTimeFromPublishedDate(publishedDate: String) = getTimeAgo(publishedDate)
}
