/*
 * Keeps the user's favourite team in private shared preferences and mirrors it in a
 * BehaviorSubject, so callers can read it once or follow its changes. The constructor loads the
 * saved team, or EMPTY, into the subject before any method runs. setFavouriteTeam and
 * clearFavouriteTeam write preferences first and then emit. Every read goes through the subject
 * rather than the preferences.
 */
package profile.storage

import android.app.Application
import android.content.Context
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.cysanix.fs.profile.domain.FavouriteTeamOption

class FavouriteTeamStore(private val context: Application) {

    /**
     * Preference keys; setFavouriteTeam writes all nine, and init reads all nine back.
     */
    companion object {
        private const val PREF_FAVOURITE_TEAM_ID = "PREF_FAVOURITE_TEAM_ID"
        private const val PREF_FAVOURITE_TEAM_NAME = "PREF_FAVOURITE_TEAM_NAME"
        private const val PREF_FAVOURITE_TEAM_NICKNAME = "PREF_FAVOURITE_TEAM_NICKNAME"
        private const val PREF_FAVOURITE_TEAM_OPTA_ID = "PREF_FAVOURITE_TEAM_OPTA_ID"
        private const val PREF_FAVOURITE_TEAM_RUGBYVIZ_ID = "PREF_FAVOURITE_TEAM_RUGBYVIZ_ID"
        private const val PREF_FAVOURITE_TEAM_COMP_ID = "PREF_FAVOURITE_TEAM_COMP_ID"
        private const val PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID = "PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID"
        private const val PREF_FAVOURITE_TEAM_IS_HIDDEN = "PREF_FAVOURITE_TEAM_IS_HIDDEN"
        private const val PREF_FAVOURITE_TEAM_CREST_URL = "PREF_FAVOURITE_TEAM_CREST_URL"
    }

    /**
     * Always holds a value after init, since both init branches emit; new subscribers get the
     * latest team at once.
     */
    private val favouriteTeamSubject = BehaviorSubject.create<FavouriteTeamOption>()

    /**
     * Looked up on every access under one file name, which init, clear and set all share.
     */
    private val preferences get() = context.getSharedPreferences("profile_storage_prefs", Context.MODE_PRIVATE)

    init {
        preferences.run {
            // -1 marks a missing id; the id is one of the three fields a saved team needs.
            val id = getInt(PREF_FAVOURITE_TEAM_ID, -1)
            val name = getString(PREF_FAVOURITE_TEAM_NAME, null)
            val nickname = getString(PREF_FAVOURITE_TEAM_NICKNAME, null)
            val optaId = getString(PREF_FAVOURITE_TEAM_OPTA_ID, null)
            val rugbyVizId = getString(PREF_FAVOURITE_TEAM_RUGBYVIZ_ID, null)
            val compId = getString(PREF_FAVOURITE_TEAM_COMP_ID, null)
            val rugbyVizCompId = getString(PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID, null)
            val isHidden = getBoolean(PREF_FAVOURITE_TEAM_IS_HIDDEN, false)
            val crestUrl = getString(PREF_FAVOURITE_TEAM_CREST_URL, null)

            // A team is restored only when id, name and optaId are all present; the other fields
            // may be null and are passed on as read.
            if (id != -1 && name != null && optaId != null) {
                favouriteTeamSubject.onNext(
                    FavouriteTeamOption(
                        id, name, nickname, optaId, rugbyVizId, true, compId, rugbyVizCompId, isHidden, crestUrl
                    )
                )
            } else {
                favouriteTeamSubject.onNext(FavouriteTeamOption.EMPTY)
            }
        }
    }

    fun clearFavouriteTeam() {
        // With id, name and optaId removed, the next init finds no saved team and starts from
        // EMPTY.
        preferences.edit()
            .remove(PREF_FAVOURITE_TEAM_ID)
            .remove(PREF_FAVOURITE_TEAM_NAME)
            .remove(PREF_FAVOURITE_TEAM_OPTA_ID)
            .remove(PREF_FAVOURITE_TEAM_RUGBYVIZ_ID)
            .apply()

        favouriteTeamSubject.onNext(FavouriteTeamOption.EMPTY)
    }

    /**
     * Exposed as an Observable so callers can subscribe but not emit.
     */
    fun getFavouriteTeamSubject(): Observable<FavouriteTeamOption> {
        return this.favouriteTeamSubject
    }


    /**
     * True only when the subject holds a value and it is not EMPTY.
     */
    fun hasFavouriteTeam(): Boolean = this.favouriteTeamSubject.hasValue() &&
            this.favouriteTeamSubject.value != FavouriteTeamOption.EMPTY


    fun setFavouriteTeam(team: FavouriteTeamOption) {
        val currentFavourite = this.favouriteTeamSubject.value
        // Nothing is written or emitted when the id matches the current team. A same-id team with
        // other changed fields is ignored.
        if (currentFavourite == null || team.id != currentFavourite.id) {
            // apply writes to disk asynchronously, so subscribers may get the new team before the
            // write finishes.
            preferences.edit()
                .putInt(PREF_FAVOURITE_TEAM_ID, team.id)
                .putString(PREF_FAVOURITE_TEAM_NAME, team.name)
                .putString(PREF_FAVOURITE_TEAM_NICKNAME, team.nickName)
                .putString(PREF_FAVOURITE_TEAM_OPTA_ID, team.optaId)
                .putString(PREF_FAVOURITE_TEAM_RUGBYVIZ_ID, team.rugbyVizId)
                .putString(PREF_FAVOURITE_TEAM_COMP_ID, team.compId)
                .putString(PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID, team.rugbyVizCompId)
                .putBoolean(PREF_FAVOURITE_TEAM_IS_HIDDEN, team.hidden)
                .putString(PREF_FAVOURITE_TEAM_CREST_URL, team.crestUrl)
                .apply()

            favouriteTeamSubject.onNext(team)
        }
    }

}
