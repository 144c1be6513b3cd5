/*
 * Holds the More menu view state and, on creation, loads one article on the IO dispatcher to take
 * its first hero block as the header. The state starts with a null header and gets at most one
 * update from that load, which the fragment collects.
 */
package com.cysanix.rugby.rfl.ui.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.ArticleRepository
import app.util2.DispatcherProvider
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.data.common.BridgeData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MoreMenuViewModel(
    private val dispatchers: DispatcherProvider,
    private val loadBridgeArticleByIdUseCase: ArticleRepository,
    private val bridgeClientId: String
): ViewModel() {

    data class ViewState(
        val header: ContentBlock.HeroBlock? = null
    )

    private val state = MutableStateFlow(ViewState())
    fun getState(): StateFlow<ViewState> = state

    init {
        // Loading starts in init, so it runs once per view model instance rather than each time
        // the fragment's view is recreated.
        startLoading()
    }

    private fun startLoading() {
        fetchHeroBlock()
    }

    private fun fetchHeroBlock() {
        viewModelScope.launch(dispatchers.io) {
            val article = try {
                loadBridgeArticleByIdUseCase.loadArticle(
                    articleId = BridgeData.moreMenuCCBArticleId,
                    siteId = bridgeClientId,
                    preview = false
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // swallowed by the general catch below.
                throw e
            } catch (e: Exception) {
                // The header stays null when the article cannot be loaded.
                return@launch
            }

            // The first hero block of the article becomes the menu header
            val heroBlock = article.blocks.filterIsInstance<ContentBlock.HeroBlock>().firstOrNull()
            // An article without any hero block gives null from firstOrNull, so the header stays
            // empty.
            state.update { it.copy(header = heroBlock) }
        }
    }
}
