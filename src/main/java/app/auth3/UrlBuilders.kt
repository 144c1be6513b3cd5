package app.auth3

internal object UrlBuilders {
    private val LoginUrlBuilder: (String, String, String, String, String) -> String = { baseUrl, stateId, clientId, scheme, host ->
        "$baseUrl?client_id=$clientId&redirect_uri=$scheme://$host/redirect&response_type=code&scope=openid+profile+email+address&state=$stateId"
    }

    /**
     * Puts logout/ straight after baseUrl, so a base ending in a slash gives .../logout/?...
     */
    private val LogoutUrlBuilder: (String, String, String, String, String) -> String = { baseUrl, stateId, clientId, scheme, host ->
        "${baseUrl}logout/?client_id=$clientId&redirect_uri=$scheme://$host/redirect&state=$stateId"
    }

    val loginUrlBuilder: (String, String, String, String, String) -> String
        get() = LoginUrlBuilder
    val logoutUrlBuilder: (String, String, String, String, String) -> String
        get() = LogoutUrlBuilder
}
