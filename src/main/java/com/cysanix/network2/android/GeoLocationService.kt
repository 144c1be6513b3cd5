package com.cysanix.network2.android

import retrofit2.http.GET

/**
 * Retrofit service that GETs the base URL itself and returns an untyped body.
 */
interface GeoLocationService {

    @GET(".")
    suspend fun getCountryCode(): Any
}
