/*
 * Returns a fixed fully qualified class name string for GarreMexViewModel.
 */
package app.ui.garremex;

public abstract class GarreMexViewModelNames {

    public static String getClassName() {
        return "com.cysanix.rugby.rfl.ui.match.newmatchcentre.GarreMexViewModel";
    }
}
