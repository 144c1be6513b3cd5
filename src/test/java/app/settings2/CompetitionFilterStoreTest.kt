/*
 * Checks that CompetitionFilterStore keeps a competition selection for each data provider in one
 * preferences file, and falls back to fixed lists when nothing is saved. With nothing saved, the
 * two providers get different defaults, and the second provider's fallback read differs from its
 * default read. After a save for that provider, its fallback read returns the saved list, while
 * the other provider keeps its default. The saved selection is then passed to
 * CompetitionFilterBuilder, which ticks entries in the filter list it builds.
 */
package app.settings2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.RemoteConfigValues
import app.fixtures.CompetitionFilterBuilder
import app.fixtures2.CompetitionIdentificator
import app.fixtures2.FixtureFilters
import com.cysanix.rugby.rfl.data.model.ApiCompetition
import com.cysanix.rugby.rfl.data.model.ApiDivision
import com.cysanix.rugby.rfl.domain.DataProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompetitionFilterStoreTest {
    /**
     * The test expects this file to hold no selection for either provider when it starts.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("filterPrefs5", Context.MODE_PRIVATE)

    @Test
    fun savedFilterIsReadBackPerProviderAndOtherwiseTheDefaults() {
        assertEquals(FixtureFilters.defaultFilters, CompetitionFilterStore.getCompetitionsOrDefault(prefs, DataProvider.OPTA))
        assertEquals(FixtureFilters.secondaryFilters, CompetitionFilterStore.getCompetitionsOrDefault(prefs, DataProvider.FLUID))
        assertEquals(FixtureFilters.extendedFilters, CompetitionFilterStore.getCompetitionsOrFallback(prefs, DataProvider.FLUID))

        val saved = listOf(CompetitionIdentificator(122, 2419), CompetitionIdentificator(3, 3167))
        // The save is keyed by provider, which is why the other provider's read afterwards still
        // gives its default.
        CompetitionFilterStore.saveCompetitions(prefs, DataProvider.FLUID, saved)
        assertEquals(saved, CompetitionFilterStore.getCompetitionsOrFallback(prefs, DataProvider.FLUID))
        assertEquals(FixtureFilters.defaultFilters, CompetitionFilterStore.getCompetitionsOrDefault(prefs, DataProvider.OPTA))

        // the read-back selection ticks the current season's divisions in the filter list
        RemoteConfigValues.season = "2026"
        // Competition 122 has two divisions in the season set above, and competition 3 has one
        // division in that season and one in another.
        val competitions = listOf(
            ApiCompetition(122, "Community League", listOf(ApiDivision(2419, "North", "2026", true), ApiDivision(2420, "South", "2026", true))),
            ApiCompetition(3, "Championship", listOf(ApiDivision(3167, "Championship", "2026", true), ApiDivision(3067, "Championship", "2025", true)))
        )
        val filters = CompetitionFilterBuilder.buildSeasonFilters(
            CompetitionFilterStore.getCompetitionsOrDefault(prefs, DataProvider.FLUID), competitions, emptyMap()
        )
        // Competition 3 is listed under its saved division's id and ticked, while competition 122
        // keeps its own id and is not ticked even though one of its divisions was saved.
        assertEquals(listOf("122" to false, "3167" to true), filters.map { it.compId to it.checked })
        // Inside competition 122 only the division whose id was saved is ticked.
        assertEquals(listOf("North" to true, "South" to false), filters.first().divisions.map { it.compName to it.checked })
    }
}
