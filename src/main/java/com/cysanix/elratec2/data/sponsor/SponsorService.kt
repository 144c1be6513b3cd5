package com.cysanix.elratec2.data.sponsor

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface SponsorService {

    /**
     * The same filename resolves per folder: "x" fetches elratec/sponsors/motm/x.json or
     * predictors/x.json.
     */
    @GET("elratec/sponsors/motm/{filename}.json")
    fun getMotmSponsors(
        @Path("filename") filename: String
    ): Observable<SponsorModel>

    @GET("elratec/sponsors/predictors/{filename}.json")
    fun getSponsors(
        @Path("filename") filename: String
    ): Observable<SponsorModel>
}
