/*
 * Holds composable lambdas as properties of a singleton object, so each lambda is created once and
 * the same instance is reused wherever it is referenced. Three of them fill the available space
 * with standings content built from mock data, or with a loading view. One draws the table header.
 */
package app.tables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysanix.rugby.rfl.entities.mockStandingsItem
import com.cysanix.rugby.rfl.entities.mockStandingsItemsWithGroups
import rugby.layouts.TableHeaderLayout

@Suppress("ktlint:standard:property-naming")
object TableScreenSingletons {
    /**
     * The LazyItemScope receiver means this lambda can only be invoked inside a lazy list item
     * block.
     */
    val tableItemLambda: @Composable LazyItemScope.() -> Unit = {
        TableHeaderLayout(modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
    }

    /**
     * This one and the next pass different mock data sets, grouped standings versus a single
     * standings item, to the same screen content.
     */
    val standingsGroupsLambda: @Composable () -> Unit = {
        StandingsScreenContent(Modifier.fillMaxSize(), mockStandingsItemsWithGroups)
    }

    val standingsItemLambda: @Composable () -> Unit = {
        StandingsScreenContent(Modifier.fillMaxSize(), mockStandingsItem)
    }

    val placeholderLambda: @Composable () -> Unit = {
        TableLoading(Modifier.fillMaxSize())
    }
}
