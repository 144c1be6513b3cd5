/*
 * Models where an image comes from: a nullable resource id, an explicit empty resource, or a
 * nullable URL string.
 */
package app.image.model

sealed interface ImageSource {
    sealed interface ImageResource : ImageSource {
        data class ResourceId(val resId: Int?) : ImageResource

        object EmptyResource : ImageResource
    }

    data class URL(val url: String?) : ImageSource
}
