/*
 * Draws a league standings table as Compose layouts: a header with an optional title, fixed-width
 * column captions and a divider, plus a row layout that shows one StandingsRowItem. Each layout
 * places a flexible leading area with weight 1f before a right-hand group of fixed-width cells.
 * The header captions and row values use matching widths and 8dp spacing, so the captions sit
 * directly above their values.
 */
package rugby.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.res.Strings
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.StandingsRowItem

/**
 * Builds the header as a caption row over a 2dp divider that spans the full width of the Column.
 */
@Composable
fun TableHeaderLayout(modifier: Modifier = Modifier, text: String? = null, color: Color? = null) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Row(
			modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// Text returns Unit, so let never yields null here and the Spacer is used only when
			// text is null.
			text?.let {
				Text(
					modifier = Modifier.weight(1f).padding(start = 16.dp, bottom = 16.dp),
					text = it,
					color = AppTheme.colors.text,
					style = AppTheme.typography.subtitle
				)
			} ?: Spacer(
				// Keeps the column headers pushed to the end when there is no title
				modifier = Modifier
					.weight(1f)
			)

			// Widths here must stay equal to the value cells in TableRowLayout: 4×20 + 28 + 24 =
			// 132dp plus five 8dp gaps gives 172dp in both layouts, which keeps the columns
			// aligned.
			Row(
				modifier = Modifier,
				horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
			) {
				Text(
					text = stringResource(Strings.tablePlayed),
					modifier = Modifier.width(20.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.caption
				)

				Text(
					text = stringResource(Strings.tableWon),
					modifier = Modifier.width(20.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.caption
				)

				Text(
					text = stringResource(Strings.tableLost),
					modifier = Modifier.width(20.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.caption
				)

				Text(
					text = stringResource(Strings.tableDrawn),
					modifier = Modifier.width(20.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.caption
				)

				// 28dp pairs with the pointsDifference cell in TableRowLayout, and 24dp below
				// pairs with its points cell.
				Text(
					text = stringResource(Strings.tablePointsDifference),
					modifier = Modifier.width(28.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.caption
				)

				Text(
					text = stringResource(Strings.tablePoints),
					modifier = Modifier.width(24.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.caption
				)
			}
		}

		// A null color falls back to LightGray.
		Divider(
			color = color ?: Color.LightGray,
			thickness = 2.dp
		)
	}
}

/**
 * Lays out one team as position, crest, name and the six stat cells, with an optional highlighted
 * background.
 */
@Composable
fun TableRowLayout(modifier: Modifier = Modifier, highlighted: Boolean = false, item: StandingsRowItem) {
	Surface(modifier = modifier,
		shape = RectangleShape,
		color = if (highlighted) AppTheme.colors.accent.copy(alpha = 0.2f) else Color.Transparent,
		elevation = 0.dp
	) {
		Row(
			modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 10.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// The 24dp width includes the 8dp start padding, so the position is centred within the
			// remaining 16dp.
			Text(
				text = item.position,
				modifier = Modifier.width(24.dp).padding(start = 8.dp),
				color = AppTheme.colors.text,
				textAlign = TextAlign.Center,
				style = AppTheme.typography.body
			)

			CrestLayout(
				crestUrl = item.crestUrl,
				modifier = Modifier.size(20.dp)
			)

			// Weight 1f gives the name whatever width the fixed cells leave. A long name ends in
			// an ellipsis instead of pushing the stat columns out of line with the header.
			Text(
				text = item.teamName,
				modifier = Modifier.weight(1f),
				color = AppTheme.colors.text,
				overflow = TextOverflow.Ellipsis,
				style = AppTheme.typography.body
			)

			// The cells follow the header caption order (played, won, lost, drawn, difference,
			// points), so a column added or moved here must also change in TableHeaderLayout.
			Row(
				modifier = Modifier,
				horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
			) {
				Text(
					text = item.played,
					modifier = Modifier.width(20.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.body
				)

				Text(
					text = item.wins,
					modifier = Modifier.width(20.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.body
				)

				Text(
					text = item.losses,
					modifier = Modifier.width(20.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.body
				)

				Text(
					text = item.draws,
					modifier = Modifier.width(20.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.body
				)

				Text(
					text = item.pointsDifference,
					modifier = Modifier.width(28.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.body
				)

				Text(
					text = item.points,
					modifier = Modifier.width(24.dp),
					color = AppTheme.colors.text,
					textAlign = TextAlign.Center,
					style = AppTheme.typography.body
				)
			}
		}
	}
}
