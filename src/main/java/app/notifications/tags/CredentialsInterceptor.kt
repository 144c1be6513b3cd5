/*
 * Adds three credential headers from a NotificationTagsCredentials to each request passing through
 * an OkHttp chain, then forwards the rebuilt request.
 */
package app.notifications.tags

import okhttp3.Interceptor
import okhttp3.Response

class CredentialsInterceptor(
    private val credentials: NotificationTagsCredentials
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val current = chain.request()
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers ends up with two values for it.
        val newRequest =
            current.newBuilder().addHeader(
                "X-API-KEY",
                credentials.apiKey
            ).addHeader(
                "X-REALM",
                credentials.realm
            ).addHeader(
                "X-APP-ID",
                credentials.app
            ).build()
        return chain.proceed(newRequest)
    }
}
