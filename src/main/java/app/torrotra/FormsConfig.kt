/*
 * Holds process-wide forms settings that configure writes and other code reads. Configure must run
 * before any lateinit field is read, or the read throws. Navigation events go to one registered
 * listener, and an event is logged as an error when no listener handles it.
 */
package app.torrotra

import app.navigation.events.NavigationEvent
import bridge.blocks.BlockComponent
import bridge.blocks.DefaultBridgeBlocksComponent
import timber.log.Timber

object FormsConfig {

    var formsId: String? = null
        private set

    /**
     * Unlike the other fields, this has a public setter, and configure overwrites it.
     */
    lateinit var bridgeFormWebBaseUrl: String

    var appKey: String? = null
        private set

    lateinit var userFacingAppName: String
        private set

    lateinit var components: List<BlockComponent>
        private set

    /**
     * The default handler reports every event as unhandled, so dispatchEvent logs errors until
     * setEventListener is called.
     */
    private var eventHandler: (NavigationEvent) -> Boolean = { _ -> false }
    var stage: Boolean = false
        private set

    fun dispatchEvent(event: NavigationEvent) {
        val handled = eventHandler.invoke(event)
        if (!handled) {
            Timber.e("No Event handler has been registered for $event")
        }
    }

    fun configure(
        stage: Boolean,
        formsId: String?,
        userFacingAppName: String,
        appKey: String?,
        components: List<BlockComponent>
    ) {
        FormsConfig.formsId = formsId
        // The stage flag chooses between the two base URLs.
        FormsConfig.bridgeFormWebBaseUrl = if (stage) {
            "https://forms-stage.vendor.example/"
        } else {
            "https://forms.vendor.example/"
        }
        FormsConfig.stage = stage
        FormsConfig.userFacingAppName = userFacingAppName
        FormsConfig.appKey = appKey
        // The default block component is always appended to the supplied ones
        this.components = components + DefaultBridgeBlocksComponent
    }

    fun setEventListener(eventListener: (NavigationEvent) -> Boolean) {
        // This replaces any earlier listener; only one is held at a time.
        eventHandler = eventListener
    }
}
