package com.cysanix.rugby.rfl.ui.video

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bridge.CmsListRepository
import app.bridge.ContentBlockRepository
import app.bridge.ContentStandIn
import app.core.ScreenHost
import app.core.ScreensStandIn
import app.res.Strings
import app.resource.isSuccess
import bridge.Bridge
import com.cysanix.rugby.rfl.entities.VideoProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideosViewModelTest {

    @Test
    fun theFeedsVideosComeWithTheirBlockAndTheMembersOnlyOneLockedUntilSignedIn() {
        ContentStandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dispatchers = ContentStandIn.dispatchers
        // A new view model is built for each call, so nothing loaded with one token carries over
        // to the other.
        fun videos(): VideosViewModel.VideosViewState {
            val viewModel = VideosViewModel(
                ContentBlockRepository(Bridge.repository, dispatchers), CmsListRepository(Bridge.repository, dispatchers),
                ContentStandIn.CLIENT_ID, dispatchers
            )
            viewModel.loadFeed(app.getString(Strings.videos_feed))
            // Blocks until the feed resource reports success; the state read after this is the
            // loaded one.
            ScreenHost.waitUntil { viewModel.viewState.value?.videosResource.isSuccess }
            return viewModel.viewState.value!!
        }
        // signed out, the app's calls carry its anonymous token
        val auth = ScreensStandIn.authProvider(app)
        ContentStandIn.token = runBlocking { auth.logout(); auth.getAuthOrAnonToken() }
        val signedOut = videos()
        ContentStandIn.token = ContentStandIn.USER_TOKEN
        val signedIn = videos()
        // Cleared here, before the assertions, so the token is reset even when one of them fails.
        ContentStandIn.token = null

        // Signed out, only the DICE video is locked; the YouTube one stays open.
        assertEquals(
            listOf(Triple("yt-derby-2", VideoProvider.YOUTUBE, false), Triple("dice-1001", VideoProvider.DICE, true)),
            signedOut.videosResource!!.data!!.map { Triple(it.id, it.provider, it.isLocked) }
        )
        assertEquals(listOf(false, false), signedIn.videosResource!!.data!!.map { it.isLocked })
        // The content block is checked on the signed-out load only.
        assertEquals("camp-home", signedOut.pcb?.id)
    }
}
