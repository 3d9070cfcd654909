/*
 * Stand-in for SVGAPlayer-Android's SVGAParser (com.opensource.svgaplayer, JitPack only, not
 * served on Maven Central), written from the app's callers. The SVGA format is not decoded: the
 * source is read in full on a background thread, and the completion gets a plain SVGAVideoEntity
 * when it could be read, or onError when it could not. Both are reported on the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final String TAG = "SVGAParser";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context != null && context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /** Reads the named file from the app's assets. */
    public void decodeFromAssets(final String name, final ParseCompletion callback, PlayCallback playCallback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = mContext.getAssets().open(name)) {
                    readAll(in);
                    complete(callback, new SVGAVideoEntity());
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "decodeFromAssets " + name + ": " + e);
                    fail(callback);
                }
            }
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    /**
     * Reads the stream; closes it afterwards when closeInputStream is true. cacheKey and alias
     * only name the source (no cache is kept).
     */
    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey,
                                      final ParseCompletion callback, final boolean closeInputStream,
                                      PlayCallback playCallback, String alias) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    readAll(inputStream);
                    complete(callback, new SVGAVideoEntity());
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "decodeFromInputStream " + cacheKey + ": " + e);
                    fail(callback);
                } finally {
                    if (closeInputStream && inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                            // nothing left to do with a stream that will not close
                        }
                    }
                }
            }
        });
    }

    /** Reads the source to its end, so unreadable input fails here. */
    private static void readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no input stream");
        }
        byte[] buffer = new byte[8192];
        while (in.read(buffer) != -1) {
            // only checking that the data can be read
        }
    }

    private void complete(final ParseCompletion callback, final SVGAVideoEntity entity) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(entity);
            }
        });
    }

    private void fail(final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Receives the audio files of an animation in the real player; the app only passes null. */
    public interface PlayCallback {
    }
}
