package com.cysanix.rugby.rfl.domain

interface TableRanking {
    /**
     * teamId is always present; every other field may be null.
     */
    val teamId: Int
    val position: Int?
    val drawn: Int?
    val lost: Int?
    val name: String?
    val played: Int?
    val points: Int?
    val pointsDiff: Int?
    val won: Int?
    val imageUrls: ImageUrls?
    val imageUrl: String?
}
