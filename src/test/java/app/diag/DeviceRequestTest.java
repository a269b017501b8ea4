/*
 * Checks that a DeviceRequest sent through Network reaches the AppServer once, with its body and
 * headers, and that a request left on its default scheme goes out over HTTPS. The test changes the
 * static BaseNetWorkAllApi.baseUrlIP and Network.deviceUrl. The finally block must therefore
 * restore both and stop the server, or later tests would send to the wrong place.
 */
package app.diag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import server.AppServer;

/**
 * The device request, sent to the URL of its setting (the app's base URL plus its path).
 */
public class DeviceRequestTest {

    @Test
    public void itSendsItsBodyAndHeadersOnceOverTheSchemeSet() throws Exception {
        AppServer server = new AppServer(0);
        String base = BaseNetWorkAllApi.baseUrlIP;
        // Pointing the shared base URL at the server makes the request's URL resolve to it; the
        // old value is kept in base for the finally block.
        BaseNetWorkAllApi.baseUrlIP = server.url();
        try {
            byte[] body = "diu=42".getBytes(StandardCharsets.UTF_8);
            DeviceRequest request = new DeviceRequest(body, Map.of("X-Device", "d1"));
            request.setScheme(Scheme.HTTP); // the server replacement speaks plain HTTP
            HttpResult result = Network.instance().send(request);
            assertTrue(result.success);
            assertEquals(1, JsonParser.parseString(new String(result.body, StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsInt());
            List<AppServer.Received> received = server.received("ws/device/adius");
            assertEquals(1, received.size());
            assertArrayEquals(body, received.get(0).body);
            // The header was sent as X-Device and is looked up as X-device, so the received header
            // map has to match names regardless of case.
            assertEquals("d1", received.get(0).headers.get("X-device").get(0));

            // As built, it goes over HTTPS: one try, and no answer where nothing listens
            Network.deviceUrl = "http://127.0.0.1:1/ws/device/adius";
            // Nothing listens on port 1, so the single try fails. setScheme is not called here,
            // and the result URL shows the http of deviceUrl turned into https.
            HttpResult refused = Network.instance().send(new DeviceRequest(body, Map.of()));
            assertFalse(refused.success);
            assertTrue(refused.url, refused.url.startsWith("https://127.0.0.1:1/"));
        } finally {
            Network.deviceUrl = null;
            BaseNetWorkAllApi.baseUrlIP = base;
            server.stop();
        }
    }
}
