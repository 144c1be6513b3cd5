package app.theme

/**
 * A default implementation for [ColorScheme], throwing an exception when no provider is being
 * found.
 */
object MissingColorsDefault : () -> ColorScheme {
    /**
     * error throws IllegalStateException, so a missing theme fails on first read.
     */
    override fun invoke(): ColorScheme = error("No AppThemeColors provided")
}
