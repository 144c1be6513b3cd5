/*
 * Loads one fixed article by its ID and client ID when the view model is created, and exposes its
 * blocks as a read-only view state. The flow first emits a loading resource, then the fetched
 * block list, or an error if the fetch throws. Each resource is reduced to the first hero block
 * and a list of menu items built from the custom content blocks. Both values are written into a
 * single state flow.
 */
package com.cysanix.rugby.rfl.ui.more.ccbs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.ArticleRepository
import app.fixtures.MoreMenuItemMapper
import app.resource.Resource
import app.resource.debounceUnlessLoading
import app.resource.mapData
import app.util2.DispatcherProvider
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.data.common.BridgeData
import com.cysanix.rugby.rfl.entities.MoreMenuItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubMoreMenuCCBViewModel(
    private val dispatcher: DispatcherProvider,
    private val loadBridgeArticleByIdUseCase: ArticleRepository,
    private val bridgeClientId: String,
) : ViewModel() {

    data class ViewState(
        val heroBlock: Resource<ContentBlock.HeroBlock?>? = null,
        val options: List<MoreMenuItem> = listOf()
    ) {
        /**
         * Computed in the class body, so each copy() recomputes it from the new heroBlock; it is
         * null whenever heroBlock or its data is null.
         */
        val thumbnailUrl = heroBlock?.data?.thumbnailUrl
    }

    /**
     * Kept private so only this class can change the state; viewState gives collectors a read-only
     * view of it.
     */
    private val viewStateFlow = MutableStateFlow(ViewState())

    val viewState: StateFlow<ViewState>
        get() = viewStateFlow

    /**
     * The load starts at construction, so the state may have changed before the UI starts
     * collecting it.
     */
    init {
        loadHeroBlock()
    }

    private fun loadHeroBlock() {
        viewModelScope.launch(dispatcher.main) {
            // Wraps the article's blocks in a Resource: loading first, then success or error
            flow {
                emit(Resource.success(loadBridgeArticleByIdUseCase.loadArticle(
                    BridgeData.moreMenuCCBArticleId,
                    bridgeClientId,
                    false
                ).blocks))
            }.onStart {
                // onStart emits before the body runs, so collectors see a loading state before the
                // fetch finishes.
                emit(Resource.loading(null))
            }.catch {
                // Catches only upstream failures from the fetch and turns them into an error
                // resource with no data.
                emit(Resource.error(null, it))
            }
                .debounceUnlessLoading()
                .onEach { resources ->
                    val heroBlock = resources.mapData {
                        // Loading and error resources carry no blocks, so the hero block is null
                        // in those states.
                        val blocks = it ?: return@mapData null
                        blocks.filterIsInstance<ContentBlock.HeroBlock>().firstOrNull()
                    }

                    // Built from the same block list, so the options stay empty until blocks
                    // arrive.
                    val options = resources.data
                        ?.filterIsInstance<ContentBlock.CustomContentBlock<*>>()
                        ?.let { MoreMenuItemMapper.toMoreMenuItems(it) }
                        ?: listOf()

                    viewStateFlow.update {
                        it.copy(
                            heroBlock = heroBlock,
                            options = options
                        )
                    }
                }
                .launchIn(viewModelScope)
        }
    }
}
