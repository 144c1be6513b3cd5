/*
 * Holds public, non-final title and message string resource ids with defaults.
 */
package app.betting;

public abstract class StringResources {
    public static int titleResId = R.string.leaving_official_app;
    public static int messageResId = R.string.redirect_to_the_application_text_placeholder;
}
