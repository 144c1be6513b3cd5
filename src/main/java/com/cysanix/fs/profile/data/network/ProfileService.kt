/*
 * Retrofit endpoints for the user profile, preference option lists, fan preferences, contact
 * preferences and client preferences, each returned as an RxJava Single of a Retrofit Response.
 * Every call takes the full Authorization header value as its first argument and passes it through
 * unchanged. Because results are wrapped in Response, non-2xx HTTP replies arrive as emitted
 * values whose status callers must check, while network failures error the Single. Write calls
 * return Response<Unit>, so only their status carries information.
 */
package com.cysanix.fs.profile.data.network

import io.reactivex.Single

import com.cysanix.fs.profile.data.model.AgeRangeOptionsNetworkModel
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBody
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBodyV2
import com.cysanix.fs.profile.data.model.ContactPreferencesRequestBody
import com.cysanix.fs.profile.data.model.FanPreferenceTeamPayload
import com.cysanix.fs.profile.data.model.FanPreferencesResponse
import com.cysanix.fs.profile.data.model.ElraTecResponse
import com.cysanix.fs.profile.data.model.FavouriteTeamOptionsNetworkModel
import com.cysanix.fs.profile.data.model.GetClientPreferencesResponse
import com.cysanix.fs.profile.data.model.GetContactPreferencesResponse
import com.cysanix.fs.profile.data.model.UserRequest
import com.cysanix.fs.profile.data.model.UserResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileService {
    /**
     * Reads the signed-in user's profile; the update below uses the same path and is parsed into
     * the same UserResponse shape.
     */
    @GET("v1/profile/me")
    @Headers("Content-Type: application/json")
    fun getUserProfile(
        @Header("Authorization") bearerToken: String
    ): Single<Response<UserResponse>>

    /**
     * Sends the UserRequest body as a PATCH, so the request holds the changes to apply rather than
     * a full replacement.
     */
    @PATCH("v1/profile/me")
    @Headers("Content-Type: application/json")
    fun updateUserProfile(
        @Header("Authorization") bearerToken: String,
        @Body user: UserRequest
    ): Single<Response<UserResponse>>

    /**
     * Unlike the other calls here, this reply is wrapped in ElraTecResponse.
     */
    @GET("v1/clientpreferences/ageRange")
    fun getAgeRangeOptions(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String
    ): Single<Response<ElraTecResponse<AgeRangeOptionsNetworkModel>>>

    /**
     * Uses the same ElraTecResponse envelope and clientId query parameter as the age range call.
     */
    @GET("v1/clientpreferences/favouriteTeam")
    fun getFavouriteTeamOptions(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String
    ): Single<Response<ElraTecResponse<FavouriteTeamOptionsNetworkModel>>>

    /**
     * Keyed by the sport query parameter instead of a client id.
     */
    @GET("v1/fanpreferences")
    fun getFanPreferencesOptions(
        @Header("Authorization") bearerToken: String,
        @Query("sport") sport: String
    ): Single<Response<FanPreferencesResponse>>

    /**
     * Takes no client id; the payload body alone identifies what is saved.
     */
    @POST("v1/fanpreferences")
    fun postFanPreferenceOptions(
        @Header("Authorization") bearerToken: String,
        @Body body: FanPreferenceTeamPayload,
    ): Single<Response<Unit>>

    @GET("v1/contactpreferences")
    fun getContactPreferences(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String
    ): Single<Response<GetContactPreferencesResponse>>

    /**
     * A null key drops the key query parameter from the URL entirely, as Retrofit does for null
     * query values.
     */
    @POST("v1/contactpreferences")
    fun postContactPreferences(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String,
        @Body body: ContactPreferencesRequestBody,
        @Query("key") key: String?,
    ): Single<Response<Unit>>

    @GET("v1/clientpreferences")
    fun getClientPreferences(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String,
    ): Single<Response<GetClientPreferencesResponse>>

    /**
     * The v1 and v2 posts share the path shape and clientId parameter and differ only in body type
     * and version prefix.
     */
    @POST("v1/clientpreferences")
    fun postClientPreferences(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String,
        @Body body: ClientPreferencesRequestBody,
    ): Single<Response<Unit>>

    @POST("v2/clientpreferences")
    fun postClientPreferencesV2(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String,
        @Body body: ClientPreferencesRequestBodyV2,
    ): Single<Response<Unit>>
}
