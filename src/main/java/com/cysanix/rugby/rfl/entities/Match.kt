/*
 * Defines shared base URLs, a backend timestamp pattern and three sample FixtureItem values, one
 * each for the pregame, live and result states. The three samples differ in state, compId,
 * broadcaster suffixes, date and halftime scores. Each date comes from LocalDateTime.now() when
 * the property is initialized, so it is relative to that moment.
 */
package com.cysanix.rugby.rfl.entities

import com.cysanix.rugby.rfl.domain.DataProvider
import java.time.LocalDateTime

/**
 * Both broadcaster crest bases end in a slash, so a suffix such as "skyHD" appended directly gives
 * a path like ".../onlight/skyHD".
 */
const val BROADCASTER_CREST_ON_DARK_BASE_URL = "https://broadcasters.example/ondark/"
const val BROADCASTER_CREST_ON_LIGHT_BASE_URL = "https://broadcasters.example/onlight/"
const val CREST_URL_BASE_URL = "https://crests.example/league/opta/"
/**
 * The quoted 'T' and 'Z' are literal characters, so the Z is matched as a letter rather than read
 * as an offset, for example "2023-05-01T14:30:00.000Z" with three-digit milliseconds.
 */
const val BACKEND_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * The date is fixed once, five days after this property is first initialized. The unnamed 5 binds
 * by position to the parameter after date. Both teams share id "001".
 */
val mockPreGameFixture = FixtureItem(
    matchId = "123",
    state = FixtureItemState.PREGAME,
    competition = "RLWC Wheelchair Group A - Round 3",
    compId = 1,
    stadium = "University of Bolton Stadium",
    broadcasterUrlSuffix = listOf("BtSport1", "skyHD"),
    date = LocalDateTime.now().plusDays(5),
    5,
    homeTeam = FixtureTeamItem(
        id = "001",
        crestUrl = "https://crests.example/league/fluid/33512.png",
        name = "Team Name",
        score = "01",
        halftimeScore = null
    ),
    awayTeam = FixtureTeamItem(
        id = "001",
        crestUrl = "https://crests.example/league/fluid/33512.png",
        name = "Team Name",
        score = "00",
        halftimeScore = null
    ),
    provider = DataProvider.OPTA
)
/**
 * The date is the initialization moment itself. The halftime scores 1 and 0 match the "01" and
 * "00" score strings.
 */
val mockLiveFixture = FixtureItem(
    matchId = "123",
    state = FixtureItemState.LIVE,
    competition = "RLWC Wheelchair Group A - Round 3",
    compId = 2,
    stadium = "University of Bolton Stadium",
    broadcasterUrlSuffix = listOf("skyHD"),
    date = LocalDateTime.now(),
    5,
    homeTeam = FixtureTeamItem(
        id = "001",
        crestUrl = "https://crests.example/league/fluid/33512.png",
        name = "Team Name",
        score = "01",
        halftimeScore = 1
    ),
    awayTeam = FixtureTeamItem(
        id = "001",
        crestUrl = "https://crests.example/league/fluid/33512.png",
        name = "Team Name",
        score = "00",
        halftimeScore = 0
    ),
    provider = DataProvider.OPTA
)

/**
 * The date is five days before initialization. This is the only sample with matchId "234"; the
 * other two share "123".
 */
val mockResultFixture = FixtureItem(
    matchId = "234",
    state = FixtureItemState.RESULT,
    competition = "RLWC Wheelchair Group A - Round 3",
    compId = 3,
    stadium = "University of Bolton Stadium",
    broadcasterUrlSuffix = listOf("skyHD"),
    date = LocalDateTime.now().minusDays(5),
    5,
    homeTeam = FixtureTeamItem(
        id = "001",
        crestUrl = "https://crests.example/league/fluid/33512.png",
        name = "Team Name",
        score = "01",
        halftimeScore = 1
    ),
    awayTeam = FixtureTeamItem(
        id = "001",
        crestUrl = "https://crests.example/league/fluid/33512.png",
        name = "Team Name",
        score = "00",
        halftimeScore = 0
    ),
    provider = DataProvider.OPTA
)
