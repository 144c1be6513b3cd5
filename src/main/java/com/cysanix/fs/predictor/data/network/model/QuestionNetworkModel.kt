package com.cysanix.fs.predictor.data.network.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A predictor question as the server sends it; label and active may be missing, the teams are
 * there for match questions only, and correctAnswer once the question is settled.
 */
@Serializable
data class QuestionNetworkModel(
    val id: String,
    val sourceId: String? = null,
    val label: String? = null,
    val active: Boolean? = null,
    @Serializable(with = QuestionDateSerializer::class) val validToDate: Date,
    @Serializable(with = QuestionDateSerializer::class) val validFromDate: Date,
    val type: String,
    val homeSide: TeamNetworkModel? = null,
    val awaySide: TeamNetworkModel? = null,
    val options: List<QuestionOptionNetworkModel> = emptyList(),
    val correctAnswer: String? = null
)

/** The question dates, written like 2024-03-01T19:45:00.000Z (UTC). */
object QuestionDateSerializer : KSerializer<Date> {
    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("QuestionDate", PrimitiveKind.STRING)

    private fun format() = SimpleDateFormat(PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun deserialize(decoder: Decoder): Date = format().parse(decoder.decodeString())!!

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(format().format(value))
}
