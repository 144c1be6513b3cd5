package app.theme

/**
 * A default implementation for [Typography], throwing an exception when no provider is being
 * found.
 */
object MissingTypographyDefault : () -> Typography {
    /**
     * error throws IllegalStateException, so a missing theme fails on first read.
     */
    override fun invoke(): Typography = error("No AppTypography provided")
}
