/*
 * Lets a gallery be put into a Parcel, for example as an Intent extra, by mirroring
 * ContentBlock.GalleryBlock as a Parcelable. toGalleryBlock and fromGalleryBlock copy fields one
 * by one, and the conversion loses data. fromGalleryBlock drops the gallery type and each image's
 * own clientId. toGalleryBlock always sets PREVIEW and gives every image the gallery's clientId.
 * writeToParcel writes id, title, clientId, the image count and then each image, and CREATOR reads
 * them back in that same order, so both sides must change together.
 */
package com.cysanix.bridge.ui.compose.gallery

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.bridge.core.domain.models.ContentBlock

data class BridgeGalleryItem (
    val id: String,
    val title: String?,
    val clientId: String,
    val images: List<Image>
) : Parcelable {

    /**
     * Every result gets galleryType PREVIEW, whatever block it came from, and passes null as the
     * last positional argument of both GalleryBlock and ImageBlock.
     */
    fun toGalleryBlock(): ContentBlock.GalleryBlock {
        return ContentBlock.GalleryBlock(
            id = id,
            clientId = clientId,
            images = images.map { image ->
                ContentBlock.ImageBlock(
                    id = image.id,
                    clientId = clientId,
                    title = image.title,
                    caption = image.caption,
                    imageUrl = image.imageUrl,
                    thumbnailUrl = image.thumbnailUrl,
                    link = image.link,
                    deepLink = image.deepLink,
                    null
                )
            },
            title = title,
            galleryType = ContentBlock.GalleryBlock.GalleryType.PREVIEW,
            null
        )
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(clientId)
        // The count goes first so the reader knows how many image records follow; for 2 images the
        // parcel holds three strings, the int 2, then two runs of seven strings each.
        out.writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BridgeGalleryItem> =
            object : Parcelable.Creator<BridgeGalleryItem> {
                override fun createFromParcel(inParcel: Parcel) = BridgeGalleryItem(
                    id = inParcel.readString()!!,
                    title = inParcel.readString(),
                    clientId = inParcel.readString()!!,
                    images = ArrayList<Image>().apply {
                        // Reads the count, then that many image records; a count of 0 yields an
                        // empty list.
                        repeat(inParcel.readInt()) {
                            add(Image.CREATOR.createFromParcel(inParcel))
                        }
                    }
                )

                override fun newArray(size: Int): Array<BridgeGalleryItem?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * map keeps image order, so index i here is index i in the block, which the preview's
         * start index relies on.
         */
        fun fromGalleryBlock(block: ContentBlock.GalleryBlock): BridgeGalleryItem {
            return BridgeGalleryItem(
                id = block.id,
                title = block.title,
                clientId = block.clientId,
                images = block.images.map { image ->
                    Image(
                        id = image.id,
                        imageUrl = image.imageUrl,
                        thumbnailUrl = image.thumbnailUrl,
                        title = image.title,
                        caption = image.caption,
                        link = image.link,
                        deepLink = image.deepLink
                    )
                }
            )
        }
    }

    /**
     * One gallery image; only id is required, and every other field may be null.
     */
    data class Image (
        val id: String,
        val imageUrl: String?,
        val thumbnailUrl: String?,
        val title: String?,
        val caption: String?,
        val link: String?,
        val deepLink: String?
    ) : Parcelable {

        /**
         * Field order here must match createFromParcel below exactly, because a Parcel is read
         * back positionally.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(imageUrl)
            out.writeString(thumbnailUrl)
            out.writeString(title)
            out.writeString(caption)
            out.writeString(link)
            out.writeString(deepLink)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> =
                object : Parcelable.Creator<Image> {
                    override fun createFromParcel(inParcel: Parcel) = Image(
                        id = inParcel.readString()!!,
                        imageUrl = inParcel.readString(),
                        thumbnailUrl = inParcel.readString(),
                        title = inParcel.readString(),
                        caption = inParcel.readString(),
                        link = inParcel.readString(),
                        deepLink = inParcel.readString()
                    )

                    override fun newArray(size: Int): Array<Image?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
