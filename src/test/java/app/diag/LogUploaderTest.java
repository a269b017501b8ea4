/*
 * Drives LogUploader against the AppServer: entries are saved to the cache directory of an
 * UploadConfig, uploaded to Network.UPLOAD_PATH, and checked by decoding what the server received.
 * Each test gives its config its own key, so sent() picks only that test's uploads out of the
 * server's shared log. The tests cover a failed upload that keeps its file, a per-period size
 * limit that splits a batch, and TaskQueue.startTasks running the sync on the ThreadManager pool
 * but skipping a second call made right after.
 */
package app.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipInputStream;

import server.AppServer;
import server.TestApp;

/**
 * Cached logs uploaded to the server replacement, by hand and by TaskQueue's sync.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    private AppServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = TestApp.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The key given here is what sent() later matches against the key query parameter of each
     * upload.
     */
    private UploadConfig config(String key) {
        UploadConfig config = LogUploader.createConfig(null);
        LogUploader.configure(context, config, LogSync.LOG_CACHE, 1, 1 << 20, key);
        return config;
    }

    /** Lines packed as the library packs them: JSON, zipped. */
    private static byte[] pack(String... lines) {
        // Each line is written as raw bytes; the expected strings in the tests show each one comes
        // out as {"log":...}, with commas between them.
        LogEncoder encoder = new LogEncoder(new ZipCodec());
        for (String line : lines) {
            encoder.write(CodecUtil.stringToBytes(line));
        }
        return encoder.finish(null);
    }

    /** The lines of one cached entry as the server got it (encoded by the config's ByteCodec). */
    private static String unpack(byte[] entry) throws IOException {
        // The entry is Base64 text wrapping a zip archive whose first entry must be named log;
        // only that entry is read.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(entry)));
        assertEquals("log", zip.getNextEntry().getName());
        return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
    }

    private List<byte[]> sent(String key) {
        List<byte[]> bodies = new ArrayList<>();
        for (AppServer.Received received : server.received(Network.UPLOAD_PATH)) {
            // Uploads from every test land on the same server, so filtering on the key parameter
            // keeps one test from counting another's bodies.
            if (key.equals(received.params.get("key"))) {
                bodies.add(received.body);
            }
        }
        return bodies;
    }

    @Test
    public void cachedLogsAreSentCountedAndRemovedAndKeptWhenTheServerFails() throws Exception {
        UploadConfig config = config("k-upload");
        LogUploader.saveToCache("e1", pack("started", "crashed"), config);
        // saveToCache stores entry e1 as the file e1.0 in the config path; the test watches this
        // file to see whether an upload removed it.
        File entry = new File(config.path, "e1.0");

        // Port 1 refuses the connection, so upload returns -1 and the file must remain; uploadUrl
        // is reset in finally so the next upload goes to the AppServer.
        Network.uploadUrl = "http://127.0.0.1:1/"; // no server there
        try {
            assertEquals(-1, LogUploader.upload(config));
        } finally {
            Network.uploadUrl = null;
        }
        assertTrue(entry.exists());

        // On success upload returns the number of bytes sent, which equals the length of the one
        // body the server got and is also added to stats.uploaded.
        int sent = LogUploader.upload(config);
        assertEquals(1, sent("k-upload").size());
        assertEquals(sent("k-upload").get(0).length, sent);
        assertEquals("{\"log\":\"started\"},{\"log\":\"crashed\"}", unpack(sent("k-upload").get(0)));
        assertEquals(sent, config.stats.uploaded);
        assertFalse(entry.exists());
    }

    @Test
    public void aBatchStopsAtTheSizeLimitAndTheRestGoesInTheNext() throws Exception {
        UploadConfig config = config("k-limit");
        LogUploader.saveToCache("a", pack("first"), config);
        LogUploader.saveToCache("b", pack("second"), config);
        long a = new File(config.path, "a.0").length();
        long b = new File(config.path, "b.0").length();
        // With the limit one byte above the larger file, either entry fits alone but the two
        // together exceed it; which one goes first is not fixed, hence the inequality check below
        // rather than naming one file.
        config.stats.limit = (int) Math.max(a, b) + 1; // room for one entry

        assertNotEquals(-1, LogUploader.upload(config));
        assertEquals(1, sent("k-limit").size());
        assertTrue(new File(config.path, "a.0").exists() != new File(config.path, "b.0").exists());

        // With uploaded back at zero the limit again has room for the remaining entry; left at its
        // old value, the second call would find no room.
        config.stats.uploaded = 0; // a new period
        assertNotEquals(-1, LogUploader.upload(config));
        Set<String> lines = new HashSet<>();
        for (byte[] body : sent("k-limit")) {
            lines.add(unpack(body));
        }
        // The bodies are compared as a set because the order of the two uploads is not fixed.
        assertEquals(Set.of("{\"log\":\"first\"}", "{\"log\":\"second\"}"), lines);
        assertFalse(new File(config.path, "a.0").exists() || new File(config.path, "b.0").exists());
    }

    @Test
    public void startTasksSyncsTheLogCacheOnThePoolOncePerMinute() throws Exception {
        // With a null key the sync sends under the app's package name, as the checks on
        // sent(context.getPackageName()) show.
        UploadConfig config = config(null);
        LogUploader.saveToCache("s1", pack("sync me"), config);
        ThreadManager pool = ThreadManager.getInstance();
        long done = pool.executor.getCompletedTaskCount();
        // Zeroing lastRunTime lets the first startTasks run; a call within a minute of the last
        // sync is skipped.
        TaskQueue.lastRunTime = 0;

        TaskQueue.startTasks(context);
        // The pool's completed-task count rising past its earlier value shows the sync task has
        // finished.
        TestApp.waitFor(() -> pool.executor.getCompletedTaskCount() > done);
        assertEquals(1, sent(context.getPackageName()).size());
        assertEquals("{\"log\":\"sync me\"}", unpack(sent(context.getPackageName()).get(0)));
        // The sync also records a lastSync preference.
        assertFalse(TaskQueue.getPref(context, "lastSync").isEmpty());

        LogUploader.saveToCache("s2", pack("too soon"), config);
        long submitted = pool.executor.getTaskCount();
        TaskQueue.startTasks(context);
        // The second call falls within the minute, so no task is submitted and s2.0 stays in the
        // cache.
        assertEquals(submitted, pool.executor.getTaskCount());
        assertTrue(new File(config.path, "s2.0").exists());
    }
}
