/*
 * Turns a chooser-result broadcast into one ShareEvent for the shared Analytics tracker, reading
 * the picked app and two optional text extras from the intent.
 */
package com.cysanix.elratec2.analytics

import analytics.ShareEvent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import tracking.Analytics

class ShareBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val chosenComponent = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        // With no intent or no chosen component the destination becomes "Unknown", the body
        // becomes empty and the description becomes "predictor_share".
        val destinationPackage = chosenComponent?.flattenToShortString() ?: "Unknown"
        val body = intent?.getStringExtra(EXTRA_SHARE_TEXT) ?: ""
        val contentDescription = intent?.getStringExtra(EXTRA_CONTENT_DESCRIPTION) ?: "predictor_share"

        Analytics.get().track(ShareEvent(body, destinationPackage, contentDescription, ""))
    }

    companion object {
        const val EXTRA_SHARE_TEXT = "share_text"
        const val EXTRA_CONTENT_DESCRIPTION = "content_description"
    }
}
