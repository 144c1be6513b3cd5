package errors

/** No league has the PIN given to join one. */
class LeagueNotFoundException : Exception("No league has this PIN")
