/*
 * A form: id, clientId, linkedIds and trackingEnabled are non-null; theme, heroMedia and the text
 * fields may be null.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeForm {
    val id: String
    val clientId: String
    val title: String?
    val description: String?
    val publishFrom: String?
    val publishTo: String?
    val theme: BridgeFormTheme?
    val linkedIds: List<BridgeSource>
    val heroMedia: BridgeHeroMedia?
    val trackingEnabled: Boolean
}
