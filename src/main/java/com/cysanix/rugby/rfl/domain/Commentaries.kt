/*
 * Exposes commentary entries as a read-only, non-null list.
 */
package com.cysanix.rugby.rfl.domain

interface Commentaries {
    val commentaryEntries: List<CommentaryEntry>
}
