/*
 * Holds prebuilt composable lambdas for lazy list items, a placeholder image, a text button label
 * and an empty state, all as fields of one object. Each lambda is built once, when the object is
 * first used, and callers pass the same instance into matching composable slots.
 */
package app.fixtures2

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.res.PlaceholderRes
import app.res.Strings
import app.theme.AppTheme
import com.cysanix.rugby.rfl.ui.fixtures.LoadingFixturesItems
import com.cysanix.rugby.rfl.ui.fixtures.showLoadingFixturesList
import com.cysanix.rugby.rfl.ui.fixtures.showLoadingLayout

internal object FixturesScreenLambdas {
    /**
     * LazyItemScope receiver means this can only run inside a lazy list item block.
     */
    val firstItemContent: @Composable LazyItemScope.() -> Unit = {
        showLoadingFixturesList(modifier = Modifier.fillMaxWidth())
    }

    val secondItemContent: @Composable LazyItemScope.() -> Unit = {
        showLoadingFixturesList(modifier = Modifier.fillMaxWidth())
    }

    /**
     * Uses LoadingFixturesItems rather than showLoadingFixturesList, still at full width.
     */
    val thirdItemContent: @Composable LazyItemScope.() -> Unit = {
        LoadingFixturesItems(modifier = Modifier.fillMaxWidth())
    }

    /**
     * Shows a resource image with a localized content description.
     */
    val progressIndicatorContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(PlaceholderRes.image),
            contentDescription = stringResource(Strings.placeholderDescription)
        )
    }

    /**
     * RowScope receiver matches a Material button content slot; the label uses the theme primary
     * color and button typography.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(Strings.buttonLabel), color = AppTheme.colors.primary, style = AppTheme.typography.button)
    }

    /**
     * Fills all available space with the loading layout.
     */
    val emptyStateContent: @Composable () -> Unit = {
        showLoadingLayout(modifier = Modifier.fillMaxSize())
    }
}
