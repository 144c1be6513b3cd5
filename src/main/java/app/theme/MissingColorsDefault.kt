package app.theme

/**
 * A default implementation for [AppThemeColors], throwing an exception when no provider is being
 * found.
 */
object MissingColorsDefault : () -> AppThemeColors {
    /**
     * error throws IllegalStateException, so a missing theme fails on first read.
     */
    override fun invoke(): AppThemeColors = error("No AppThemeColors provided")
}
