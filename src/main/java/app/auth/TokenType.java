/*
 * Names the two token kinds passed to TokenStore lookups.
 */
package app.auth;

public enum TokenType {
    AUTH_TOKEN,
    REFRESH_TOKEN;

    private static final kotlin.enums.EnumEntries<TokenType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
