/*
 * Shows commentary items in a scrolling column styled as one white card. Each row is clipped and
 * padded according to its position: the ends are rounded and have wider padding. Thin dividers
 * separate the rows.
 */
package rugby.commentary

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.cysanix.rugby.rfl.entities.CommentaryItem
import rugby.layouts.CommentaryItemLayout

@Composable
fun GarreMexCommentaryTabScreen(commentaryItems: List<CommentaryItem>) {
    // Remembered so the scroll position survives recomposition.
    val state = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(16.dp)
    ) {
        // The index is needed because the shape, the padding and the divider all depend on the
        // row's position.
        itemsIndexed(commentaryItems) { index, item ->

            // Only the first and last items get rounded outer corners
            val shape = when (index) {
                // With one item, index 0 is also lastIndex, so the first branch rounds all of its
                // corners.
                0 -> if (commentaryItems.lastIndex == 0) RoundedCornerShape(16.dp) else RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                // Only reached for lists of two or more items. With exactly two, index 1 lands
                // here and rounds the bottom corners.
                commentaryItems.lastIndex -> RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                else -> RectangleShape
            }

            // For three items the vertical padding runs 16, 8, 16 dp. A single item matches both
            // conditions and gets 16 dp.
            val blockPadding = if (index == 0 || index == commentaryItems.lastIndex) {
                16.dp
            } else {
                8.dp
            }

            // Clip comes before background so the white fill takes the rounded shape, and padding
            // comes after it so the padded area is also white.
            CommentaryItemLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(Color.White)
                    .padding(top = blockPadding, bottom = blockPadding),
                commentaryItem = item
            )

            // No divider follows the last row, so n items get n − 1 dividers. An empty list
            // renders nothing.
            if (commentaryItems.lastIndex != index)
                Divider(
                    color = Color.Black.copy(alpha = 0.1f),
                    thickness = 0.5.dp,
                    startIndent = 0.dp
                )
        }
    }
}
