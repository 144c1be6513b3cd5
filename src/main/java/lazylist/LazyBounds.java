/*
 * beyondBounds always throws IllegalStateException. Its Void return type lets callers use it where
 * a value is expected, but it never returns.
 */
package lazylist;

public abstract class LazyBounds {

    public static final Void beyondBounds() {
        return LazyBounds.failBeyondBounds();
    }

    private static final Void failBeyondBounds() {
        String msg = "Lazy list does not support beyond bounds layout for the specified direction";
        throw new IllegalStateException(msg.toString());
    }
}
