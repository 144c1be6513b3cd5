/*
 * Holds one decoded video entry; only id, streamId and type have no defaults, so payloads lacking
 * other fields still decode. The timestamp stays a raw string that createdAt parses on each read.
 */
package com.cysanix.rugby.rfl.data.videos

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.Serializable

@Serializable
class StreamVideo(
    val id: String,
    val streamId: String,
    val title: String? = null,
    val description: String? = null,
    val categories: List<String> = emptyList(),
    val partnerId: String? = null,
    val date: String? = null,
    val version: String? = null,
    val thumbnailURL: String? = null,
    val plays: String? = null,
    val views: String? = null,
    val msDuration: String? = null,
    val streamingUrl: String = "",

    val free: Boolean = false,
    val type: String
) {
    /**
     * A new formatter is built on every access. A null date is parsed as an empty string, so parse
     * throws ParseException. Example: "2023-05-01T12:30:00.000Z" gives 12:30 UTC.
     */
    val createdAt: Date
        @Throws(ParseException::class)
        get() {
            // The quoted 'Z' is matched as a literal, so the time zone is set to UTC
            // explicitly.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(date ?: "")
        }
}
