/*
 * Runs ABCService calls against BackendServer and checks three things: the request bodies, the
 * token left in CacheStore, and how results and errors reach a ResultCallback. setUp starts the
 * server, clears its recorded requests and configures AppConfig with the SDK tag "tag-7". It also
 * passes a StateListener whose value is kept in statusSeen. Recorder keeps the last value given to
 * each callback, so the asserts can tell which callbacks fired.
 */
package belneria.service

import app.core.AppConfig
import app.core.CacheStore
import app.core.DefaultHttpStack
import app.core.ResultCallback
import app.core.StateListener
import app.core2.formatError
import app.error.QueryException
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ABCServiceTest {
    /**
     * A field that is still null means that callback never fired.
     */
    private class Recorder : ResultCallback<String> {
        var success: String? = null
        var error: Exception? = null
        var queryError: QueryException? = null
        override fun onError(exception: Exception) { error = exception }
        override fun onQueryError(error: QueryException) { queryError = error }
        override fun onSuccess(data: String) { success = data }
    }

    private var statusSeen: Boolean? = null

    @Before
    fun setUp() {
        BackendServer.start()
        BackendServer.clearRequests()
        AppConfig.configure(1, "", "1.0", 1, "", 0, "", "", "", "", "", "tag-7", "", "", false, false,
            DefaultHttpStack(), object : StateListener {
                override fun onChanged(value: Boolean) { statusSeen = value }
            })
    }

    /**
     * Parses the latest request body as a JSON object. This works only while no encrypt key is
     * set, because with a key the body arrives as Base64 text.
     */
    private fun lastBody(): JsonObject = JsonParser.parseString(BackendServer.requests().last()).asJsonObject

    @Test
    fun loginStoresTheAnswerTokenAndItsBodyCarriesTheCommonParams() = runBlocking {
        CacheStore.setLoginToken("")
        val recorder = Recorder()
        // The result is returned and also passed to onSuccess, which the later assert compares.
        val result = ABCService.registerOrLogin(ABCService.LoginParams("device-1"), recorder, mapOf("x" to "y"))
        // The common parameters are merged last: with the hidden names the last one (the SDK tag) is what stays.
        assertEquals("tag-7", lastBody().get("").asString)
        assertEquals("y", lastBody().get("x").asString)
        assertEquals("tag-7", CacheStore.loginToken)
        assertEquals(result, recorder.success)
        // The login passes false to the StateListener given in setUp.
        assertEquals(false, statusSeen)

        // With a non-blank encrypt key, the next body is Base64 text that decodes to the JSON
        // parameters. The finally block clears the key again, so later calls send plain JSON.
        AppConfig.setEncryptKey("key")
        try {
            ABCService.querySlots(recorder, mapOf("slot" to 3))
            val sent = String(java.util.Base64.getDecoder().decode(BackendServer.requests().last()))
            assertEquals(3, JsonParser.parseString(sent).asJsonObject.get("slot").asInt)
        } finally {
            AppConfig.setEncryptKey("")
        }
    }

    @Test
    fun nonZeroCodeBecomesQueryExceptionAndFormattedError() = runBlocking {
        // The next answer carries code 109. The service turns it into one QueryException, hands it
        // to both onQueryError and onError, and returns formatError of it.
        BackendServer.failNext(109)
        val recorder = Recorder()
        val result = ABCService.queryUserInfo(recorder)
        val error = recorder.queryError!!
        assertEquals(109, error.code)
        assertEquals(error, recorder.error)
        assertNull(recorder.success)
        assertEquals(formatError("", error, error.queryDuration), result)

        // Valid JSON input with no error keeps its fields and gains the duration 7. Input that is
        // not JSON, given with an error, yields just one field holding the duration 3.
        assertEquals("{\"a\":1,\"\":7}", formatError("{\"a\":1}", null, 7))
        assertEquals("{\"\":3}", formatError("not json", QueryException(5, "m", 3), 3))
    }
}
