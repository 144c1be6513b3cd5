/*
 * Open base tab type, titled by a resource id, literal text, or neither.
 */
package com.cysanix.rugby.rfl.entities

import androidx.annotation.StringRes

open class TabItem (
    @StringRes open val titleRes: Int? = null,
    open val title: String? = null
)
