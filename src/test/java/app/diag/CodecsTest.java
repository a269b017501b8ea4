/*
 * Checks by example that a chained codec runs its next codec before its own step, and that the
 * pass-through and Base64 codecs keep the bytes. It also checks that the log encoder wraps each
 * line as a JSON object and zips the joined text as one entry named "log".
 */
package app.diag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONArray;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The codecs that pack log lines before they are cached.
 */
public class CodecsTest {

    /** Appends one letter: a step whose order in a chain shows. */
    static class Append extends ChainedCodec {
        final String letter;

        Append(String letter, ChainedCodec next) {
            super(next);
            this.letter = letter;
        }

        @Override
        public byte[] process(byte[] data) {
            return (new String(data, StandardCharsets.UTF_8) + letter).getBytes(StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theChainRunsTheNextCodecFirstAndPassThroughKeepsBytes() throws Exception {
        // Trace: processChain on empty bytes runs c first, giving "c"; then b gives "cb", and a
        // gives "cba".
        assertEquals("cba", new String(new Append("a", new Append("b", new Append("c", null))).processChain(new byte[0]), StandardCharsets.UTF_8));
        byte[] data = {1, 2, 3};
        // assertSame requires the very same array back, not a copy.
        assertSame(data, new PassThroughCodec().processChain(data));
        assertArrayEquals(data, Base64.getDecoder().decode(new ByteCodec(new PassThroughCodec()).processChain(data)));
    }

    @Test
    public void logLinesAreWrappedAsJsonAndZippedAsOneEntry() throws Exception {
        LogEncoder encoder = new LogEncoder(new ZipCodec());
        encoder.write(CodecUtil.stringToBytes("start"));
        encoder.write(CodecUtil.stringToBytes("crash"));
        byte[] zipped = encoder.finish(null);
        // finish returns the zipped bytes while output keeps the JSON text, so the test checks
        // both.
        assertEquals("{\"log\":\"start\"},{\"log\":\"crash\"}", new String(encoder.output, StandardCharsets.UTF_8));

        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zipped));
        ZipEntry entry = zip.getNextEntry();
        assertEquals("log", entry.getName());
        assertEquals("{\"log\":\"start\"},{\"log\":\"crash\"}", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        // Empty input yields null, not an empty archive.
        assertNull(new ZipCodec().compress(new byte[0]));

        encoder.write(CodecUtil.stringToBytes("say \"hi\" C:\\logs\nnext"));
        String json = new String(encoder.flush(null), StandardCharsets.UTF_8);
        // Wrapping the flushed text in brackets and parsing it checks that the quotes, the
        // backslash and the newline were escaped. Finding the new line at index 0 shows that
        // finish left none of the earlier lines behind.
        assertEquals("say \"hi\" C:\\logs\nnext", new JSONArray("[" + json + "]").getJSONObject(0).getString("log"));
    }
}
