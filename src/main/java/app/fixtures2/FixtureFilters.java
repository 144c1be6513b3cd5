/*
 * Singleton that holds fixed preset lists of competition identifiers, along with a filter set id,
 * a filter limit and a ticket article slug. Every list is a static final built once when the class
 * loads. The instance getters return those same static lists, so all callers share the same list
 * objects. Some entries pair a competition number with a second number, and three named constants
 * supply repeated first numbers in extendedFilters.
 */
package app.fixtures2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FixtureFilters {

    /**
     * The only instance; the private constructor rules out any other.
     */
    static public final FixtureFilters instance = new FixtureFilters();

    /**
     * These three numbers also appear as single-number entries in allFilters (115, 121, 122); here
     * they serve as the first number of the paired entries in extendedFilters.
     */
    private final static int seasonId = 115;
    private final static int combinedId = 122;
    private final static int seasonOnlyId = 121;

    /**
     * Holds 33 single-number entries in the order listed. The numbers 7 and 35 used in
     * defaultFilters, and 6 used in secondaryFilters, are absent from this list.
     */
    public final static List<CompetitionIdentificator> allFilters = CollectionsKt.listOf(
        new CompetitionIdentificator(1),
        new CompetitionIdentificator(3),
        new CompetitionIdentificator(4),
        new CompetitionIdentificator(2),
        new CompetitionIdentificator(115),
        new CompetitionIdentificator(121),
        new CompetitionIdentificator(122),
        new CompetitionIdentificator(118),
        new CompetitionIdentificator(51),
        new CompetitionIdentificator(38),
        new CompetitionIdentificator(22),
        new CompetitionIdentificator(81),
        new CompetitionIdentificator(112),
        new CompetitionIdentificator(52),
        new CompetitionIdentificator(95),
        new CompetitionIdentificator(113),
        new CompetitionIdentificator(105),
        new CompetitionIdentificator(92),
        new CompetitionIdentificator(87),
        new CompetitionIdentificator(100),
        new CompetitionIdentificator(91),
        new CompetitionIdentificator(88),
        new CompetitionIdentificator(93),
        new CompetitionIdentificator(94),
        new CompetitionIdentificator(82),
        new CompetitionIdentificator(123),
        new CompetitionIdentificator(8),
        new CompetitionIdentificator(26),
        new CompetitionIdentificator(111),
        new CompetitionIdentificator(90),
        new CompetitionIdentificator(86),
        new CompetitionIdentificator(83),
        new CompetitionIdentificator(85)
    );


    /**
     * Returned unchanged by getFilterSetId.
     */
    private final static String filterSetId = "0f54bf66-d802-4284-8226-57729239e676";
    /**
     * Three entries, and only the first of them (1) appears in allFilters.
     */
    public final static List<CompetitionIdentificator> defaultFilters = CollectionsKt.listOf(
        new CompetitionIdentificator(1),
        new CompetitionIdentificator(7),
        new CompetitionIdentificator(35)
    );
    public final static List<CompetitionIdentificator> initialFilters = CollectionsKt.listOf(
        new CompetitionIdentificator(1)
    );
    /**
     * Pairs an id with a second number. The entries (3, 3167) and (2, 3176) also occur in
     * extendedFilters; (6, 2878) does not.
     */
    public final static List<CompetitionIdentificator> secondaryFilters = CollectionsKt.listOf(
        new CompetitionIdentificator(3, 3167),
        new CompetitionIdentificator(2, 3176),
        new CompetitionIdentificator(6, 2878)
    );
    /**
     * Empty, like noFilters, so getEmptyFilters and getNoFilters return equal lists.
     */
    public final static List<CompetitionIdentificator> emptyFilters = CollectionsKt.emptyList();
    /**
     * Ten pairs. combinedId takes four consecutive second numbers (2419 to 2422), seasonOnlyId
     * takes two (2503, 2504) and seasonId takes one (3169).
     */
    public final static List<CompetitionIdentificator> extendedFilters = CollectionsKt.listOf(
        new CompetitionIdentificator(4, 3168),
        new CompetitionIdentificator(3, 3167),
        new CompetitionIdentificator(2, 3176),
        new CompetitionIdentificator(combinedId, 2419),
        new CompetitionIdentificator(combinedId, 2420),
        new CompetitionIdentificator(combinedId, 2421),
        new CompetitionIdentificator(combinedId, 2422),
        new CompetitionIdentificator(seasonOnlyId, 2503),
        new CompetitionIdentificator(seasonOnlyId, 2504),
        new CompetitionIdentificator(seasonId, 3169)

    );
    public final static List<CompetitionIdentificator> noFilters = CollectionsKt.emptyList();
    /**
     * Two pairs, whose first numbers, 1 and 118, are both in allFilters.
     */
    public final static List<CompetitionIdentificator> highlightFilters = CollectionsKt.listOf(
        new CompetitionIdentificator(1, 3165),
        new CompetitionIdentificator(118, 3082)
    );
    /**
     * A single entry, 22, which is also in allFilters.
     */
    public final static List<CompetitionIdentificator> dateFilters = CollectionsKt.listOf(
        new CompetitionIdentificator(22)
    );
    /**
     * Holds the same single entry as initialFilters, but as a separate list object.
     */
    public final static List<CompetitionIdentificator> teamFilters = CollectionsKt.listOf(
        new CompetitionIdentificator(1)
    );

    /**
     * A fixed bound of 8; the preset lists in this class hold between 0 and 33 entries, so several
     * exceed it.
     */
    public static final int filterLimit = 8;

    /**
     * Slug of the content article whose custom blocks carry the ticket links of the fixtures.
     */
    public static final String ticketInfoArticleSlug = "ticket-info";

    /**
     * Private, so instance stays the only object of this type.
     */
    private FixtureFilters() {
    }

    //region Getters

    public List<CompetitionIdentificator> getSecondaryFilters() {
        // Returns the static list itself rather than a copy, as every getter below does, so every
        // caller shares one object.
        return secondaryFilters;
    }


    public List<CompetitionIdentificator> getDefaultFilters() {
        return defaultFilters;
    }

    public List<CompetitionIdentificator> getHighlightFilters() {
        return highlightFilters;
    }

    public List<CompetitionIdentificator> getEmptyFilters() {
        return emptyFilters;
    }

    public List<CompetitionIdentificator> getInitialFilters() {
        return initialFilters;
    }

    public List<CompetitionIdentificator> getDateFilters() {
        return dateFilters;
    }

    public List<CompetitionIdentificator> getExtendedFilters() {
        return extendedFilters;
    }

    public List<CompetitionIdentificator> getTeamFilters() {
        return teamFilters;
    }

    public List<CompetitionIdentificator> getNoFilters() {
        return noFilters;
    }

    /**
     * Returns the constant filterSetId string unchanged.
     */
    public String getFilterSetId() {
        return filterSetId;
    }

    public List<CompetitionIdentificator> getAllFilters() {
        return allFilters;
    }
    //endregion
}
