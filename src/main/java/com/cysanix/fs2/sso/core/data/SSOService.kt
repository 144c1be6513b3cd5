package com.cysanix.fs2.sso.core.data

import com.cysanix.fs2.sso.core.data.api.ApiToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The SSO token endpoint: exchanges the authorisation code of a login redirect for a token.
 */
interface SSOService {

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun requestToken(
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectURL: String,
        @Field("code_verifier") codeVerifierValue: String,
        @Field("code") codeValue: String
    ): ApiToken
}
