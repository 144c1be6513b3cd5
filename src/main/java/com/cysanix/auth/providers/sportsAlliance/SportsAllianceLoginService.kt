/*
 * Declares Retrofit POST endpoints that return RxJava Singles wrapping NetworkResponse. Email
 * login and social sign-in both decode into SportsAllianceLogin. The ElraTec login decodes into a
 * different TokenResponse.
 */
package com.cysanix.auth.providers.sportsAlliance

import com.cysanix.fs.auth.data.model.TokenResponse as SportsAllianceElraTecLogin
import com.cysanix.network2.core.models.NetworkResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SportsAllianceLoginService {

    @POST("v1/login")
    fun login(
        @Body body: SportsAllianceLoginRequest
    ): Single<NetworkResponse<SportsAllianceLogin>>

    /**
     * The response type here is the fs auth TokenResponse under an import alias, not
     * SportsAllianceLogin.
     */
    @POST("v1/login/elratec")
    fun loginToElraTec(
        @Body body: SportsAllianceElraTecLoginRequest
    ): Single<NetworkResponse<SportsAllianceElraTecLogin>>

    /**
     * Sends fields form-encoded under the capitalized names shown, and optaId fills the path
     * segment.
     */
    @FormUrlEncoded
    @Headers("content-type: application/x-www-form-urlencoded")
    @POST("v1/authentication/socialsignin/{optaId}")
    fun socialLogin(
        @Path("optaId") optaId: String,
        @Field("Forename") firstName: String,
        @Field("Surname") lastName: String,
        @Field("Email") email: String,
        @Field("SocialProvider") socialProvider: String,
        @Field("ProviderKey") providerKey: String,
        @Field("AccessToken") accessToken: String
    ): Single<NetworkResponse<SportsAllianceLogin>>
}
