/*
 * Holds the resource id that TableSpanHelper uses as a TextView tag key.
 */
package app.markdown.tables;

public abstract class TableResources {
    public static int styleRes = 2131362525;
}
