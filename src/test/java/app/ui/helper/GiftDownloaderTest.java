/*
 * Uploads a file to the AppServer by a multipart POST to app/upload. It takes the stored file's
 * name from the first element of the data array in the reply and asks GiftDownloader for it. The
 * first request calls back later with a path under BaseConstants.Save_gift_path that holds the
 * same bytes. A second request for the same URL calls back before returning, with the same path.
 */
package app.ui.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.torteren.secondmoveliveproject.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.AppServer;
import server.TestApp;

/**
 * A gift file from the server, downloaded to the gift path once and then taken from there.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDownloaderTest {

    @Test
    public void aGiftIsDownloadedOnceAndThenReused() throws Exception {
        AppServer server = TestApp.startServer();
        byte[] gift = "rose animation".getBytes(StandardCharsets.UTF_8);
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "rose.svga", RequestBody.create(gift, MediaType.parse("application/octet-stream")))
                .build();
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "app/upload").post(upload).build())
                .execute().body().string();
        String url = JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject()
                .get("name").getAsString();

        String[] path = new String[1];
        // The callback writes into a one-element array because a lambda can only change the
        // contents of an effectively final variable.
        GiftDownloader.getInstance().downloadGift(url, p -> path[0] = p);
        // The path is still null right after the call, because the first download completes
        // asynchronously.
        assertNull(path[0]);
        TestApp.waitFor(() -> path[0] != null);
        // The saved path is the gift directory plus the file name taken from the URL.
        assertEquals(BaseConstants.Save_gift_path + FileUtils.getFileName(url), path[0]);
        assertArrayEquals(gift, Files.readAllBytes(Paths.get(path[0])));

        String[] again = new String[1];
        GiftDownloader.getInstance().downloadGift(url, p -> again[0] = p);
        assertEquals(path[0], again[0]); // at once, from the saved file
    }
}
