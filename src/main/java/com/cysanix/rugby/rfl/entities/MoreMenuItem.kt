/*
 * Pairs a display title with a link string for one menu entry.
 */
package com.cysanix.rugby.rfl.entities

data class MoreMenuItem(val title: String, val link: String)
