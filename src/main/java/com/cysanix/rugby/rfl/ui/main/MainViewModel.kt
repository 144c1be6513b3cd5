/*
 * Routes incoming deep links and URLs to screens and turns poll-open requests into one-shot
 * navigation events. openDeepLink first checks the auth token on the IO dispatcher and optionally
 * waits. It then switches to the main dispatcher and tries handleDeepLink, then openUrl, and
 * finally falls back to the home screen. onPollEvent checks login on IO and publishes a PollEvent
 * or NoPollEvent through the navigation LiveData.
 */
package com.cysanix.rugby.rfl.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util2.BaseViewModel
import bridge.Bridge
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.notification.core.models.DeepLink
import app.ui.events.UiEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.AboutNavigator
import app.navigation.events.NavigationEvent as PollsEvent

class MainViewModel(private val elratecAuthProvider: ElratecAuthProvider) : BaseViewModel() {

    private val mutableNavigation = MutableLiveData<UiEvent<NavigationEvent>>()
    val navigation: LiveData<UiEvent<NavigationEvent>> = mutableNavigation

    /**
     * Returns true only when a non-null URL was handed to the navigator, which lets the caller
     * move on to its fallback.
     */
    private fun openUrl(url: String?, navigator: AboutNavigator): Boolean {
        url?.let {
            navigator.openWebUrl(url)
            return true
        }
        return false
    }

    fun openDeepLink(
        navigator: AboutNavigator,
        link: DeepLink?,
        url: String?,
        delayed: Boolean = false
    ) {
        viewModelScope.launch(Bridge.coroutineDispatchers.io) {
            // When the refresh token is about to expire, the user is logged out before any
            // navigation happens.
            if (elratecAuthProvider.refreshTokenExpiresSoon()) {
                elratecAuthProvider.logout()
            }

            if (delayed) {
                // When delayed is set, navigation waits 500 ms.
                delay(500)
            }

            withContext(Bridge.coroutineDispatchers.main) {
                // The branches run in order: an app deep link wins, then the URL, then home; with
                // both link and url null the user lands on home.
                when {
                    handleDeepLink(link, navigator) -> {
                        // Handled!!
                    }
                    openUrl(url, navigator) -> {
                        // Handled!!
                    }
                    else -> {
                        navigator.openHome()
                    }
                }
            }
        }
    }


    /**
     * Returns true only for an AppDeepLink whose host is one of the five known values; null,
     * WebDeepLink and unknown hosts return false, so the caller can try the URL next.
     */
    fun handleDeepLink(deepLink: DeepLink?, navigator: AboutNavigator): Boolean {
        if (deepLink == null) return false
        when (deepLink) {
            is DeepLink.AppDeepLink -> {
                when (deepLink.host) {
                    "videos" -> {
                        navigator.openVideos()
                    }
                    "matches" -> {
                        navigator.openMatches()
                    }
                    "polls" -> {
                        navigator.openPolls()
                    }
                    "news" -> {
                        // A news link with a path opens that item; without a path it opens the
                        // news list.
                        deepLink.path?.let { navigator.openNews(it) } ?: navigator.openNewsList()
                    }
                    "predictor" -> {
                        navigator.openPredictor()
                    }
                    else -> return false
                }
                return true
            }
            is DeepLink.WebDeepLink -> {}
        }
        return false
    }

    fun onPollEvent(event: PollsEvent.OpenPollEvent) {
        viewModelScope.launch(Bridge.coroutineDispatchers.io) {
            val shouldOpen = elratecAuthProvider.isLoggedIn()
            // The LiveData value is assigned on the main dispatcher, because setting .value is
            // only allowed on the main thread.
            withContext(Bridge.coroutineDispatchers.main) {
                mutableNavigation.value =
                    UiEvent(
                        when {
                            shouldOpen -> NavigationEvent.PollEvent(event.poll.pollId)
                            else -> NavigationEvent.NoPollEvent
                        }
                    )
            }
        }
    }

    sealed class NavigationEvent {
        object NoPollEvent : NavigationEvent()
        class PollEvent(val entryId: String) : NavigationEvent()
    }
}
