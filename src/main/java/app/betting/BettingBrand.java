/*
 * Defines three betting brands, each pairing an upper-case code with a display name, both fixed
 * when the constant is built.
 */
package app.betting;

public enum BettingBrand {
    BET_BRIGHT("BETBRIGHT", "BetBright"),
    BET_UK("BETUK", "Bet UK"),
    BETFRED("BETFRED", "Betfred");

    /**
     * Holds all constants in declaration order as a Kotlin EnumEntries list, built once when the
     * enum initializes.
     */
    private static final kotlin.enums.EnumEntries<BettingBrand> LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String code;
    private final String displayName;

    BettingBrand(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}
