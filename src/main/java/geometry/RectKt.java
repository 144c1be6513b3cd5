/*
 * Builds a Rect from a top-left offset and a size, so right = x + width and bottom = y + height.
 */
package geometry;

public abstract class RectKt {
    public static final Rect rectFromOffsetAndSize(long offset, long size) {
        return new Rect(Offset.getX(offset), Offset.getY(offset), Offset.getX(offset) + Size.getWidth(size), Offset.getY(offset) + Size.getHeight(size));
    }
}
