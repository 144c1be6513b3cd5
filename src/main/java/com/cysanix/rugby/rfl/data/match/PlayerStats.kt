/*
 * Open, field-less player statistics type that both kotlinx and Java serialization accept.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
open class PlayerStats : java.io.Serializable
