/*
 * A JUnit rule that gives each test a fresh backend. Before the test it clears the app's static
 * login, user, main-screen and pay state, then starts a BackendServer on a free port and points
 * every server address the app reads at it. After the test it stops the server. The static helpers
 * send one request through ApiClient. request returns a reference that fills in later, and call
 * drives the Host's looper until that reference holds the result.
 */
package com.brilezo.nmgairport;

import com.brilezo.nmgairport.activity.MainActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.ApiClient;
import com.brilezo.stub.server.BackendServer;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.baseandroid.common.base.AppConfig;
import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;

/**
 * A test's backend: the app's process-wide statics emptied as in a new process, then the backend
 * stand-in started on a free port with the app pointed at it, as -Dnmgairport.server does; stopped after.
 * Use as {@code @Rule public final TestBackend backend = new TestBackend();}.
 */
public class TestBackend extends ExternalResource {
    private BackendServer server;

    public BackendServer server() {
        return server;
    }

    @Override
    protected void before() throws Exception {
        // These statics outlive a test in the same sandbox, so clearing them keeps a test from
        // starting with the previous test's login.
        MyApp.loginData = null;
        MyApp.userInfo = null;
        MainActivity.instance = null;
        // MyApp's pay helper (kept in a static field, with its WeChat link) starts empty
        Field payUtils = MyApp.class.getDeclaredField("payUtils");
        // payUtils is private, so reflection sets it to null.
        payUtils.setAccessible(true);
        payUtils.set(null, null);
        start();
    }

    @Override
    protected void after() {
        // Only the server is stopped; the statics are reset at the start of the next test.
        server.stop();
    }

    /** Stops the server and starts a new one (the sessions it kept are gone), the app pointed at it. */
    public void restart() {
        // Sessions live in the server, so a restart leaves the app holding a token the new server
        // never issued.
        server.stop();
        start();
    }

    private void start() {
        // Port 0 lets the server take a free port, which url() then reports.
        server = BackendServer.start(0);
        System.setProperty("nmgairport.server", server.url());
        // the app's statics were set when the sandbox first loaded them, so set them again
        SystemConfig.defaultBaseUrl = server.url();
        AppConfig.serverAddress = "127.0.0.1";
        AppConfig.setBaseUrl(server.url());
    }

    /** Sends a request through the app's client; the reference holds its result once that has come back. */
    public static AtomicReference<ResponseBody2> request(ApiClient client, ServiceParameters path, Map<String, String> params) {
        AtomicReference<ResponseBody2> result = new AtomicReference<>();
        client.request(path, params, new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 r) {
                // The result is set from the client's callback; the reference stays null until
                // then.
                result.set(r);
            }
        });
        return result;
    }

    /** A request whose result the host's looper is run for (10 s at most). */
    public static ResponseBody2 call(Host host, ApiClient client, ServiceParameters path, Map<String, String> params) {
        AtomicReference<ResponseBody2> result = request(client, path, params);
        // If 10 s pass without a result, call returns null.
        host.runUntil(() -> result.get() != null, 10000);
        return result.get();
    }
}
