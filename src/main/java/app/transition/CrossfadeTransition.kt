package app.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget as ImageTarget

class CrossfadeTransition(
    private val target: ImageTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val isPreferExact: Boolean,
) : Transition {

    init {
        // Checked here as well as in the factory, because the constructor is public.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val start = target.drawable
        val end = result.drawable
        // Only success results can report a cached placeholder. Any other result counts as false,
        // so true is passed on to the drawable.
        val isPlaceholderCached = (result as? SuccessResult)?.isPlaceholderCached ?: false
        val drawable = CrossfadeDrawable(
            start,
            end,
            result.request.scale,
            durationMillis,
            !isPlaceholderCached,
            isPreferExact,
        )
        // A result that is neither a success nor an error gets no callback.
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class CrossfadeTransitionFactory(
        private val durationMillis: Int = 100,
        private val preferExact: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: ImageResult): Transition {
            return when {
                // Non-success results, and success results served from MEMORY_CACHE, get the NONE
                // factory's transition and are not crossfaded.
                result !is SuccessResult -> Transition.Factory.NONE.create(target, result)
                result.dataSource == DataSource.MEMORY_CACHE -> Transition.Factory.NONE.create(target, result)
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
