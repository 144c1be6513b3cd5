package com.cysanix.elratec2.ui.main

import androidx.fragment.app.Fragment

/**
 * Base for pages nested inside a ElraTecFragment.
 */
abstract class ElraTecChildFragment : Fragment() {
    /**
     * Re-read from parentFragment each time; null when not nested there.
     */
    var elraTecFragment: ElraTecFragment? = null
        get() = parentFragment as? ElraTecFragment

    var home: Boolean = false
}
