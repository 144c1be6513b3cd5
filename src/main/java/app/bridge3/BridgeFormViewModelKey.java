/*
 * Returns a fixed, fully qualified ViewModel class name as a string.
 */
package app.bridge3;

public abstract class BridgeFormViewModelKey {
    public static String viewModelClassName() {
        return "com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel";
    }

}
