/*
 * Shows a scrollable list of competition filters taken from a view model's state, one clickable
 * row for each active filter. The state is collected with lifecycle awareness, so the list
 * recomposes whenever the view model emits a new state. Every tap, whether on a row or on its
 * checkbox, goes to the one onFilterSelected callback along with the tapped item. The screen
 * changes no state itself. Competitions that have tables per division show an icon in place of a
 * checkbox.
 */
package com.cysanix.rugby.rfl.ui.tables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import resources.R
import app.theme.AppTheme
import app.theme.DividerColor
import com.cysanix.rugby.rfl.entities.CompetitionFilterItem

@Composable
fun TablesFilterDialogScreen(
    viewModel: TablesFilterViewModel,
    onFilterSelected: (CompetitionFilterItem) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, which is the default minimum state,
    // so no updates arrive while the screen is in the background.
    val state = viewModel.state.collectAsStateWithLifecycle()
    LazyColumn(
            modifier = Modifier.fillMaxSize()
    ) {
        // Each element of activeFilters gets exactly one row, so an empty list shows an empty
        // screen.
        items(state.value.activeFilters) { item ->
            FilterItem(
                modifier = Modifier.fillMaxWidth(),
                item = item,
                onSelected = onFilterSelected
            )
        }
    }
}

@Composable
private fun FilterItem(
    modifier: Modifier = Modifier,
    item: CompetitionFilterItem,
    onSelected: (CompetitionFilterItem) -> Unit
) {
    // The click target is the whole Column, so a tap on the divider area also selects the item.
    Column(
            modifier = modifier.clickable(onClick = { onSelected(item) })
    ) {
        Row(
                modifier = Modifier.fillMaxWidth()
                        .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.compName,
                style = AppTheme.typography.body
            )
            if (!item.hasTablesPerDivision) {
                // A locked item always shows as checked, whatever its checked flag says. Locking
                // disables only the checkbox and leaves the row's click handler active.
                Checkbox(
                    checked = item.checked || item.locked,
                    onCheckedChange = { onSelected(item) },
                    modifier = Modifier.height(20.dp),
                    enabled = !item.locked,
                    colors = CheckboxDefaults.colors(checkedColor = AppTheme.colors.accent)
                )
            } else {
                // The icon is decorative, so it has no content description.
                Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_divisions),
                        contentDescription = null,
                        tint = AppTheme.colors.text
                )
            }
        }
        // The 16dp start indent matches the row padding, so the line starts under the text.
        Divider(
                modifier = Modifier.fillMaxWidth(),
                color = DividerColor,
                startIndent = 16.dp
        )
    }
}
