package com.cysanix.rugby.rfl.ui.more.submenues.membership

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ScreenHost
import app.core.ScreensStandIn
import app.res.Strings
import app.settings2.SharedPreferencesAccountStore
import app.viewbinding.RecyclerListBinding
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await
import menu.MenuAdapter
import network.client.SharedStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MembershipAndBenefitsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    // the shared server: the view model keeps following the sign-in after the test
    @Before
    fun startStandIn() {
        SharedStandIn.pointClient()
        ScreensStandIn.startTracking()
    }

    @Test
    fun rowsFollowTheSignInAndTheOver18Role() {
        val auth = ScreensStandIn.authProvider(app)
        runBlocking {
            auth.logout()
            auth.getAuthOrAnonToken() // the anonymous token a signed-out user has
        }
        val store = SharedPreferencesAccountStore(app.getSharedPreferences("account", Context.MODE_PRIVATE))
        store.setHasRewards4Account(true)
        val fragment = MembershipAndBenefitsFragment().apply { prefsManager = store }
        val host = ScreenHost.show(fragment, viewModelFactory {
            initializer { MembershipAndBenefitsViewModel(ScreensStandIn.rewards4(app), store, ScreensStandIn.dispatchers, auth) }
        })
        val adapter = RecyclerListBinding.bind(fragment.requireView()).list.adapter as MenuAdapter
        fun rows() = adapter.currentList.map { it.title }
        fun tap(title: String) = adapter.currentList.first { it.title == title }.onClicked()

        // signed out: the membership row alone, which opens the public membership page
        ScreenHost.waitUntil { rows() == listOf("Membership") }
        tap("Membership")
        assertEquals("openUrl(${app.getString(Strings.membership_url)})", host.navigatorCalls.last())

        // over 18 (the stand-in's member was born in 1990): rewards and support; the member has no
        // Rewards4 account, so the flag is cleared and rewards opens the membership offer
        runBlocking { auth.login("fan@example.com", "Touchline-1") }
        ScreenHost.waitUntil { rows() == listOf("Membership", "Rewards", "Support") && !store.hasRewards4Account }
        tap("Rewards")
        tap("Membership")
        tap("Support")
        assertEquals(listOf("openMembership()", "openLink(${app.getString(Strings.membership_url)})", "openSupport()"), host.navigatorCalls.takeLast(3))

        // once the member's Rewards4 account is linked, the next sign-in finds it: rewards opens them
        runBlocking {
            ScreensStandIn.rewards4(app).linkAccount(auth.getAuthOrAnonToken(), "fan@example.org").await()
            auth.logout()
        }
        ScreenHost.waitUntil { rows() == listOf("Membership") }
        runBlocking { auth.login("fan@example.com", "Touchline-1") }
        ScreenHost.waitUntil { rows().size == 3 && store.hasRewards4Account }
        tap("Rewards")
        assertEquals("openRewards()", host.navigatorCalls.last())

        // signed out again, then a new account, which has no date of birth: no rewards row
        runBlocking { auth.logout() }
        ScreenHost.waitUntil { rows() == listOf("Membership") }
        runBlocking { auth.registerAccount("new-fan-${System.nanoTime()}@example.com", "Scrum-half-9") }
        ScreenHost.waitUntil { rows() == listOf("Membership", "Support") }
    }
}
