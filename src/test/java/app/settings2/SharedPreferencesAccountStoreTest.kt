/*
 * Writes each flag of SharedPreferencesAccountStore and reads it back through a fresh store on the
 * same preferences file. The values must therefore live in the file and not in one instance, and
 * writing one flag must leave the other untouched.
 */
package app.settings2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesAccountStoreTest {
    /**
     * Builds a new store on every call, so each read goes back to the file.
     */
    private fun store(): AccountStore = SharedPreferencesAccountStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
    )

    @Test
    fun eachFlagIsReadBackUnderTheNameItIsWrittenWith() {
        assertFalse(store().isOnboardingFinished || store().hasRewards4Account)

        store().isOnboardingFinished = true
        assertTrue(store().isOnboardingFinished)
        assertFalse(store().hasRewards4Account)

        store().setHasRewards4Account(true)
        assertTrue(store().hasRewards4Account)
        // Writing false after true shows the setter stores the value given, and the other flag
        // keeps its earlier value.
        store().setHasRewards4Account(false)
        assertFalse(store().hasRewards4Account)
        assertTrue(store().isOnboardingFinished)
    }
}
