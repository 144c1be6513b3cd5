/*
 * Pairs a string resource for a gender label with its code.
 */
package app.gender

import androidx.annotation.StringRes

data class GenderModel (@StringRes val displayName: Int, val genderCode: String)
