package events

import com.cysanix.tracker2.models.TrackingEvent

/**
 * A predictor answer as the predictor screens report it: the question, its match sides and the
 * text of the option picked. Dates are as the predictor service writes them.
 */
class AnswerSelectedEvent(
    val questionType: String,
    val questionId: String,
    val questionValidFromDate: String,
    val questionValidToDate: String,
    val questionSourceId: String?,
    val homeTeamId: String?,
    val homeTeamName: String?,
    val awayTeamId: String?,
    val awayTeamName: String?,
    val answerText: String
)

/**
 * A predictor answer tracked as a structured event: category "predictor", the question type as
 * action, the answer text as label and the question id as property.
 */
class AnalyticsEvent(event: AnswerSelectedEvent) : TrackingEvent.Structured(
    "predictor",
    event.questionType,
    event.answerText,
    event.questionId
)
