/*
 * Two composable lazy-list item bodies, each drawing a full-width white card with rounded top
 * corners and a centred section title in the theme's colour and typography. tabHeaderContent shows
 * the first section title, and tabBodyContent shows the second with a 16 dp gap above its card.
 * Both are lambda values with a LazyItemScope receiver, so they can be handed straight to a lazy
 * list's item builder.
 */
package overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import app.theme.AppTheme

// List item with a centred title on a card whose top corners are rounded.
val tabHeaderContent: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Color.White)
            .padding(vertical = 16.dp)
    ) {
        // Clip comes before background so the white fill follows the rounded corners, and the
        // padding comes after it so the 16 dp lies inside the white area around this centred
        // title.
        Text(
            text = stringResource(R.string.overview_first_section_title),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.sectionTitle,
            style = AppTheme.typography.sectionTitle
        )
    }
}

// Same card as above, separated from the previous content by a spacer.
val tabBodyContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Color.White)
            .padding(vertical = 16.dp)
    ) {
        // Keeps the same modifier chain as the header card, so the two cards match only while both
        // are edited together.
        Text(
            text = stringResource(R.string.overview_second_section_title),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.sectionTitle,
            style = AppTheme.typography.sectionTitle
        )
    }
}
