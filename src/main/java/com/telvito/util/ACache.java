package com.telvito.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Small key/value file cache kept in the app's cache directory ("ACache" folder): one file per key,
 * strings stored as UTF-8 text and objects with Java serialization. Because it lives in the cache
 * directory, clearing the app cache (DataCleanManager) empties it too.
 */
public class ACache {
    private static final String CACHE_DIR_NAME = "ACache";
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Synchronized so two threads cannot create two instances for the same directory.
     */
    public static synchronized ACache get(Context context) {
        // The application context is used, so the cached instance holds no activity.
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR_NAME);
        String key = dir.getAbsolutePath();
        ACache cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(key, cache);
        }
        return cache;
    }

    /**
     * Stores a string; a null value removes the key.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        // Write failures are only logged; put gives no result.
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Stores a serializable object; a null value removes the key.
     */
    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // A value that cannot be serialized leaves any earlier entry for the key in place.
            return;
        }
        write(key, bos.toByteArray());
    }

    /**
     * Returns the stored string, or null when the key is absent or unreadable.
     */
    public String getAsString(String key) {
        byte[] bytes = read(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Returns the stored object, or null when the key is absent or the data cannot be read back
     * (for example after the class changed).
     */
    public Object getAsObject(String key) {
        byte[] bytes = read(key);
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean remove(String key) {
        File file = fileFor(key);
        // True when there was no file; put ignores the result.
        return !file.exists() || file.delete();
    }

    private File fileFor(String key) {
        // Hash-based file names keep arbitrary keys valid as file names.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * Synchronized on the instance; since there is one instance per directory, reads and writes
     * are serialized within the process.
     */
    private synchronized void write(String key, byte[] bytes) {
        // The directory is created on first write; if that fails, the value is dropped silently.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        File file = fileFor(key);
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write leaves the previous entry unchanged.
            tmp.delete();
            return;
        }
        // Write then rename, so a reader never sees a half-written entry.
        if (file.exists()) {
            file.delete();
        }
        // The old file is already deleted by this point, so a failed rename leaves the key absent.
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileFor(key);
        // Missing entries, or a directory under that name, read as null.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
