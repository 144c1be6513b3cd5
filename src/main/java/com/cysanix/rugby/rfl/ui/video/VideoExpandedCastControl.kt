/*
 * Adds a media route button to the Cast framework's expanded controller screen through its options
 * menu.
 */
package com.cysanix.rugby.rfl.ui.video

import android.view.Menu
import app.res.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class VideoExpandedCastControl : ExpandedControllerActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.expanded_controller, menu)

        // Wires the inflated menu item to the Cast route picker.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)

        return true
    }
}
