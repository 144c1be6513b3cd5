/*
 * Holds a public, non-final primary color resource id that defaults to grey.
 */
package app.betting;

public abstract class ColorResources {
    public static int primaryColorResId = R.color.grey;
}
