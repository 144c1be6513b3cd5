package com.cysanix.rugby.rfl.ui.more.ccbs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import images.ui.AsyncImageLayout
import image.ImageParameters
import app.res.PlaceholderRes
import app.res.Strings
import app.theme.AppTheme
import app.resource.isError
import app.resource.isSuccess
import com.cysanix.rugby.rfl.entities.MoreMenuItem

@Composable
fun GenericErrorLayout(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so accessibility services skip it.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(titleRes),
            style = AppTheme.typography.title,
            color = AppTheme.colors.primaryText
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(messageRes),
            style = AppTheme.typography.body,
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun OptionLayout(
    modifier: Modifier = Modifier,
    optionItem: MoreMenuItem,
    onClick: (String) -> Unit
) {
    Column(
        modifier = modifier
            .clickable { onClick(optionItem.link) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = optionItem.title,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.subtitle
            )
            // The weighted spacer takes the leftover width, pinning the arrow to the end of the
            // row whatever the title length.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(PlaceholderRes.ic_arrow_right),
                contentDescription = null,
                tint = AppTheme.colors.primaryText
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun SubMoreMenuScreen(
    viewModel: SubMoreMenuCCBViewModel,
    onOptionClicked: (String) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    SubMoreMenuScreenContent(
        modifier = Modifier.fillMaxSize(),
        viewState = state,
        onOptionClicked = onOptionClicked
    )
}

@Composable
fun SubMoreMenuScreenContent(
    modifier: Modifier = Modifier,
    viewState: SubMoreMenuCCBViewModel.ViewState,
    onOptionClicked: (String) -> Unit
) {
    // && binds tighter than ||, so while heroBlock is neither error nor success the list branch
    // runs, even with no options.
    when {
        // Nothing to list: show the generic error layout instead
        viewState.heroBlock.isError ||
                viewState.heroBlock.isSuccess && viewState.options.isEmpty() -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                GenericErrorLayout(
                    modifier = Modifier.align(Alignment.Center),
                    imageRes = PlaceholderRes.ic_generic_error,
                    titleRes = Strings.generic_error_title,
                    messageRes = Strings.generic_error_message
                )
            }
        }
        else -> {
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {
                // The header is emitted only for a non-null, non-empty URL; otherwise the list
                // starts with the first option.
                if (!viewState.thumbnailUrl.isNullOrEmpty()) {
                    // This key shares one namespace with option titles, so an option titled
                    // "HEADER_IMAGE" would collide with it.
                    item(
                        key = "HEADER_IMAGE",
                    ) {
                        // Height follows the width at 16:9, e.g. 360dp wide gives 202.5dp tall;
                        // Crop fills that box and trims any overflow.
                        AsyncImageLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f),
                            url = viewState.thumbnailUrl,
                            crossFade = true,
                            resizeBridgeImages = true,
                            imageParameters = ImageParameters(
                                contentDescription = null,
                                contentScale = ContentScale.Crop
                            )
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
                val options = viewState.options
                // Keys come from option titles, so titles must be unique; LazyColumn throws on
                // duplicate keys.
                items(count = options.size,
                    key = { options[it].title },
                    contentType = { null }
                ) { index ->
                    OptionLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        optionItem = options[index],
                        onClick = onOptionClicked
                    )
                    // Each option is drawn with a divider below it, the last one included.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = AppTheme.colors.divider
                    )
                }
            }
        }
    }
}
