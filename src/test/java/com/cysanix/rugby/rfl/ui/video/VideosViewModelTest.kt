package com.cysanix.rugby.rfl.ui.video

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bridge.CmsListRepository
import app.bridge.ContentBlockRepository
import app.bridge.ContentStandIn
import app.core.ScreenHost
import app.res.Strings
import app.resource.isSuccess
import bridge.Bridge
import com.cysanix.rugby.rfl.entities.VideoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideosViewModelTest {

    @Test
    fun theFeedsVideosComeWithTheirBlockAndTheMembersOnlyOneLocked() {
        ContentStandIn.start()
        val dispatchers = ContentStandIn.dispatchers
        val viewModel = VideosViewModel(
            ContentBlockRepository(Bridge.repository, dispatchers), CmsListRepository(Bridge.repository, dispatchers),
            ContentStandIn.CLIENT_ID, dispatchers
        )
        viewModel.loadFeed(ApplicationProvider.getApplicationContext<Application>().getString(Strings.videos_feed))
        ScreenHost.waitUntil { viewModel.viewState.value?.videosResource.isSuccess }

        val state = viewModel.viewState.value!!
        assertEquals(
            listOf(Triple("yt-derby-2", VideoProvider.YOUTUBE, false), Triple("dice-1001", VideoProvider.DICE, true)),
            state.videosResource!!.data!!.map { Triple(it.id, it.provider, it.isLocked) }
        )
        assertEquals("camp-home", state.pcb?.id)
    }
}
