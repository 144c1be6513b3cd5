/*
 * Returns a fixed, fully qualified class name for the more-menu view model.
 */
package more;

public abstract class MoreMenuViewModelName {
  public static String getViewModelName() {
    return "com.cysanix.rugby.rfl.ui.more.MoreMenuViewModel";
  }
}
