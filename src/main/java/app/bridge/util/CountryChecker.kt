package app.bridge.util

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager

/**
 * "GB" is the ISO code for the United Kingdom. "UK" is also accepted, and codes are uppercased
 * before comparing.
 */
class CountryChecker(private val app: Application) {
    // Falls back to the device locale's country when the network country is unknown
    fun isInUkOrIreland(): Boolean = (app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso.orEmpty()
        .ifEmpty { app.resources.configuration.locale.country }
        .let { code -> code.uppercase() in listOf("UK", "GB", "IE") }
}
