/*
 * Holds a birth date split into display strings for year, month and day.
 */
package app.profile2

class DateParts(val year: String, val month: String, val day: String)
