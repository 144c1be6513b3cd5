package app.leagues.ui

/** A screen that reloads its data when a sheet it opened has changed it. */
interface Refreshable {
    fun refresh()
}
