package app.snapper

import a0.y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import t.k0_2
import u.i_2
import u.w_2

@Composable
fun rememberSnapFlingState(
    lazyListState: y_2,
    snapPosition: (LayoutInfo, ItemInfo) -> Int = SnapPositions.centerPosition,
    topPadding: Dp = 0.dp
): SnapFlingState {
    // Rebuilt only when lazyListState or snapPosition changes; topPadding is applied on every
    // composition instead.
    val state = remember(lazyListState, snapPosition) {
        SnapFlingState(
            lazyListState = lazyListState,
            snapPosition = snapPosition,
        )
    }
    // topPadding is converted within the current density, so the distance follows screen density
    // changes.
    state.setDistance(with(LocalDensity.current) {
        topPadding.V0()
    })
    return state
}

@Composable
fun rememberSnapFlingBehavior(
    lazyListState: y_2,
    snapPosition: (LayoutInfo, ItemInfo) -> Int = SnapPositions.centerPosition,
    topPadding: Dp = 0.dp,
    decayAnimationSpec: w_2 = k0_2.b(),
    springAnimationSpec: i_2 = FlingDefaults.springSpec(),
    snapIndex: (LayoutInfo, Int, Int) -> Int,
): SnapFlingBehavior {
    val flingState = rememberSnapFlingState(lazyListState, snapPosition, topPadding)

    return createSnapFlingBehavior(
        snapFlingState = flingState,
        decayAnimationSpec = decayAnimationSpec,
        springAnimationSpec = springAnimationSpec,
        snapIndex = snapIndex,
    )
}
