/*
 * Checks how handleElraTecServerResponse turns a Retrofit Response wrapped in a Single into either
 * its body or an exception. Each test builds a response, runs it through the handler, and reads
 * the result with an RxJava TestObserver. Error responses carry a JSON body whose error code and
 * HTTP status together choose the exception.
 */
package com.cysanix.fs.auth.data

import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class ExceptionUtilsTest {
    private fun error(status: Int, body: String): Response<String> =
        Response.error(status, body.toResponseBody("application/json".toMediaType()))

    /**
     * Calling single() on the error list fails the test unless the handler emitted exactly one
     * error.
     */
    private fun thrownBy(response: Response<String>): Throwable =
        handleElraTecServerResponse(Single.just(response)).test().errors().single()

    @Test
    fun serverCodeIsMappedToItsExceptionUnderItsStatus() {
        val body = """{"error":{"code":"EMAIL_USED"},"message":"taken"}"""
        assertTrue(thrownBy(error(400, body)) is EmailAlreadyUsedException)
        assertTrue(thrownBy(error(401, """{"error":{"code":"password_incorrect"},"message":"no"}""")) is IncorrectPasswordException)
        assertTrue(thrownBy(error(403, """{"error":{"code":"max_reset_email"},"message":"no"}""")) is MaxResetPasswordAttemptsException)
        // a code listed only under another status is not mapped
        assertEquals(GenericElraTecAuthException::class.java, thrownBy(error(403, body))::class.java)
    }

    @Test
    fun unreadableBodyFallsBackToGenericException() {
        // A body that is not JSON must not escape as a parse error. The handler gives the generic
        // exception instead, and comparing the exact class means a subclass would fail the test.
        assertEquals(GenericElraTecAuthException::class.java, thrownBy(error(400, "not json"))::class.java)
    }

    @Test
    fun successfulResponseYieldsItsBody() {
        handleElraTecServerResponse(Single.just(Response.success("token"))).test().assertValue("token")
    }
}
