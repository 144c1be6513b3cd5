/*
 * Checks that DateParser reads ISO text as local date-times in the default zone and returns null
 * for other text. Also checks its calendar-day comparison and its formatting of seconds as clock
 * time.
 */
package app.util2

import java.time.LocalDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DateParserTest {
    @Test
    fun isoTimesReadAsLocalTimeAndOtherTextAsNull() {
        // The default zone is set for the test and put back in finally, since the expected local
        // times depend on it.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        try {
            // A summer UTC time moves one hour forward, because the zone is then on daylight time.
            assertEquals(LocalDateTime.of(2024, 7, 12, 15, 30), DateParser.parse("2024-07-12T14:30:00.000Z"))
            // An explicit +01:00 offset in winter moves one hour back, to the zone's standard
            // time.
            assertEquals(LocalDateTime.of(2024, 1, 12, 14, 30), DateParser.parseDateTime("2024-01-12T15:30:00+01:00"))
            // Text with no offset is kept as it stands, and a bare date reads as midnight.
            assertEquals(LocalDateTime.of(2024, 7, 12, 9, 5), DateParser.parse("2024-07-12T09:05:00"))
            assertEquals(LocalDateTime.of(2024, 7, 12, 0, 0), DateParser.parse("2024-07-12"))
            assertNull(DateParser.parse("12/07/2024"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun daysCompareByCalendarDateAndSecondsFormatAsClockTime() {
        assertTrue(DateParser.isSameDay(LocalDateTime.of(2024, 7, 12, 0, 0), LocalDateTime.of(2024, 7, 12, 23, 59)))
        assertFalse(DateParser.isSameDay(LocalDateTime.of(2024, 7, 12, 23, 59), LocalDateTime.of(2024, 7, 13, 0, 0)))
        assertTrue(DateParser.isToday(LocalDateTime.now()))
        assertFalse(DateParser.isToday(LocalDateTime.now().minusDays(1)))
        // Under an hour there are only minutes and seconds, with seconds padded to two digits;
        // 3725 s is 1 h 2 min 5 s.
        assertEquals("1:15", DateParser.formatSeconds(75, ":"))
        assertEquals("1:02:05", DateParser.formatSeconds(3725, ":"))
    }
}
