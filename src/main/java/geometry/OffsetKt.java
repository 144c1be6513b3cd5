/*
 * Packs two floats into one long offset and checks it. x goes in the high 32 bits and y in the low
 * 32, masked so a negative y's sign bits don't overwrite x.
 */
package geometry;

public abstract class OffsetKt {
    public static final long packOffset(float x, float y) {
        return Offset.pack(((long) Float.floatToIntBits(x) << 32) | (Float.floatToIntBits(y) & 0xFFFFFFFFL));
    }

    public static final boolean isFinite(long offset) {
        float x = Offset.getX(offset);
        // The offset is finite only when neither coordinate is NaN or infinite.
        if (Float.isInfinite(x) || Float.isNaN(x)) {
            return false;
        }

        float y = Offset.getY(offset);
        if (Float.isInfinite(y) || Float.isNaN(y)) {
            return false;
        }

        return true;
    }

    public static final boolean isSpecified(long offset) {
        // Compares the whole packed long with the Unspecified value.
        return offset != Offset.Companion.getUnspecified();
    }
}
