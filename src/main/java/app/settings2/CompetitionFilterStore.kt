/*
 * Stores and restores, separately for each data provider, the list of competitions that fixtures
 * are filtered by, as a Gson JSON string in SharedPreferences. Both getters try the saved list
 * first and use a built-in list from FixtureFilters only when loading yields null. The two getters
 * differ only in the list FLUID falls back to. OPTA falls back to defaultFilters in both.
 */
package app.settings2

import android.content.SharedPreferences
import app.fixtures2.CompetitionIdentificator
import app.fixtures2.FixtureFilters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysanix.rugby.rfl.domain.DataProvider

object CompetitionFilterStore {

    private val gson = Gson()

    /**
     * FLUID falls back to secondaryFilters here, while getCompetitionsOrFallback uses
     * extendedFilters.
     */
    fun getCompetitionsOrDefault(
        prefs: SharedPreferences,
        dataProvider: DataProvider
    ): List<CompetitionIdentificator> =
        loadSavedFilter(prefs, dataProvider) ?: defaultCompetitions(dataProvider)

    fun getCompetitionsOrFallback(
        prefs: SharedPreferences,
        dataProvider: DataProvider
    ): List<CompetitionIdentificator> {
        return loadSavedFilter(prefs, dataProvider) ?: defaultFilterCompetitions(dataProvider)
    }

    fun saveCompetitions(
        prefs: SharedPreferences,
        dataProvider: DataProvider,
        competitionIdentificators: List<CompetitionIdentificator>
    ) {
        // This key mapping must match the one in loadSavedFilter, or saved selections would be
        // written where they are never read back.
        val key = when (dataProvider) {
            DataProvider.OPTA -> "FILTER_ITEMS_OPTA"
            DataProvider.FLUID -> "FILTER_ITEMS_FLUID"
        }

        // The whole list is written as one JSON string, replacing any earlier selection for this
        // provider. apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        val competitions= gson.toJson(competitionIdentificators)
        prefs.edit()
            .putString(key, competitions)
            .apply()
    }

    /**
     * Gson returns an erased type, so the result has to be cast to the list type without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadSavedFilter(
        prefs: SharedPreferences,
        dataProvider: DataProvider
    ): List<CompetitionIdentificator>? {
        val key = when (dataProvider) {
            DataProvider.OPTA -> "FILTER_ITEMS_OPTA"
            DataProvider.FLUID -> "FILTER_ITEMS_FLUID"
        }

        // Any exception from reading, parsing or the cast is caught by runCatching and turned into
        // null, which sends callers to their defaults.
        return runCatching {
            val savedJson = prefs.getString(key, "")
            val type = CompetitionListType().type
            gson.fromJson<Any>(savedJson, type) as List<CompetitionIdentificator>
        }.getOrNull()
    }

    private fun defaultCompetitions(dataProvider: DataProvider): List<CompetitionIdentificator> {
        return when (dataProvider) {
            DataProvider.OPTA -> FixtureFilters.defaultFilters
            DataProvider.FLUID -> FixtureFilters.secondaryFilters
        }
    }

    private fun defaultFilterCompetitions(dataProvider: DataProvider): List<CompetitionIdentificator> {
        return when (dataProvider) {
            DataProvider.OPTA -> FixtureFilters.defaultFilters
            DataProvider.FLUID -> FixtureFilters.extendedFilters
        }
    }

    /**
     * It is declared as a subclass so that TypeToken can capture the generic list type at runtime.
     * Gson then builds CompetitionIdentificator elements instead of generic maps.
     */
    private class CompetitionListType : TypeToken<List<CompetitionIdentificator?>?>() {}
}
