/*
 * Declares one method that takes a MoreMenuFragment to bind its view model.
 */
package more;

import com.cysanix.rugby.rfl.ui.more.MoreMenuFragment;

public interface MoreMenuView {
  void bindViewModel(MoreMenuFragment fragment);
}
