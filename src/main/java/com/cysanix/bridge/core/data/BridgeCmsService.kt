/*
 * Declares Retrofit GET endpoints for CMS content: paged article lists, single articles by id or
 * slug, category lists and trees, articles grouped within a category, and a feed's articles. Here
 * the client id is a query parameter rather than a path segment, and language is a query value
 * with fallbacks rather than a header.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCategory
import com.cysanix.bridge.core.data.models.BridgeApiCmsArticleResponse
import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesGroupedResponse
import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface BridgeCmsService {
    /**
     * Null arguments and an empty fallbackLanguages list add nothing to the URL. Each list entry
     * becomes its own repeated parameter, so tags = [a, b] gives tags=a&tags=b, while excluded
     * tags go as one notTags string. linkedIds must arrive pre-encoded.
     */
    @GET("v2/articles")
    suspend fun getArticles(
        @Header("Authorization")
        token: String? = null,
        @Query("clientId")
        clientId: String,
        @Query("page")
        page: Int? = null,
        @Query("size")
        size: Int? = null,
        @Query("sort")
        sort: String? = null,
        @Query("language")
        language: String? = null,
        @Query("fallbackLanguages")
        fallbackLanguages: List<String> = listOf(),
        @Query("singlePage")
        singlePage: Boolean? = null,
        @Query("tags")
        tags: List<String>? = null,
        @Query("notTags")
        excludedTags: String? = null,
        @Query("categoryId")
        categoryId: String? = null,
        @Query(value = "linkedIds", encoded = true)
        linkedIds: String? = null,
        @Query("linkedIdsOperator")
        linkedIdsOperator: BridgeLinkedIdsOperator? = null,
        @Query("articleId")
        articleId: String? = null,
    ): NetworkResponse<BridgeApiCmsArticlesResponse>

    /**
     * Headers come as a whole map, so the caller decides which header names are sent. The id is
     * URL-encoded into the path.
     */
    @GET("v2/articles/{id}")
    suspend fun getArticle(
        @HeaderMap
        headers: Map<String, String?>,
        @Path("id")
        articleId: String,
        @Query("clientId")
        clientId: String,
    ): NetworkResponse<BridgeApiCmsArticleResponse>

    /**
     * Same header and clientId handling as getArticle, but looks the article up by slug.
     */
    @GET("v2/articles/slug/{slug}")
    suspend fun getArticleBySlug(
        @HeaderMap
        headers: Map<String, String?>,
        @Path("slug")
        articleSlug: String,
        @Query("clientId")
        clientId: String,
    ): NetworkResponse<BridgeApiCmsArticleResponse>

    /**
     * tree is always sent because includeChildCategories is non-null with no default. Null tags
     * omits the parameter.
     */
    @GET("v2/categories")
    suspend fun getCategories(
        @Query("clientId")
        clientId: String,
        @Query("tags")
        tags: List<String>?,
        @Query("tree")
        includeChildCategories: Boolean,
    ): NetworkResponse<List<BridgeApiCategory>>

    @GET("v2/articles/grouped")
    suspend fun getArticlesGrouped(
        @Query("clientId")
        clientId: String,
        @Query("categoryId")
        categoryId: String,
        @Query("groupSize")
        groupSize: Int? = null,
    ): NetworkResponse<BridgeApiCmsArticlesGroupedResponse>

    /**
     * tree defaults to true here, so Kotlin callers get child categories unless they pass false.
     */
    @GET("v2/categories/{categoryId}")
    suspend fun getSubCategories(
        @Path("categoryId")
        categoryId: String,
        @Query("clientId")
        clientId: String,
        @Query("tree")
        includeChildCategories: Boolean = true,
    ): NetworkResponse<BridgeApiCategory>

    /**
     * Uses the v1 feed path with no clientId. fallbackLanguages has no default, and an empty list
     * sends no such parameter.
     */
    @GET("v1/feeds/{feedId}/execute")
    suspend fun getFeedArticles(
        @Header("Authorization")
        token: String? = null,
        @Path("feedId")
        feedId: String,
        @Query("page")
        page: Int? = null,
        @Query("size")
        size: Int? = null,
        @Query("language")
        language: String? = null,
        @Query("fallbackLanguages")
        fallbackLanguages: List<String>,
    ): NetworkResponse<BridgeApiCmsArticlesResponse>
}
