/*
 * Launches BridgeGalleryActivity with a three-image gallery opened at the middle image. It then
 * checks the position caption as the previous and next buttons are tapped. The empty compose rule
 * attaches to the activity that ActivityScenario starts. The image adapter is set first, before
 * the gallery's images are requested.
 */
package com.cysanix.rugby.rfl.ui.bridge

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.image.model.ImageAdapterHolder
import app.images.CoilImageAdapter
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.GalleryBlock.GalleryType
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridgeGalleryActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Only the id and caption vary between images, and the image URL is built from the id.
     */
    private fun image(id: String, caption: String) =
        ContentBlock.ImageBlock(id, "RFL", null, caption, "https://media-cdn.example/images/$id.jpg", null, null, null, null)

    /** Taps previous or next: the two buttons of the bottom row, left and right. */
    private fun navigate(next: Boolean) {
        // Takes the two lowest clickable nodes by top edge, then orders them left to right, so
        // index 0 is previous and index 1 is next.
        val buttons = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .sortedBy { it.boundsInRoot.top }.takeLast(2).sortedBy { it.boundsInRoot.left }
        val id = buttons[if (next) 1 else 0].id
        // Matches the node by its semantics id, since the buttons are found by position rather
        // than by text.
        rule.onNode(SemanticsMatcher("button $id") { it.id == id }).performClick()
    }

    @Test
    fun galleryOpensAtTheTappedImageAndPagesThrough() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        ImageAdapterHolder.imageAdapter = CoilImageAdapter(context)
        val images = listOf(image("crowd", "The crowd"), image("kick", "The kick"), image("trophy", "The trophy"))
        val gallery = ContentBlock.GalleryBlock("g-1", "RFL", images, "Derby day", GalleryType.GRID, null)

        // Opened at images[1], so the caption reads 2 of 3 and shows that image's caption. use
        // closes the scenario at the end of the block.
        ActivityScenario.launch<BridgeGalleryActivity>(BridgeGalleryActivity.createIntent(context, gallery, images[1])).use {
            rule.onNodeWithText("2 of 3").assertExists()
            rule.onNodeWithText("The kick").assertExists()
            // next stops at the last image
            navigate(next = true)
            // From 2 of 3, two taps on next still give 3 of 3, so the second tap has no effect at
            // the last image.
            navigate(next = true)
            rule.onNodeWithText("3 of 3").assertExists()
            navigate(next = false)
            rule.onNodeWithText("2 of 3").assertExists()
        }
    }
}
