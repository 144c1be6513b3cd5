/*
 * Enumerates two profile steps, with a Kotlin entries list built from values().
 */
package app.profile2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileStep {
    CREATE_PROFILE,
    CREATE_PROFILE_ADDRESS;

    private static final EnumEntries<ProfileStep> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
