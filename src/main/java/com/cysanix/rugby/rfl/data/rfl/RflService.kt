/*
 * Declares Retrofit endpoints for clubs, countries, preferences and the signed-in member, each
 * returned as an RxJava Observable that sends the request when subscribed.
 */
package com.cysanix.rugby.rfl.data.rfl

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RflService {

    @GET("/v2/clubs")
    fun clubs(@Query("type") type: String): Observable<ClubsResponse>

    /**
     * Countries decode into the same ClubsResponse type as clubs.
     */
    @GET("/v1/countries")
    fun countries(): Observable<ClubsResponse>

    /**
     * The Authorization value is sent exactly as passed, so callers supply the full bearer string.
     */
    @GET("/v2/members/me")
    fun member(@Header("Authorization") bearerToken: String): Observable<MemberResponse>

    @GET("/v1/preferences")
    fun preferences(@Query("minor") minor: Boolean): Observable<PreferencesResponse>

    /**
     * Both POST calls send their body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/members/me/setPreferences")
    fun updateMember(@Header("Authorization") bearerToken: String, @Body preferences: MemberUpdateBody): Observable<MemberResponse>

    @Headers("Content-Type: application/json")
    @POST("/v2/members/me/setMarketingPreferences")
    fun updateMarketing(@Header("Authorization") bearerToken: String, @Body preferences: MemberMarketingUpdateBody): Observable<MemberResponse>
}
