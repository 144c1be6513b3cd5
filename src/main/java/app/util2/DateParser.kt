package app.util2

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException

object DateParser {

    /**
     * Reads an ISO-8601 date-time as the device's local time. A time with an offset or "Z" is
     * moved to the device's zone ("2024-03-12T14:30:00.000Z" in London summer time reads 15:30);
     * one without is taken as it stands, and a date alone as the start of that day. Text that is
     * none of these gives null.
     */
    fun parse(date: String): LocalDateTime? =
        try {
            OffsetDateTime.parse(date).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        } catch (e: DateTimeParseException) {
            try {
                LocalDateTime.parse(date)
            } catch (e: DateTimeParseException) {
                try {
                    LocalDate.parse(date).atStartOfDay()
                } catch (e: DateTimeParseException) {
                    null
                }
            }
        }

    fun parseDateTime(date: String): LocalDateTime? = parse(date)

    fun isToday(date: LocalDateTime): Boolean = isSameDay(date, LocalDateTime.now())

    fun isSameDay(first: LocalDateTime, second: LocalDateTime): Boolean =
        first.toLocalDate() == second.toLocalDate()

    /**
     * Seconds as [h:]m:ss, with the given separator: 75 gives "1:15", 3725 gives "1:02:05".
     */
    fun formatSeconds(totalSeconds: Int, separator: String): String {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            "$hours$separator${"%02d".format(minutes)}$separator${"%02d".format(seconds)}"
        } else {
            "$minutes$separator${"%02d".format(seconds)}"
        }
    }

    /** The first day of the current year, as yyyy-MM-dd: the start of the season's date range. */
    fun fromDate(): String = LocalDate.now().withDayOfYear(1).toString()

    /** The last day of the current year, as yyyy-MM-dd: the end of the season's date range. */
    fun toDate(): String = LocalDate.now().withDayOfYear(1).plusYears(1).minusDays(1).toString()
}
