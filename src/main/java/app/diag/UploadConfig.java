package app.diag;

import java.io.ByteArrayOutputStream;

/**
 * One log cache and how it is uploaded: its folder, size, app version, key, the codec chain its
 * entries pass through, the batch being collected and the upload figures.
 */
public class UploadConfig {
    public String path;
    public int maxSize = 1024 * 1024;
    public String key;
    public int appVersion;
    public ChainedCodec codec = new ByteCodec();
    public Buffer buffer = new Buffer();
    public Stats stats = new Stats();

    /** The batch being collected. */
    public static class Buffer extends ByteArrayOutputStream {
        public void add(byte[] data) {
            write(data, 0, data.length);
        }

        /** The batch collected; the next batch starts empty. */
        @Override
        public synchronized byte[] toByteArray() {
            byte[] batch = super.toByteArray();
            reset();
            return batch;
        }
    }

    /**
     * Upload figures: whether uploads are on, and the bytes uploaded against a limit (none while
     * limit is Integer.MAX_VALUE).
     */
    public static class Stats {
        public boolean enabled = true;
        public boolean running;
        public int limit = Integer.MAX_VALUE;
        public int uploaded;

        public boolean isEnabled() {
            return enabled;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void recordUploaded(int bytes) {
            uploaded += bytes;
        }

        /** Bytes a batch may still take. */
        public int getRemaining() {
            return limit == Integer.MAX_VALUE ? limit : Math.max(0, limit - uploaded);
        }
    }
}
