package bridge.ui.layouts

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.R
import app.navigation.events.NavigationEvent
import com.cysanix.bridge.core.domain.models.Article

/**
 * Application toolbar composable that displays a back button, the article title
 * and, optionally, a share button.
 * The share button is only shown once the article has been set.
 *
 * @property scope               scope the toolbar is shown in
 * @property article             article whose title is shown and which is shared
 * @property showShare           option to show the share button
 * @property elevation           the z-coordinate at which to place this
 *                               app bar. This controls the size of the shadow below the app bar.
 * @property contentPadding      padding applied around the toolbar content
 * @property textStyle           the text style to apply to the title
 *
 */
@Composable
public fun BridgeArticleToolbar(
    scope: BridgeThemeScope,
    article: Article?,
    showShare: Boolean,
    elevation: Dp = 4.dp,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 0.dp,
        vertical = 0.dp
    ),
    textStyle: TextStyle = AppTheme.typography.toolbarTitle,
) {
    // The owner is null when none is provided to the composition; the back button then does
    // nothing instead of crashing.
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val backDispatcher = dispatcherOwner?.onBackPressedDispatcher

    // Colours are set on the Surface so that LocalContentColor inside it resolves to the toolbar
    // content colour for the icons and title.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = AppTheme.colors.toolbarBackground,
        contentColor = AppTheme.colors.toolbarContent,
        elevation = elevation,
    ) {
        // The padding comes before the height, so the 56dp is the content height and vertical
        // padding adds to it. For example, 8dp vertical padding gives a 72dp bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back is routed through the dispatcher so that registered back callbacks run, not
            // just a direct finish.
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    tint = LocalContentColor.current
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The weight takes all the width left between the buttons, so the share button stays
            // at the end. The title is blank while the article is null.
            Text(
                text = article?.title ?: "",
                modifier = Modifier.weight(1f),
                color = LocalContentColor.current,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The share button needs both the flag and a loaded article. The null check also lets
            // the click lambda use the article as non-null.
            if (showShare && article != null) {
                IconButton(onClick = { FormsConfig.dispatchEvent(NavigationEvent.ShareArticleEvent(article)) }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = null,
                        tint = LocalContentColor.current
                    )
                }
            }
        }
    }
}
