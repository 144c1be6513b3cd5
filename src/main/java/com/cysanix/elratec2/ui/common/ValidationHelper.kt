package com.cysanix.elratec2.ui.common

object ValidationHelper {
    /**
     * An e-mail address, matched against lower-cased text: a local part, "@", and a domain of at
     * least two dot-separated labels.
     */
    const val EMAIL_REGEX = "[a-z0-9+._%'-]{1,64}@[a-z0-9][a-z0-9-]{0,62}(\\.[a-z0-9][a-z0-9-]{0,62})+"
}
