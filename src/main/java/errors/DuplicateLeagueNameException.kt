package errors

/** A league can't be created or renamed with a name that another league already has. */
class DuplicateLeagueNameException : Exception("A league with this name already exists")
