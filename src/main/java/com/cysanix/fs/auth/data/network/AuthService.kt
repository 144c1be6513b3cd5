/*
 * Retrofit declaration of the authentication HTTP API, with every call returning an RxJava Single
 * of a Retrofit Response, so non-2xx replies arrive as values whose status the caller inspects
 * rather than as stream errors. The four token calls all post form-encoded fields to the same
 * oauth/token path and differ only in the fields sent, with the grant type supplied by the caller.
 * Account calls take the complete Authorization header value as a string, so callers must build
 * the bearer prefix themselves.
 */
package com.cysanix.fs.auth.data.network

import io.reactivex.Single
import com.cysanix.fs.auth.data.model.AuthResponse
import com.cysanix.fs.auth.data.model.ChangeEmailRequestBody
import com.cysanix.fs.auth.data.model.ChangePasswordRequestBody
import com.cysanix.fs.auth.data.model.ElraTecResponse
import com.cysanix.fs.auth.data.model.ForgotPasswordRequestBody
import com.cysanix.fs.auth.data.model.PublicUserNetworkModel
import com.cysanix.fs.auth.data.model.TokenResponse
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

interface AuthService {

    @FormUrlEncoded
    @POST("oauth/token")
    fun getAnonymousToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("deviceId") deviceId: String,
        @Field("language") language: String
    ): Single<Response<TokenResponse>>

    @FormUrlEncoded
    @POST("oauth/token")
    fun login(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String
    ): Single<Response<TokenResponse>>

    /**
     * Retrofit leaves out a form field whose value is null, so anonToken is sent only when the
     * caller passes one.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun register(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String,
        @Field("anonymous") anonToken: String? = null,
        @Field("language") language: String,
        @Field("register_source") source: String,
        @Field("register_type") type: String,
        @Field("register_platform") platform: String
    ): Single<Response<TokenResponse>>

    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("deviceId") deviceId: String
    ): Single<Response<TokenResponse>>

    @POST("users/me/resendVerification")
    fun resendVerification(@Header("Authorization") bearerToken: String): Single<Response<AuthResponse>>

    /**
     * All requested ids travel in one path segment that Retrofit URL-encodes, and the list comes
     * back inside the ElraTecResponse envelope.
     */
    @GET("users/public/{ids}")
    @Headers("Content-Type: application/json")
    fun getPublicUsers(
        @Header("Authorization") bearerToken: String,
        @Path("ids") users: String,
        @Query("clientId") clientId: String
    ): Single<Response<ElraTecResponse<List<PublicUserNetworkModel>>>>

    /**
     * Unlike the other account calls this one sends no Authorization header, and the body is
     * serialized by the configured converter.
     */
    @POST("users/forgotPassword")
    fun forgotPassword(
        @Body request: ForgotPasswordRequestBody,
        @Query("clientId") clientId: String
    ): Single<Response<AuthResponse>>

    /**
     * The JSON Content-Type is set explicitly here, and the server's reply is read as a plain
     * string inside the ElraTecResponse envelope.
     */
    @Headers("Content-Type: application/json")
    @POST("users/me/changePassword")
    fun changePassword(
        @Header("Authorization") bearerToken: String,
        @Body changePasswordRequestBody: ChangePasswordRequestBody
    ): Single<Response<ElraTecResponse<String>>>

    @Headers("Content-Type: application/json")
    @POST("users/me/changeEmail")
    fun changeEmail(
        @Header("Authorization") bearerToken: String,
        @Body changeEmailRequestBody: ChangeEmailRequestBody
    ): Single<Response<ElraTecResponse<String>>>
}
