package app.diag;

import java.util.Collections;
import java.util.Map;

/**
 * One batch of cached log entries, posted to the upload URL under the uploader's key.
 */
public class UploadPayload extends BaseRequest {
    public final byte[] data;
    public final String key;

    public UploadPayload(byte[] data, String key) {
        this.data = data;
        this.key = key;
    }

    @Override
    public byte[] getBody() {
        return data;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return key == null ? null : Collections.singletonMap("key", key);
    }

    @Override
    public String getUrl() {
        return Network.uploadUrl();
    }
}
