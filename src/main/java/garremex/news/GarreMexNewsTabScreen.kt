/*
 * Shows the view model's news items as one continuous white card in a lazy column. The first item
 * rounds the top corners, the last rounds the bottom, a single item rounds all four, and items in
 * between stay square, with thin dividers between them. The screen collects state only while the
 * lifecycle allows it and starts from a default-constructed ViewState.
 */
package garremex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.flowWithLifecycle
import com.cysanix.rugby.rfl.ui.match.newmatchcentre.GarreMexViewModel
import rugby.layouts.NewsCardLayout

@Composable
fun GarreMexNewsTabScreen(
    viewModel: GarreMexViewModel,
    onArticleClicked: (String) -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current
    // remember is keyed on the flow and the lifecycle so the lifecycle-aware flow is rebuilt only
    // when one of them changes. Without it, collection would restart on every recomposition.
    val state by remember(viewModel.state, lifecycle) {
        viewModel.state.flowWithLifecycle(lifecycle.lifecycle)
    }.collectAsState(initial = GarreMexViewModel.ViewState())

    NewsTabContent(
        modifier = Modifier.fillMaxSize(),
        onArticleClicked = onArticleClicked,
        viewState = state
    )
}

@Composable
private fun NewsTabContent(
    modifier: Modifier = Modifier,
    onArticleClicked: (String) -> Unit,
    viewState: GarreMexViewModel.ViewState
) {
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
        contentPadding = PaddingValues(16.dp)
    ) {
        itemsIndexed(
            viewState.newsItems
        ) { index, item ->
            // Determine shape based on index
            val shape = when (index) {
                // Example with three items: index 0 rounds the top, index 1 is a rectangle, and
                // index 2 rounds the bottom. With one item, lastIndex is 0, so that item rounds
                // all corners.
                0 -> if (viewState.newsItems.lastIndex == 0) RoundedCornerShape(16.dp) else RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                else -> if (index == viewState.newsItems.lastIndex) {
                    RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                } else {
                    RectangleShape
                }
            }

            // Determine vertical padding based on index
            val verticalPadding = when (index) {
                // Branches are checked in order, so three items get 16, 8 and 16 dp, while two
                // items both get 16 dp.
                0, viewState.newsItems.lastIndex -> 16.dp
                else -> 8.dp
            }

            // Apply the shape and padding
            val shapeModifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = verticalPadding)

            // In the modifier, clip comes before background so the white fill follows the rounded
            // shape. Padding comes last so the card content sits inside the fill.
            NewsCardLayout(
                modifier = shapeModifier,
                newsItem = item,
                onArticleClicked = onArticleClicked
            )

            // No divider after the last item
            if (viewState.newsItems.lastIndex != index) {
                Divider(
                    Modifier,
                    thickness = 0.5.dp,
                    color = Color.Black.copy(alpha = 0.10f)
                )
            }
        }
    }
}
