/*
 * Holds one public static int that any code can read or overwrite.
 */
package app.config;

public abstract class ThemeResources {
    public static int themeId = 2131952085;
}
