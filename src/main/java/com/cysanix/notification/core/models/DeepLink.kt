package com.cysanix.notification.core.models

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import notification.NotificationTags

sealed class DeepLink private constructor(
    private val uri: String
) : Parcelable {

    abstract fun getUriString(): String

    /**
     * The default flag lets the intent start an activity from a non-activity context; setFlags
     * replaces any existing flags instead of adding to them.
     */
    fun toViewIntent(
        flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK
    ): Intent {
        val uri = Uri.parse(getUriString())
        return Intent(Intent.ACTION_VIEW).apply {
            data = uri
            setFlags(flags)
        }
    }

    data class WebDeepLink( // links whose data string starts with "http"
        private val string: String,
        private val data: List<String>
    ) : DeepLink(string), Parcelable {
        override fun getUriString(): String { return string }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(string)
            writeStringList(data)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<WebDeepLink> = WebDeepLinkCreator()
        }

        class WebDeepLinkCreator : Parcelable.Creator<WebDeepLink> {
            override fun createFromParcel(parcel: Parcel) = WebDeepLink(
                parcel.readString(),
                parcel.createStringArrayList(),
            )

            override fun newArray(size: Int): Array<WebDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AppDeepLink(
        private val string: String,
        val host: String,
        val path: String?
    ) : DeepLink(string), Parcelable {
        override fun getUriString(): String { return string }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(string)
            writeString(host)
            writeString(path)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<AppDeepLink> = AppDeepLinkCreator()
        }

        class AppDeepLinkCreator : Parcelable.Creator<AppDeepLink> {
            override fun createFromParcel(parcel: Parcel) = AppDeepLink(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<AppDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun fromIntent(intent: Intent): DeepLink? = parse(intent)

        /**
         * Reads a link string as a view intent carrying it would be read.
         */
        fun parse(string: String): DeepLink? = parse(Intent(Intent.ACTION_VIEW, Uri.parse(string)))

        fun parse(intent: Intent?) : DeepLink? {
            intent ?: return null
            when (intent.action) {
                Intent.ACTION_VIEW -> run {}
                else -> return null
            }

            return intent.dataString?.let {
                // The prefix test also matches "https" links, so both schemes take the web branch.
                if (it.startsWith("http")) {
                    buildWebDeepLink(intent)
                } else {
                    buildAppDeepLink(intent)
                }
            }
        }

        private fun buildAppDeepLink(intent: Intent): DeepLink.AppDeepLink? {
            // A URI without a host yields null instead of a link.
            val host = intent.data?.host ?: return null
            val value = intent.data?.path?.replace("/", "")?.takeIf(String::isNotEmpty)
            return DeepLink.AppDeepLink(intent.dataString!!, host, value)
        }

        private fun buildWebDeepLink(intent: Intent): DeepLink.WebDeepLink? {
            val path = intent.data?.path ?: return null
            // For the path "/a//b/" this gives ["a", "b"], because the empty pieces around the
            // slashes are dropped.
            val data = path.split("/").filter(String::isNotBlank)
            return DeepLink.WebDeepLink(intent.dataString!!, data)
        }

        fun createAppDeepLink(
            string: String?,
            identifier: String = NotificationTags.deeplinkIdentifier
        ) : AppDeepLink? {
            string ?: return null
            if (string.isBlank()) return null
            val prefix = "$identifier://"
            val data = string.trim().removePrefix(prefix).split("/")
            if (data.isEmpty()) return null
            val host = data.first()
            val path = data.getOrNull(1)
            return DeepLink.AppDeepLink(string, host, path)
        }

    }
}
