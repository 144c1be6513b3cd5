/*
 * Sealed root of the betting banner states, so `when` over them can be exhaustive.
 */
package app.betting.state

sealed class BettingBannerViewState
