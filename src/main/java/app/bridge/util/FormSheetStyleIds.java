/*
 * Holds one public, non-final static int that any code may read or reassign.
 */
package app.bridge.util;

public abstract class FormSheetStyleIds {
    public static int formSheetStyle = 2131952007;
}
