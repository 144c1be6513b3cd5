/*
 * Packs width and height into a long the same way packOffset does, and from a size derives its
 * centre offset and a Rect at the zero offset.
 */
package geometry;

public abstract class SizeKt {
    public static final long packSize(float width, float height) {
        return Size.pack(((long) Float.floatToIntBits(width) << 32) | (Float.floatToIntBits(height) & 0xFFFFFFFFL));
    }
    public static final long getCenter(long size) {
        // Takes half of each side, e.g. 100×40 gives the centre (50, 20).
        return OffsetKt.packOffset(Size.getWidth(size) / 2.0f, Size.getHeight(size) / 2.0f);
    }
    public static final Rect sizeToRect(long size) {
        return RectKt.rectFromOffsetAndSize(Offset.Companion.getZero(), size);
    }

}
