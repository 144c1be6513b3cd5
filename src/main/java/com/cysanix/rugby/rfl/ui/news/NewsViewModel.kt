/*
 * Loads either a category's articles or a CMS feed's articles, together with a content block, and
 * publishes them as one view state. Each load builds a flow that first emits loading, then runs
 * both fetches on the io dispatcher and emits success, or emits an error if that block throws.
 * Results pass through debounceUnlessLoading and are written to uiState on the main dispatcher.
 * Both load methods share loadJob, so starting either one cancels whichever load is still running.
 */
package com.cysanix.rugby.rfl.ui.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import articles.ArticleFilter
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.util2.DispatcherProvider
import app.bridge.ArticlesRepository
import app.bridge.CmsListRepository
import app.bridge.ContentBlockRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.resource.Resource
import app.resource.debounceUnlessLoading
import app.resource.mapData

class NewsViewModel(
  private val loadPcbByTagUseCase: ContentBlockRepository,
  private val loadArticlesByCategoryIdUseCase: ArticlesRepository,
  private val loadFeedArticlesUseCase: CmsListRepository,
  private val coroutineDispatchers: DispatcherProvider,
) : ViewModel() {

  data class NewsViewState(
    val news: Resource<List<Article>>? = null,
    val pcb: ContentBlock? = null,
  )

  private val uiState = MutableStateFlow(NewsViewState())
  val state: StateFlow<NewsViewState> = uiState

  /**
   * Set by loadCategory and cleared by loadFeed, so null means a feed was loaded last or nothing
   * was loaded yet.
   */
  var currentCategoryId: String? = null
    private set

  /**
   * Only the latest load is kept; it runs in viewModelScope, so it also stops when the ViewModel
   * is cleared.
   */
  private var loadJob: Job? = null

  fun loadCategory(clientId: String, categoryId: String) {
    currentCategoryId = categoryId
    // Cancelling first keeps a slower earlier load from overwriting this newer one's state.
    loadJob?.cancel()

    loadJob = flow<Resource<Pair<List<Article>?, ContentBlock?>>> {
      emit(Resource.success(
        withContext(coroutineDispatchers.io) {
          // Both results are paired so news and pcb are updated together; only the article fetch
          // or filter can fail the flow, because fetchPcb turns its own failure into null.
          ArticleFilter.filter(fetchCategoryArticles(clientId, categoryId)) to fetchPcb(clientId)
        }
      ))
    }
      .onStart { emit(Resource.loading(null)) }
      .catch { emit(Resource.error(null, it)) }
      .debounceUnlessLoading()
      .onEach { resource ->
        withContext(coroutineDispatchers.main) {
          // Loading and error resources carry null data, so pcb is reset to null in those states
          // too.
          uiState.update { it.copy(news = resource.mapData { it?.first }, pcb = resource.data?.second) }
        }
      }
      .launchIn(viewModelScope)
  }

  fun loadFeed(feedId: String, clientId: String) {
    currentCategoryId = null
    loadJob?.cancel()

    loadJob = flow<Resource<Pair<List<Article>?, ContentBlock?>>> {
      emit(Resource.success(
        withContext(coroutineDispatchers.io) {
          // Uses the same 0 and 50 arguments as the category fetch.
          ArticleFilter.filter(loadFeedArticlesUseCase.loadCmsList(feedId, 0, 50)) to fetchPcb(clientId)
        }
      ))
    }
      .onStart { emit(Resource.loading(null)) }
      .catch { emit(Resource.error(null, it)) }
      .debounceUnlessLoading()
      .onEach { resource ->
        withContext(coroutineDispatchers.main) {
          uiState.update { it.copy(news = resource.mapData { it?.first }, pcb = resource.data?.second) }
        }
      }
      .launchIn(viewModelScope)
  }

  private suspend fun fetchCategoryArticles(clientId: String, categoryId: String) =
    loadArticlesByCategoryIdUseCase.loadArticles(clientId, categoryId, 0, 50)

  // A failed content block load is not fatal; the news list is still shown.
  private suspend fun fetchPcb(clientId: String): ContentBlock? =
    runCatching { loadPcbByTagUseCase.fetchContentBlock(clientId, "News1") }.getOrNull()

  companion object
}
