/*
 * Shows one match-information entry as a single vertically centred row, with the entry's key at
 * the start and its value pushed to the far end.
 */
package rugby.layouts

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.MatchInformationItem

@Composable
fun MatchInformationItemLayout(
    modifier: Modifier = Modifier,
    matchInformationItem: MatchInformationItem,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = matchInformationItem.key,
            style = AppTheme.typography.titleMedium,
            color = AppTheme.colors.primary,
        )
        // The weighted spacer takes all the width left after both texts are measured, so the value
        // sits against the row's end edge instead of directly after the key.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = matchInformationItem.value,
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.primary,
        )
    }
}
