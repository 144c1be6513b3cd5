package app.theme

/**
 * A default implementation for [AppTypography], throwing an exception when no provider is being
 * found.
 */
object MissingTypographyDefault : () -> AppTypography {
    /**
     * error throws IllegalStateException, so a missing theme fails on first read.
     */
    override fun invoke(): AppTypography = error("No AppTypography provided")
}
