package exceptions

/**
 * Thrown when the Bridge repository is asked for before Bridge.initialize has run.
 */
class BridgeNotInitialisedException : IllegalStateException("Bridge has not been initialised")
