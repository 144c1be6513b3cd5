/*
 * Declares a random-number source with bit-count and whole-int draws; its companion serves as a
 * serializable default instance whose platform delegate is obtained once, when the companion
 * initializes.
 */
package app.random

import app.platform.platformImplementations
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    // The default instance forwards every call to the platform's random source.
    companion object Default : RandomSource(), Serializable {
        private val defaultRandom: RandomSource = platformImplementations.defaultRandom()

        override fun nextBits(bitCount: Int): Int =
            defaultRandom.nextBits(bitCount)

        override fun nextInt(): Int =
            defaultRandom.nextInt()
    }
}
