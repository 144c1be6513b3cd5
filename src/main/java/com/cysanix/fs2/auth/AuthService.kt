/*
 * Declares the Retrofit endpoints for token issuance and account management, and Retrofit
 * generates the implementation at runtime. Four methods post form-encoded fields to the same
 * oauth/token path and differ only in the grant_type value and the extra fields they send. Every
 * method is a suspend function returning a raw Response, so callers read the status code and body
 * themselves instead of getting an exception on HTTP errors.
 */
package com.cysanix.fs2.auth

import com.cysanix.fs.auth.data.model.ChangeEmailRequestBody
import com.cysanix.fs.auth.data.model.ChangePasswordRequestBody
import com.cysanix.fs.auth.data.model.ForgotPasswordRequestBody
import com.cysanix.fs.auth.data.model.PublicUserNetworkModel
import com.cysanix.fs.auth.data.model.TokenResponse
import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AuthService {

    /**
     * No user credentials are sent; the token request names only the device id and language.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun getAnonymousToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("deviceId") deviceId: String,
        @Field("language") language: String,
    ): Response<TokenResponse>

    /**
     * Credentials travel as form fields in the request body, not in a header.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun login(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String
    ): Response<TokenResponse>

    /**
     * Trades a previously issued refresh token, sent with the device id, for a new token.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("deviceId") deviceId: String
    ): Response<TokenResponse>

    /**
     * Retrofit skips a form field whose value is null, so anonymous is sent only when a token is
     * passed. Because language comes after this defaulted parameter, callers that leave out
     * anonToken must pass language by name.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun register(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String,
        @Field("anonymous") anonToken: String? = null,
        @Field("language") language: String,
    ): Response<TokenResponse>

    /**
     * The Authorization value is sent exactly as passed, so the caller supplies any scheme prefix;
     * the Unit body type means only the status matters.
     */
    @Headers("Content-Type: application/json")
    @POST("users/me/changePassword")
    suspend fun changePassword(
        @Header("Authorization") bearerToken: String,
        @Body changePasswordRequestBody: ChangePasswordRequestBody
    ): Response<Unit>

    @Headers("Content-Type: application/json")
    @POST("users/me/changeEmail")
    suspend fun changeEmail(
        @Header("Authorization") bearerToken: String,
        @Body changeEmailRequestBody: ChangeEmailRequestBody
    ): Response<Unit>

    @POST("users/me/resendVerification")
    suspend fun resendVerification(
        @Header("Authorization") bearerToken: String
    ): Response<Unit>

    /**
     * Sent without an Authorization header; the client id travels as a query parameter.
     */
    @POST("users/forgotPassword")
    suspend fun forgotPassword(
        @Body request: ForgotPasswordRequestBody,
        @Query("clientId") clientId: String
    ): Response<Unit>

    /**
     * @param users the public user ids, sent as a single path segment.
     */
    @GET("users/public/{ids}")
    @Headers("Content-Type: application/json")
    suspend fun getPublicUsers(
        @Header("Authorization") bearerToken: String,
        @Path(value = "ids") users: String,
        @Query("clientId") clientId: String
    ): Response<NetworkResponse<List<PublicUserNetworkModel>>>
}
