/*
 * Exercises HttpRequest and ApiResult against the Backend rule's server. The cases are a login
 * decoded into LoginResult, the server's error envelope, a call refused for lack of a token, an
 * unreachable server, the offline and stored cache modes, and a listener's callbacks. HttpHelper
 * is initialised before each test. The down-server tests stop the server and set the
 * gulfstream.server property to a local port before calling.
 */
package com.dordatec.gulfstream.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Errors;
import com.dordatec.gulfstream.models.LoginResult;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.SimpleCallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.server.http.HttpHelper;
import com.gallarix.server.http.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request rules the jobs rest on, through the legacy request stack against the stand-in
 * backend: the envelope, the server's error codes and messages, a failed connection, the cache
 * modes and the listener's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /**
     * Every request path is appended to this base, for example auth/login and agreements.
     */
    private static final String BASE = "https://api.backend.example/api/v11/";

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() {
        // Runs before each test so the HTTP helper has the application context before any request
        // is made.
        HttpHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * buildParams takes alternating names and values. Only the password changes between tests, so
     * it alone decides between success and the 401 below.
     */
    private static HttpRequest login(String password) {
        return new HttpRequest(BASE + "auth/login")
                .setHttpMethod("POST")
                .buildParams("login", "mario.rossi@mail.example", "password", password, "deviceToken", "t", "platform", 2)
                .setResultClass(LoginResult.class);
    }

    @Test
    public void aSuccessfulEnvelopeGivesItsDataAsTheResultClass() {
        // call() with no listener returns the result straight to the test thread.
        ApiResult result = login("Secret123").call();

        assertTrue(result.isSuccess());
        LoginResult login = result.getData(LoginResult.class);
        assertNotNull(login.getAccessToken());
        assertEquals("Mario Rossi", login.getUser().getUserName());
    }

    @Test
    public void aServerErrorKeepsItsCodeMessageAndFieldErrors() {
        ApiResult result = login("wrong").call();

        assertFalse(result.isSuccess());
        assertEquals(401, result.getCode());
        assertEquals("Wrong login or password", result.getMsg());
        // -1 means no string resource: the server's own message is kept. The connection error
        // below maps to R.string.error_connection instead.
        assertEquals(-1, result.getErrorStringRes());
        // On failure, the envelope's data holds per-field errors, read as Errors and keyed by
        // field name.
        assertEquals("Wrong password", result.getData(Errors.class).get(Errors.PASSWORD));
    }

    @Test
    public void aCallWithoutTheTokenIsRefusedWith403() {
        // No login comes first, so the request carries no token.
        ApiResult result = new HttpRequest(BASE + "agreements").setHttpMethod("GET").call();

        assertEquals(403, result.getCode());
    }

    @Test
    public void aServerThatIsDownGivesTheConnectionError() {
        backend.get().stop();
        // The server is stopped and the property points requests at a local port, so the call
        // cannot connect.
        System.setProperty("gulfstream.server", "http://127.0.0.1:9");

        ApiResult result = login("Secret123").call();

        assertEquals(ApiResult.CONNECTION_ERROR, result.getCode());
        assertEquals(R.string.error_connection, result.getErrorStringRes());
    }

    @Test
    public void anOfflineCacheAnswersWhenTheServerIsDown() {
        // The first call reaches the server and fills the offline cache, so its own result is not
        // from the cache.
        assertFalse(login("Secret123").setCache(Request.CACHE_OFFLINE).call().isFromCache());
        backend.get().stop();
        System.setProperty("gulfstream.server", "http://127.0.0.1:9");

        ApiResult result = login("Secret123").setCache(Request.CACHE_OFFLINE).call();

        assertTrue(result.isSuccess());
        assertTrue(result.isFromCache());
        // Without a cache mode the same request fails to connect, so only CACHE_OFFLINE supplies
        // the stored answer.
        assertEquals(ApiResult.CONNECTION_ERROR, login("Secret123").call().getCode());
    }

    @Test
    public void aListenerGetsTheCachedAnswerThenTheServersOnTheMainThread() throws InterruptedException {
        // Stores an answer first, so the CACHE_READ below has something to read.
        login("Secret123").setCache(Request.CACHE_STORE).call();
        List<String> calls = new ArrayList<>();
        // The flags combine with |: CACHE_READ answers from the store first, and CACHE_STORE keeps
        // the server's fresh answer.
        login("Secret123").setCache(Request.CACHE_STORE | Request.CACHE_READ).call(new SimpleCallListener() {
            @Override
            public void onStart(Request request) {
                calls.add("start");
            }

            @Override
            public void onSuccess(Request request, ApiResult result) {
                // Fails inside the callback if a result is delivered off the main looper.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                calls.add(result.isFromCache() ? "cached" : "server");
            }
        });
        // Idles up to 40 times, stopping as soon as the server's answer has arrived.
        for (int i = 0; i < 40 && !calls.contains("server"); i++) {
            AppSession.idle();
        }

        // onStart comes twice, once before the cached answer and once before the server's, each
        // followed by its result.
        assertEquals(Arrays.asList("start", "cached", "start", "server"), calls);
    }
}
