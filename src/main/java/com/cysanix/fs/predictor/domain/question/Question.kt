/*
 * Declares the parcelable shape shared by single and grouped questions, plus an enum of the
 * question kinds the app tells apart.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcelable
import com.cysanix.fs.predictor.domain.Team
import java.util.Date

interface Question: Parcelable {
    val id: String
    val sourceId: String?
    val label: String
    val active: Boolean
    val validToDate: Date
    val validFromDate: Date
    val type: QuestionType
    val homeSide: Team?
    val awaySide: Team?
    val options: List<QuestionOption>
    val correctAnswer: String?

    enum class QuestionType {
        // UNKNOWN is what SingleQuestion.parseType returns for any server type it does not match.
        MATCH_WINNER,
        FIRST_SCORER,
        FULL_TIME_RESULT,
        GROUP_STAGE_WINNER,
        GROUP_STAGE_RUNNER_UP,
        LAST16_WINNER_FOOTBALL,
        QUARTERS_WINNER_FOOTBALL,
        SEMIS_WINNER_FOOTBALL,
        TOURNAMENT_WINNER_FOOTBALL,
        UNKNOWN
    }
}
