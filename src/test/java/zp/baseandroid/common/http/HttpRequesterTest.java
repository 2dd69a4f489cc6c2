/*
 * Exercises HttpRequester.post against a local com.sun HttpServer that answers every request with
 * the text in body. During each test, AppConfig is swapped for a fixed one and restored
 * afterwards. post sets that text, posts to /Login on the server's port, and idles the main looper
 * until the listener gets a ResponseBody2. The tests check that a JSON envelope keeps its data
 * object as JSON text, and that an empty reply gives a failure with the net_error message.
 */
package zp.baseandroid.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.baseandroid.common.base.AppConfig;
import zp.baseandroid.R;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    private HttpServer server;
    private String body;
    private Application app;
    private AppConfig previous;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppConfig is held in a static instance, so the previous one is kept here for tearDown to
        // put back; otherwise later tests would see this one.
        previous = AppConfig.getInstance();
        AppConfig.setInstance(new AppConfig(app) {
            public String getSoftName() { return "soft"; }
            public String getDefaultUrl() { return "http://default.example"; }
            public Map<String, String> getParams() { return new HashMap<>(); }
        });
        // Port 0 takes a free port; a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer, -1 means no body while 0 means a chunked body of any length, so an
            // empty reply must send -1.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        AppConfig.setInstance(previous);
    }

    private ResponseBody2 post(String responseBody) throws InterruptedException {
        body = responseBody;
        final ResponseBody2[] result = new ResponseBody2[1];
        // Each post creates a new requester. The address is given as host, port and path, without
        // a scheme.
        HttpRequester.create(app).post("127.0.0.1:" + server.getAddress().getPort() + "/Login", null, new ResultListener() {
            public boolean isDebug() { return false; }
            public void onResult(ResponseBody2 r) { result[0] = r; }
        });
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s in all; it returns null if the
        // listener was never called.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void envelopeWithDataKeepsDataAsJson() throws Exception {
        ResponseBody2 rb = post("{\"code\":0,\"success\":true,\"msg\":\"ok\",\"data\":{\"accessToken\":\"t1\"}}");
        assertTrue(rb.getSuccess());
        assertEquals("ok", rb.getMsg());
        assertEquals("{\"accessToken\":\"t1\"}", rb.getDataJson());
    }

    @Test
    public void emptyBodyReadsAsNetworkError() throws Exception {
        ResponseBody2 rb = post("");
        assertFalse(rb.getSuccess());
        assertEquals(-20170620, rb.getCode());
        assertEquals(app.getString(R.string.net_error), rb.getMsg());
    }
}
