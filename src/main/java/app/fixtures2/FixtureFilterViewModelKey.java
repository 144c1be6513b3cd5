/*
 * Returns a fixed, fully qualified ViewModel class name as a string.
 */
package app.fixtures2;

public abstract class FixtureFilterViewModelKey {
    public static String viewModelClassName() {
        return "com.cysanix.rugby.rfl.ui.fixtures.FixtureFilterViewModel";
    }

}
