/*
 * Turns a BaseRequest into one blocking OkHttp call and packs the outcome into an HttpResult. The
 * target URL comes from the request. The static uploadUrl and deviceUrl settings, or else the
 * app's base URL, serve as defaults. One shared instance owns the client.
 */
package app.diag;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the library's requests through OkHttp. Where they go is a setting: uploadUrl and
 * deviceUrl, or while unset the app's base URL (BaseNetWorkAllApi.baseUrlIP) plus the path.
 */
public class Network {

    public static final String UPLOAD_PATH = "ws/log/upload";
    public static final String DEVICE_PATH = "ws/device/adius";

    public static String uploadUrl;
    public static String deviceUrl;

    private static final Network INSTANCE = new Network();

    /**
     * OkHttp will not retry on its own after a connection failure, so a failed attempt surfaces as
     * one IOException.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(false).build();

    public static Network instance() {
        return INSTANCE;
    }

    public static String uploadUrl() {
        // No separator is added, so baseUrlIP must end with a slash for the path to join
        // correctly.
        return uploadUrl != null ? uploadUrl : BaseNetWorkAllApi.baseUrlIP + UPLOAD_PATH;
    }

    public static String deviceUrl() {
        return deviceUrl != null ? deviceUrl : BaseNetWorkAllApi.baseUrlIP + DEVICE_PATH;
    }

    /**
     * Sends the request as its send mode says and returns the answer; with no answer, success is
     * false, the message says why and the body is null.
     */
    public HttpResult send(BaseRequest request) {
        HttpResult result = new HttpResult();
        HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
        // A set scheme overrides the URL's own; null keeps the URL's scheme.
        if (request.scheme != null) {
            url.scheme(request.scheme == Scheme.HTTPS ? "https" : "http");
        }
        Map<String, String> params = request.getParams();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url.build());
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // A body makes the call a POST, typed by the request's Content-Type header or else
        // application/octet-stream; without a body OkHttp sends a GET.
        if (request.getBody() != null) {
            String type = headers != null ? headers.get("Content-Type") : null;
            builder.post(RequestBody.create(request.getBody(),
                    MediaType.parse(type != null ? type : "application/octet-stream")));
        }
        result.url = url.build().toString();
        // try-with-resources closes the response; a non-2xx answer still fills headers and body
        // but leaves success false.
        try (Response response = client.newCall(builder.build()).execute()) {
            result.success = response.isSuccessful();
            result.headers = response.headers().toMultimap();
            result.body = response.body().bytes();
            result.message = response.message();
        } catch (IOException e) {
            result.success = false;
            result.message = String.valueOf(e);
        }
        return result;
    }
}
