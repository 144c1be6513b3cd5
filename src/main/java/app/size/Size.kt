/*
 * Pairs a width and a height Dimension with value equality. It also provides UNDEFINED, whose two
 * sides are both Dimension.Undefined.
 */
package app.size

class Size(private val width: Dimension, private val height: Dimension) {

    fun getHeight(): Dimension {
        return height
    }

    fun getWidth(): Dimension {
        return width
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Size) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // The sides are combined with a multiplier of 31, so swapping them usually changes the
        // hash. For example, sides hashing to 1 and 2 give 31*1+2=33, but swapped they give
        // 31*2+1=63.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        @JvmField
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
