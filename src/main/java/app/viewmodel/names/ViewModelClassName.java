/*
 * Returns one fixed, fully qualified class name string on every call.
 */
package app.viewmodel.names;

public abstract class ViewModelClassName{

    public static String getClassName(){
        return "com.cysanix.rugby.rfl.ui.more.ccbs.SubMoreMenuCCBViewModel";

    }
}
