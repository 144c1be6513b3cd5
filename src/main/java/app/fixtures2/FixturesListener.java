/*
 * Callback contract that reports a fixtures update together with the FixturesFragment involved.
 */
package app.fixtures2;

import com.cysanix.rugby.rfl.ui.fixtures.FixturesFragment;

public interface FixturesListener {
    void onFixturesUpdated(FixturesFragment fragment);
}
