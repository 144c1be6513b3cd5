/*
 * Loads a CMS video feed together with an optional content block and publishes both through one
 * view state. loadFeed builds a flow that emits loading, then either a success holding the items
 * and block or an error. Each emission replaces fields of the current VideosViewState on the main
 * thread. A failed content block fetch is absorbed, so it does not fail the feed.
 */
package com.cysanix.rugby.rfl.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.CmsListRepository
import app.bridge.ContentBlockRepository
import app.fixtures.VideoItemMapper
import app.resource.Resource
import app.resource.mapData
import app.util2.BaseViewModel
import app.util2.DispatcherProvider
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.entities.VideoItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class VideosViewModel(
    private val loadPcbByTagUseCase: ContentBlockRepository,
    private val loadFeedArticlesUseCase: CmsListRepository,
    private val bridgeClientId: String,
    private val coroutineDispatchers: DispatcherProvider
) : BaseViewModel() {

    private val _viewState = MutableLiveData<VideosViewState>()
    val viewState: LiveData<VideosViewState>
        get() = _viewState
    private val _videosResource = MutableLiveData<Resource<List<VideoItem>?>>()
    val videosResource: LiveData<Resource<List<VideoItem>?>>
        get() = _videosResource

    /**
     * Seeding a state here keeps currentState's non-null assertion from throwing.
     */
    init {
        _viewState.value = VideosViewState()
    }

    data class VideosViewState(
        val videosResource: Resource<List<VideoItem>?>? = null,
        val pcb: ContentBlock? = null
    )

    private val currentState: VideosViewState
        get() = viewState.value!!

    /**
     * Any exception from the block lookup yields null, so the feed still succeeds without a block.
     */
    private suspend fun fetchPcb() = runCatching {
        loadPcbByTagUseCase.fetchContentBlock(
            clientId = bridgeClientId,
            blockId = "Videos1"
        )
    }
        .getOrNull()

    fun loadFeed(feedId: String) {
        flow {
            val videosTab = withContext(coroutineDispatchers.io()) {
                val items = VideoItemMapper.toVideoItems(
                    loadFeedArticlesUseCase
                        .loadCmsList(siteId = feedId)
                ).filterNotNull()
                val pcb = fetchPcb()
                items to pcb
            }
            this.emit(Resource.success(videosTab))
        }
            .onStart {
                emit(Resource.loading(null))
            }
            .catch { emit(Resource.error(null, it)) }
            .onEach { res ->
                withContext(coroutineDispatchers.main()) {
                    // Loading and error emissions carry null data here, so pcb resets to null
                    // until the next success arrives.
                    _viewState.value = currentState.copy(
                        pcb = res.data?.second,
                        videosResource = res.mapData { it?.first }
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    companion object

}
