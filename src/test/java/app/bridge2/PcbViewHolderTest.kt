/*
 * Renders a content block in a list row: the content SDK, the forms configuration and the Coil
 * image adapter are set up first, the block "Tables1" is fetched for the client id, and then a
 * PcbViewHolder is created, attached to a FrameLayout that is the activity's content, and bound on
 * the UI thread. The test passes once the block's text is found in the Compose tree.
 */
package app.bridge2

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.bridge.ContentBlockRepository
import app.bridge.ContentStandIn
import app.image.model.ImageAdapterHolder
import app.images.CoilImageAdapter
import app.torrotra.FormsConfig
import bridge.Bridge
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PcbViewHolderTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun listRowShowsItsContentBlock() {
        // ContentStandIn.start does its set-up through a lazy property, so calling it in every
        // test sets up the SDK only once per JVM.
        ContentStandIn.start()
        FormsConfig.configure(stage = false, formsId = null, userFacingAppName = "RFL", appKey = null, components = emptyList())
        ImageAdapterHolder.imageAdapter = CoilImageAdapter(rule.activity)
        // runBlocking waits for the fetch, so the block exists before any view is built; a null
        // result stops the test at the bind below, through the !!.
        val block = runBlocking { ContentBlockRepository(Bridge.repository, ContentStandIn.dispatchers).fetchContentBlock(ContentStandIn.CLIENT_ID, "Tables1") }

        rule.runOnUiThread {
            val list = FrameLayout(rule.activity)
            rule.activity.setContentView(list)
            val holder = PcbViewHolder.create(list)
            list.addView(holder.itemView)
            holder.bind(block!!)
        }

        // The text is looked up only after runOnUiThread has returned, so the holder is already
        // bound by then.
        rule.onNodeWithText("Get your semi-final tickets").assertExists()
    }
}
