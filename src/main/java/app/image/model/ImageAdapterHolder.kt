/*
 * Process-wide holder for an ImageAdapter, and reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.image.model

object ImageAdapterHolder {
    lateinit var imageAdapter: ImageAdapter
}
