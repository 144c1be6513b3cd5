/*
 * Holds two public, non-final static ints that any code may read or reassign at runtime.
 */
package app.bridge.profile;

public abstract class ResourceStyleIds {

    /**
     * Starts with the same number as FormSheetStyleIds.formSheetStyle, but the two fields are
     * stored separately.
     */
    public static int primaryStyle = 2131952007;

    public static int secondaryStyle = 2131952179;
}
