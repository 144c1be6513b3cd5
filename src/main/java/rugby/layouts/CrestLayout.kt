package rugby.layouts

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.model.ImageSource.ImageResource.ResourceId as ImageResource
import app.res.PlaceholderRes
import image.ImageParameters
import images.ui.AsyncImageLayout

@Composable
fun CrestLayout(crestUrl: String, modifier: Modifier = Modifier) {
  // The crest placeholder covers loading and failure. A size set in the caller's modifier
  // overrides the 28dp.
  AsyncImageLayout(
    modifier = modifier.size(28.dp),
    url = crestUrl,
    placeholder = ImageResource(PlaceholderRes.crestPlaceholder),
    error = ImageResource(PlaceholderRes.crestPlaceholder),
    resizeBridgeImages = false,
    imageParameters = ImageParameters(null),
  )
}
