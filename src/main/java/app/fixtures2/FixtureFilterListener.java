/*
 * Callback contract that reports a filter change together with the FixtureFilterDialogFragment
 * involved.
 */
package app.fixtures2;

import com.cysanix.rugby.rfl.ui.fixtures.FixtureFilterDialogFragment;

public interface FixtureFilterListener {
    void onFilterChanged(FixtureFilterDialogFragment fragment);
}
