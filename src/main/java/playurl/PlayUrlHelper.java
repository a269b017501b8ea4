package playurl;

import android.content.Context;
import android.net.Uri;

import com.torteren.secondmoveliveproject.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The video cache: prepare downloads a video ahead of its page (one at a time, in the order
 * asked); getPlayUrl gives the cached file's URI once it is complete, else the URL itself.
 */
public class PlayUrlHelper {

    private static PlayUrlHelper instance;

    private final File dir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Set<String> asked = ConcurrentHashMap.newKeySet();

    private PlayUrlHelper(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    public static synchronized PlayUrlHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PlayUrlHelper(context);
        }
        return instance;
    }

    private File file(String url) {
        return new File(dir, Md5Utils.md5(url));
    }

    /** Downloads the video of page position into the cache, unless it is there or on its way. */
    public void prepare(String url, int position) {
        if (url == null || !url.startsWith("http") || file(url).exists() || !asked.add(url)) {
            return;
        }
        loader.execute(() -> {
            File part = new File(dir, Md5Utils.md5(url) + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || !(dir.isDirectory() || dir.mkdirs())) {
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(file(url));
            } catch (Exception e) {
                part.delete();
            } finally {
                asked.remove(url);
            }
        });
    }

    /** The cached copy's URI when the whole video is cached, else url. */
    public String getPlayUrl(String url) {
        if (url == null) {
            return null;
        }
        File cached = file(url);
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }
}
