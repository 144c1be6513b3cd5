package app.settings2

/**
 * The account flags kept on the device. Each flag is written and read under the one name given
 * here.
 */
interface AccountStore {
    val hasRewards4Account: Boolean
    var isOnboardingFinished: Boolean

    fun setHasRewards4Account(value: Boolean)
}
