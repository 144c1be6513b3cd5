package app.transition

import a5.d_2
import c5.b_2
import i5.e_2
import i5.i_2
import i5.p_2

class CrossfadeTransition(
    private val target: ImageTarget,
    private val result: i_2,
    val durationMillis: Int,
    val isPreferExact: Boolean,
) : Transition {

    init {
        // Checked here as well as in the factory, because the constructor is public.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val start = target.drawable
        val end = result.a()
        // Only p_2 results can report d(). Any other result counts as false, so true is passed on
        // to b_2.
        val isPlaceholderCached = (result as? p_2)?.d() ?: false
        val drawable = b_2(
            start,
            end,
            result.b().J(),
            durationMillis,
            !isPlaceholderCached,
            isPreferExact,
        )
        // A result that is neither p_2 nor e_2 gets no callback.
        when (result) {
            is p_2 -> target.onSuccess(drawable)
            is e_2 -> target.onError(drawable)
        }
    }

    class CrossfadeTransitionFactory(
        private val durationMillis: Int = 100,
        private val preferExact: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: i_2): Transition {
            return when {
                // Non-p_2 results, and p_2 results served from MEMORY_CACHE, get the NONE
                // factory's transition and are not crossfaded.
                result !is p_2 -> Transition.Factory.NONE.create(target, result)
                result.c() == d_2.MEMORY_CACHE -> Transition.Factory.NONE.create(target, result)
                else -> CrossfadeTransition(target, result, durationMillis, preferExact)
            }
        }

        /**
         * Factories with equal settings compare equal, and hashCode is built from the same two
         * fields.
         */
        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is CrossfadeTransitionFactory
                    && durationMillis == other.durationMillis
                    && preferExact == other.preferExact
        }

        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExact.hashCode()
            return result
        }
    }
}
