/*
 * Holds a single public static, non-final int resource identifier field.
 */
package app.res2;

public abstract class StyleResources {
    public static int themeRes = 2131952076;
}
