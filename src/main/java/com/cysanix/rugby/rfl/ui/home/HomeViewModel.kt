/*
 * Drives the home screen by holding one HomeViewState in LiveData and replacing it with modified
 * copies as each source answers. Construction seeds an empty state and starts following login
 * status. loadHomeData fetches the user first, then runs the streak, member and content-block
 * loads as async jobs alongside combined news and video flows. Each combined emission waits for
 * those jobs and writes every field at once on the main dispatcher. All updates copy state.value,
 * so the initial value must exist before any update runs.
 */
package com.cysanix.rugby.rfl.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.CampaignRepository
import app.bridge.CmsListRepository
import rugby.cards.ArticleCardMapper
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.fs2.profile.core.domain.models.UserProfile
import com.cysanix.rugby.rfl.data.home.HomeRepository
import com.cysanix.rugby.rfl.data.rfl.Member
import app.util2.BaseViewModel
import app.util2.DispatcherProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.single
import app.resource.Resource
import app.resource.isTerminal
import app.fixtures.VideoItemMapper
import com.cysanix.rugby.rfl.entities.CardContentItem
import com.cysanix.rugby.rfl.entities.VideoItem

class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val loadPcbsByTagsUseCase: CampaignRepository,
    private val coroutineDispatchers: DispatcherProvider,
    private val loadFeedArticlesUseCase: CmsListRepository,
    private val elratecAuthProvider: ElratecAuthProvider
) : BaseViewModel() {

    /**
     * pcb1 to pcb5 hold the blocks returned for the tags home1 to home5; a tag with no block
     * leaves its field null.
     */
    data class HomeViewState(
        val isLoggedIn: Boolean = false,
        val user: Resource<UserProfile>? = null,
        val member: Member? = null,
        val elratecStreak: Int? = null,
        val news: Resource<List<CardContentItem>>? = null,
        val videos: Resource<List<VideoItem>>? = null,
        val pcb1: ContentBlock? = null,
        val pcb2: ContentBlock? = null,
        val pcb3: ContentBlock? = null,
        val pcb4: ContentBlock? = null,
        val pcb5: ContentBlock? = null
    )

    private val stateLiveData = MutableLiveData<HomeViewState>()
    private val eventLiveData = MutableLiveData<Any>()

    val state: LiveData<HomeViewState>
        get() = stateLiveData

    val events: LiveData<Any>
        get() = eventLiveData

    init {
        // Must run before observeLoggedIn, because every update dereferences state.value with !!.
        stateLiveData.value = HomeViewState()
        observeLoggedIn()
    }

    private fun observeLoggedIn() {
        elratecAuthProvider.isLoggedInFlow()
            .flowOn(coroutineDispatchers.default())
            .onEach { isLoggedIn ->
                withContext(coroutineDispatchers.main()) {
                    // The login flow is collected on the default dispatcher, but LiveData.value
                    // may only be set on the main thread, hence the switch.
                    stateLiveData.value = state.value!!.copy(isLoggedIn = isLoggedIn)
                }
            }.launchIn(viewModelScope)
    }

    fun loadHomeData(clientId: String, videosFeedId: String, newsFeedId: String) {
        viewModelScope.launch(coroutineDispatchers.io()) {
            // A failed user load becomes success with null data, so the screen still loads and the
            // streak request below fails its requireNotNull.
            val userResponse = runCatching { userResource() }.getOrElse { Resource.success(null) }
            withContext(coroutineDispatchers.main()) {
                stateLiveData.value = state.value!!.copy(user = userResponse)
            }

            // Load the elratec streak
            val streak = async {
                // When the user data is null, requireNotNull throws inside runCatching and the
                // streak becomes null instead of cancelling the load.
                runCatching {
                    withContext(coroutineDispatchers.io()) {
                        homeRepository.getElratecStreak(
                            requireNotNull(userResponse.data).id.toString()
                        ).await()
                    }
                }.getOrNull()
            }

            // Load the news articles
            val news =
                feedArticlesFlow(newsFeedId)

            // Both flows capture the list already in state when they are built, so a reload keeps
            // showing the previous items while loading and after an error.
            val videos = videosFlow(videosFeedId)

            val pcbs = async { loadPcbs(clientId) }

            val member = async {
                runCatching {
                    withContext(coroutineDispatchers.io()) {
                        homeRepository.getMember().await()
                    }
                }.getOrNull()
            }

            // combine emits only once both flows have emitted, then on every later emission. With
            // loading then success from each, the screen sees loading/loading, then one success
            // with one loading, then both successes: up to three updates.
            news.combine(videos) { news, videos ->
                news to videos
            }.collect { (articleResponse, videoResponse) ->
                withContext(coroutineDispatchers.main()) {
                    // Every update awaits member, streak and blocks, so even the first loading
                    // pair is not shown until those three jobs finish.
                    stateLiveData.value = state.value!!.copy(
                        member = member.await(),
                        elratecStreak = streak.await(),
                        news = articleResponse,
                        videos = videoResponse,
                        pcb1 = pcbs.await()["home1"],
                        pcb2 = pcbs.await()["home2"],
                        pcb3 = pcbs.await()["home3"],
                        pcb4 = pcbs.await()["home4"],
                        pcb5 = pcbs.await()["home5"]
                    )
                }
            }
        }
    }

    // Emits loading first, then success or error, and returns the first finished result
    private suspend fun userResource(): Resource<UserProfile> =
        flow<Resource<UserProfile>> {
            val user = withContext(coroutineDispatchers.io()) {
                homeRepository.getUser().await()
            }

            emit(Resource.success(user))
        }.onStart {
            emit(Resource.loading(null))
        }.catch {
            // The error carries no data; filter then drops the initial loading item, leaving
            // exactly one value for single.
            emit(Resource.error(null, it))
        }.filter { it.isTerminal }
            .single()

    private fun videosFlow(
        videosFeedId: String
    ): Flow<Resource<List<VideoItem>>> {
        val data = state.value!!.videos?.data
        return flow<Resource<List<VideoItem>>> {
            val response = withContext(coroutineDispatchers.io()) {
                val videos = loadFeedArticlesUseCase.loadCmsList(
                    videosFeedId
                )

                // Items the mapper returns as null are dropped, so the list can be shorter than
                // the feed.
                VideoItemMapper.toVideoItems(videos).filterNotNull()
            }

            emit(Resource.success(response))
        }.onStart {
            emit(Resource.loading(data))
        }.catch {
            emit(Resource.error(data, it))
        }
    }

    private fun feedArticlesFlow(
        newsFeedId: String
    ): Flow<Resource<List<CardContentItem>>> {
        val data = state.value!!.news?.data
        return flow<Resource<List<CardContentItem>>> {
            val articleResponse = withContext(coroutineDispatchers.io()) {
                // Unlike the videos call, this one passes 0 and 10 as extra arguments, and the
                // mapper output is used unfiltered.
                val news = loadFeedArticlesUseCase.loadCmsList(
                    newsFeedId,
                    0,
                    10
                )

                ArticleCardMapper.toCardContent(news)
            }

            emit(Resource.success(articleResponse))
        }.onStart {
            emit(Resource.loading(data))
        }.catch {
            emit(Resource.error(data, it))
        }
    }

    private suspend fun loadPcbs(clientId: String): Map<String, ContentBlock> {
        val tags = listOf("home1", "home2", "home3", "home4", "home5")
        // Any failure yields an empty map, so all five block fields become null rather than
        // failing the whole home load.
        return runCatching {
            loadPcbsByTagsUseCase.fetchBlocksByTag(clientId, tags)
        }.getOrElse {
            emptyMap()
        }
    }

    private companion object
}
