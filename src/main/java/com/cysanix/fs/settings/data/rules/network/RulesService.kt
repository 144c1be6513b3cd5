/*
 * Retrofit endpoint that fetches a client's rules as an RxJava Observable list.
 */
package com.cysanix.fs.settings.data.rules.network

import io.reactivex.Observable
import com.cysanix.fs.settings.data.rules.network.model.RuleNetworkModel
import retrofit2.http.GET
import retrofit2.http.Path

interface RulesService {
    /**
     * The clientId fills the path, so "abc" requests rules/abc.json.
     */
    @GET("rules/{clientId}.json")
    fun getRules(@Path("clientId") clientId: String): Observable<List<RuleNetworkModel>>
}
