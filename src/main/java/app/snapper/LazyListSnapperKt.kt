/*
 * Builds a Snapper fling behavior for a LazyListState. rememberSnapFlingBehavior gets layout info
 * from rememberSnapFlingState and passes it to Snapper's own factory, together with the decay and
 * spring specs and the snapIndex chooser. The layout info is kept across recompositions while the
 * list state and snap position stay the same. Its end content padding is set again from topPadding
 * on every composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSnapperApi::class)

package app.snapper

import androidx.compose.foundation.lazy.LazyListState as y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo as SnapFlingState
import dev.chrisbanes.snapper.SnapperFlingBehavior as SnapFlingBehavior
import dev.chrisbanes.snapper.SnapperFlingBehaviorDefaults as FlingDefaults
import dev.chrisbanes.snapper.SnapperLayoutInfo as LayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo as ItemInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior as createSnapFlingBehavior

@Composable
fun rememberSnapFlingState(
    lazyListState: y_2,
    snapPosition: (LayoutInfo, ItemInfo) -> Int = SnapPositions.centerPosition,
    topPadding: Dp = 0.dp
): SnapFlingState {
    // Keying on both arguments builds new layout info when either changes, so passing a new lambda
    // instance on each composition rebuilds it every time.
    val state = remember(lazyListState, snapPosition) {
        SnapFlingState(
            lazyListState = lazyListState,
            snapOffsetForItem = snapPosition,
        )
    }
    // This runs outside remember, so density or padding changes reach the kept state; 8.dp at
    // density 2.0 gives 16 px.
    state.endContentPadding = with(LocalDensity.current) {
        topPadding.roundToPx()
    }
    return state
}

@Composable
fun rememberSnapFlingBehavior(
    lazyListState: y_2,
    snapPosition: (LayoutInfo, ItemInfo) -> Int = SnapPositions.centerPosition,
    topPadding: Dp = 0.dp,
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    springAnimationSpec: AnimationSpec<Float> = FlingDefaults.SpringAnimationSpec,
    snapIndex: (LayoutInfo, Int, Int) -> Int,
): SnapFlingBehavior {
    val flingState = rememberSnapFlingState(lazyListState, snapPosition, topPadding)

    return createSnapFlingBehavior(
        layoutInfo = flingState,
        decayAnimationSpec = decayAnimationSpec,
        springAnimationSpec = springAnimationSpec,
        snapIndex = snapIndex,
    )
}
