/*
 * Tests AppConfig's static URL handling and its request headers under Robolectric. Each test
 * installs an anonymous AppConfig that fixes the soft name and the default URL. Afterwards the
 * instance that was there before is put back. The static base URL is also reset through
 * reflection, since both values are process-wide and would otherwise leak into later tests.
 */
package app.baseandroid.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private AppConfig previous;

    @Before
    public void setUp() {
        previous = AppConfig.getInstance();
        // The overridden getDefaultUrl is what the test expects back when no host is given, and
        // getSoftName feeds the header check.
        AppConfig.setInstance(new AppConfig(RuntimeEnvironment.getApplication()) {
            public String getSoftName() { return "soft"; }
            public String getDefaultUrl() { return "http://default.example"; }
            public Map<String, String> getParams() { return null; }
        });
    }

    /** Puts the static base URL back to unset, so later tests in this sandbox see the app's own. */
    @After
    public void tearDown() throws Exception {
        // baseUrl is a private static field, so reflection reaches it and null stands for the
        // missing instance target.
        Field baseUrl = AppConfig.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        baseUrl.set(null, "");
        AppConfig.setInstance(previous);
    }

    @Test
    public void setUrlsAddsSchemeOrFallsBackToDefault() {
        // An address without a scheme gets an http prefix; one that already has https keeps it
        // unchanged.
        AppConfig.setUrls("10.0.0.2:8080", "", "");
        assertEquals("http://10.0.0.2:8080", AppConfig.getBaseUrl());
        AppConfig.setUrls("https://api.example", null, null);
        assertEquals("https://api.example", AppConfig.getBaseUrl());
        AppConfig.setUrls("localhost:8080", "", "");
        assertEquals("http://localhost:8080", AppConfig.getBaseUrl());
        // With no host at all, the base URL comes from getDefaultUrl of the installed config.
        AppConfig.setUrls("", "", "");
        assertEquals("http://default.example", AppConfig.getBaseUrl());
    }

    /** The User-Link header goes through the native DigestUtils, whose stand-in returns its input. */
    @Test
    public void userLinkHeaderGoesThroughNativeStandIn() {
        String link = AppConfig.getInstance().getHeaders().get("User-Link");
        // The pattern must match the whole header and leaves the timestamp as any digits, so the
        // check does not depend on the clock.
        assertTrue(link, link.matches("softName=soft&timeStamp=\\d+"));
    }
}
