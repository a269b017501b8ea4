package server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.ui.helper.SystemConfigCache;
import app.ui.helper.UserInfoHelper;

/**
 * Test side of the start: the server replacement, the app's base-URL setting pointed at it.
 */
public class TestApp {

    private static AppServer server;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Starts the server once, saves its URL as the app's setting and runs the app's start again. */
    public static AppServer startServer() throws IOException {
        if (server == null) {
            server = AppServer.start();
        }
        SystemConfigCache.saveStoreUrl(server.url());
        RuntimeEnvironment.getApplication().onCreate();
        return server;
    }

    /** Saves the user as the app's login does, from the server's answer. */
    public static void signIn(AppServer.User user) {
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), new Gson().toJson(Map.of("code", 0, "data", user)));
    }

    /** Runs the main looper for a while: layout passes and animations. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** Posts the form to the server's path as the token's user (none for null): its JSON answer. */
    public static JsonObject post(AppServer server, String token, String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.url() + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        return JsonParser.parseString(CLIENT.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /** Runs the clock until the layout's last load is answered and it is back at rest (its finish delay counts real time). */
    public static void awaitRest(RefreshLayout layout) {
        waitFor(() -> {
            settle();
            return layout.getState() == RefreshState.None;
        });
    }

    /** Clicks, then runs what the click posted (ButterKnife re-enables its clicks that way). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
