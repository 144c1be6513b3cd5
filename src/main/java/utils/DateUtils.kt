package utils

import app.util2.DateParser
import java.time.LocalDateTime
import java.time.format.DateTimeParseException

/** The calendar-day checks of DateParser, in the extension form the screens call. */
fun LocalDateTime.isSameDay(other: LocalDateTime): Boolean = DateParser.isSameDay(this, other)

fun LocalDateTime.isToday(): Boolean = DateParser.isToday(this)

/** Midnight at the start of this date-time's day. */
fun LocalDateTime.startOfDay(): LocalDateTime = toLocalDate().atStartOfDay()

/** An ISO-8601 date or date-time from the services, read as DateParser reads it. */
fun String.toLocalDateTime(): LocalDateTime =
    DateParser.parse(this) ?: throw DateTimeParseException("Not an ISO-8601 date", this, 0)
