/*
 * Models one side of a size as either a positive pixel count or Undefined.
 */
package app.size

sealed class Dimension {
    /** A [Int] pixels dimension. */
    data class Px(
        val px: Int
    ) : Dimension() {

        init {
            // Zero and negative values throw at construction, so every Px holds at least 1.
            if (!(px > 0)) {
                throw IllegalArgumentException("px must be > 0.")
            }
        }

        /**
         * Prints the bare number, e.g. Px(300) shows as "300".
         */
        override fun toString(): String {
            return px.toString()
        }
    }

    object Undefined : Dimension() {
        override fun toString(): String = "Dimension.Undefined"
    }
}
