/*
 * Holds the per-app settings for the ElraTec screens: client identity, asset URLs, sign-up options
 * and device details.
 */
package com.cysanix.elratec2.ui.common

data class ElraTecConfig(
    var clientId: String,
    var sponsorFileName: String,
    val crestUrl: String,
    val playerImagesUrl: String,
    val usesAppLogin: Boolean,
    val showContactPreferences: Boolean = true,
    val requireCountryOnSignUp: Boolean,
    val appVersionName: String,
    val deviceId: String,
)
