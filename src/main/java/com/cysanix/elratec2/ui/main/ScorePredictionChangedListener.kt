/*
 * Callback that gets a changed score prediction as home and away integers.
 */
package com.cysanix.elratec2.ui.main

interface ScorePredictionChangedListener {

    fun onScorePredictionChanged(homePrediction: Int, awayPrediction: Int)
}
