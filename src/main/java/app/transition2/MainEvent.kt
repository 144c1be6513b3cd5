package app.transition2

/** Ends the onboarding: the app goes on to its main screen. */
object MainEvent : EmptyEvent()
