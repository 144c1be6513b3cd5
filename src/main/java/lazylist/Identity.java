/*
 * Returns its argument unchanged, as the same reference.
 */
package lazylist;

abstract class Identity {
    public static Object identity(Object obj) {
        return obj;
    }
}
