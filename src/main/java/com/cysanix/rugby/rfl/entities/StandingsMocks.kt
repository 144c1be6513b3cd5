/*
 * Builds sample standings data from the bottom up: one row value is repeated inside two groups,
 * and those groups are wrapped in two StandingsItem values. The groups and items are lazy, so they
 * are built on first access, while the row is built eagerly. Through JvmName, Java callers reach
 * these values via StandingsItemKt.
 */
@file:JvmName("StandingsItemKt")

package com.cysanix.rugby.rfl.entities

/**
 * All four entries point to the same group object, so every group and every row inside it is
 * shared.
 */
val mockStandingsItemsWithGroups by lazy {
    StandingsItem(
        groups = listOf(
            mockGroupItem,
            mockGroupItem,
            mockGroupItem,
            mockGroupItem
        ),
        competitionId = 1,
    )
}

val mockStandingsItem by lazy {
    StandingsItem(
        groups = listOf(mockGroupItem2),
        competitionId = 1,
    )
}

val mockGroupItem by lazy {
    StandingsGroupItem(
        name = "Group A",
        listOf(
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem
        )
    )
}

/**
 * Holds eleven identical rows, where mockGroupItem holds four.
 */
val mockGroupItem2 by lazy {
    StandingsGroupItem(
        name = "Group A",
        teams = listOf(
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem,
            mockStandingsRowItem
        )
    )
}

/**
 * This row is initialized eagerly with the file, so it is already set when any lazy block above
 * first reads it.
 */
val mockStandingsRowItem = StandingsRowItem(
    position = "1",
    teamId = "123123",
    crestUrl = "https://crests.example/league/fluid/33512.png",
    teamName = "Team Name",
    played = "3",
    wins = "2",
    losses = "1",
    draws = "0",
    pointsDifference = "1.23",
    points = "34"
)
