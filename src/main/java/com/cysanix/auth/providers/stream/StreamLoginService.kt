package com.cysanix.auth.providers.stream

import bn.v_2
import retrofit2.http.GET
import retrofit2.http.Query

interface StreamLoginService {
    @GET("v1/session/start/")
    fun login(@Query("emailaddress") email: String?, @Query("password") password: String?): v_2<StreamLoginResponse>
}
