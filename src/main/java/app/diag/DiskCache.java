package app.diag;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A cache of entries on disk, one file per value ("name.0", "name.1", ...) in its folder. An edit
 * writes beside the entry and takes its place on commit; while the files pass maxSize, the least
 * recently used entries go. The folder's "version" file holds the app version its entries belong
 * to; setting another version drops them.
 */
public final class DiskCache implements Closeable {

    private static final Pattern NAME = Pattern.compile("[a-zA-Z0-9_-]{1,120}");
    private static final Pattern VALUE_FILE = Pattern.compile("([a-zA-Z0-9_-]{1,120})\\.(\\d+)");
    private static final String VERSION_FILE = "version";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /** Entry name to the size of its files, least recently used first. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long size;
    private int version;
    private boolean closed;

    private DiskCache(File directory, int version, int valueCount, long maxSize) {
        this.directory = directory;
        this.version = version;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory (made if missing), with the entries already there, oldest
     * first. appVersion is the version of a folder that records none.
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot make " + directory);
        }
        DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize);
        File versionFile = new File(directory, VERSION_FILE);
        if (versionFile.exists()) {
            cache.version = Integer.parseInt(new String(Files.readAllBytes(versionFile.toPath()), StandardCharsets.UTF_8).trim());
        }
        File[] files = directory.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            Matcher matcher = VALUE_FILE.matcher(file.getName());
            if (matcher.matches() && Integer.parseInt(matcher.group(2)) < valueCount) {
                Long old = cache.entries.get(matcher.group(1));
                cache.entries.put(matcher.group(1), (old == null ? 0 : old) + file.length());
                cache.size += file.length();
            } else if (file.getName().contains(".tmp")) {
                file.delete();
            }
        }
        cache.trimToSize();
        return cache;
    }

    public File getDirectory() {
        return directory;
    }

    /** Sets the app version of the entries; on a change, the entries of the old one go. */
    public synchronized void setVersion(int appVersion) throws IOException {
        checkOpen();
        if (appVersion != version) {
            for (String name : new ArrayList<>(entries.keySet())) {
                remove(name);
            }
        }
        version = appVersion;
        Files.write(new File(directory, VERSION_FILE).toPath(), String.valueOf(appVersion).getBytes(StandardCharsets.UTF_8));
    }

    /** A new value for the entry, written beside it until commit. */
    public synchronized Editor edit(String name) {
        checkOpen();
        checkName(name);
        return new Editor(name);
    }

    /** The entry's values to read, or null when it has none. */
    public synchronized Snapshot get(String name) {
        checkOpen();
        checkName(name);
        if (!entries.containsKey(name)) {
            return null;
        }
        return new Snapshot(name);
    }

    /** Deletes the entry's files; false when there was no entry. */
    public synchronized boolean remove(String name) {
        checkOpen();
        checkName(name);
        Long removed = entries.remove(name);
        for (int i = 0; i < valueCount; i++) {
            new File(directory, name + "." + i).delete();
        }
        if (removed == null) {
            return false;
        }
        size -= removed;
        return true;
    }

    /** Deletes every entry, then closes the cache. */
    public synchronized void clear() {
        checkOpen();
        for (String name : new ArrayList<>(entries.keySet())) {
            remove(name);
        }
        closed = true;
    }

    /** Brings the files down to maxSize. */
    public synchronized void flush() {
        checkOpen();
        trimToSize();
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            trimToSize();
            closed = true;
        }
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> eldest = entries.entrySet().iterator();
        while (size > maxSize && eldest.hasNext()) {
            Map.Entry<String, Long> entry = eldest.next();
            for (int i = 0; i < valueCount; i++) {
                new File(directory, entry.getKey() + "." + i).delete();
            }
            size -= entry.getValue();
            eldest.remove();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private static void checkName(String name) {
        if (name == null || !NAME.matcher(name).matches()) {
            throw new IllegalArgumentException("entry names are 1 to 120 of [a-zA-Z0-9_-]: " + name);
        }
    }

    private synchronized void committed(String name, List<File> written) throws IOException {
        checkOpen();
        long entrySize = 0;
        for (int i = 0; i < valueCount; i++) {
            File tmp = new File(directory, name + ".tmp" + i);
            File value = new File(directory, name + "." + i);
            if (written.contains(tmp)) {
                if (!tmp.renameTo(value)) {
                    throw new IOException("cannot commit " + value);
                }
            }
            entrySize += value.length();
        }
        Long old = entries.put(name, entrySize);
        size += entrySize - (old == null ? 0 : old);
        trimToSize();
    }

    public final class Editor {
        private final String name;
        private final List<File> written = new ArrayList<>();

        private Editor(String name) {
            this.name = name;
        }

        /** Writes the value at index; it replaces the entry's value on commit. */
        public OutputStream newOutputStream(int index) throws IOException {
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("no value " + index);
            }
            File tmp = new File(directory, name + ".tmp" + index);
            written.add(tmp);
            return new FileOutputStream(tmp);
        }

        public void commit() throws IOException {
            committed(name, written);
        }
    }

    public final class Snapshot implements Closeable {
        private final String name;
        private final List<InputStream> streams = new ArrayList<>();

        private Snapshot(String name) {
            this.name = name;
        }

        /** The value at index, or null when the entry has none there. */
        public InputStream getInputStream(int index) throws IOException {
            File value = new File(directory, name + "." + index);
            if (index >= valueCount || !value.exists()) {
                return null;
            }
            InputStream stream = new FileInputStream(value);
            streams.add(stream);
            return stream;
        }

        @Override
        public void close() {
            for (InputStream stream : streams) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
