/*
 * Pairs a competition id with an optional division id, null by default.
 */
package app.fixtures2

data class CompetitionIdentificator @JvmOverloads constructor(
    val competitionId: Int,
    val divisionId: Int? = null
)
