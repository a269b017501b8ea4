/*
 * Describes a single-send HTTPS request whose body and headers are supplied by the constructor,
 * with no query parameters and a URL read from Network.deviceUrl() on every call.
 */
package app.diag;

import java.util.Map;

public class DeviceRequest extends BaseRequest {
    public byte[] body;
    public Map<String, String> headers;

    public DeviceRequest(byte[] body, Map<String, String> headers) {
        this.body = body;
        this.headers = headers;
        setSendMode(SendMode.SINGLE);
        setScheme(Scheme.HTTPS);
    }

    @Override
    public byte[] getBody() {
        return this.body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null rather than an empty map, so this request carries no parameters.
        return null;
    }

    @Override
    public String getUrl() {
        return Network.deviceUrl();
    }
}
