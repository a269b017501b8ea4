package app.diag;

import java.util.Map;

/**
 * A request that Network sends: its URL, query parameters, headers and body (none: a GET), over
 * the scheme set (none: the URL's own) and as often as the send mode says.
 */
public abstract class BaseRequest {
    public SendMode sendMode = SendMode.SINGLE;
    public Scheme scheme;

    public void setSendMode(SendMode sendMode) {
        this.sendMode = sendMode;
    }

    public void setScheme(Scheme scheme) {
        this.scheme = scheme;
    }

    public abstract byte[] getBody();

    public abstract Map<String, String> getHeaders();

    public abstract Map<String, String> getParams();

    public abstract String getUrl();
}
