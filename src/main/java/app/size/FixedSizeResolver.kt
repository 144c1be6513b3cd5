/*
 * A Coil SizeResolver that always returns the size it was built with. Its equality and hash follow
 * that size, so resolvers built from equal sizes compare equal.
 */
package app.size

import coil.size.Size
import coil.size.SizeResolver

/** Resolves to a fixed [size]. */
class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        return this === other || (other is FixedSizeResolver && size == other.size)
    }

    override fun hashCode() = size.hashCode()
}
