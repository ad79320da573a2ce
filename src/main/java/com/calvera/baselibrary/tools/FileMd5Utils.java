/*
 * Computes a file's MD5 as a 32-character lowercase hex string, either on the calling thread or
 * asynchronously. The async path runs computeMd5 inside a task from TaskExecutor. It then posts
 * the callback through the static MainThreadExecutor, which wraps a Handler on the main Looper, so
 * the result arrives on the Android main thread. computeMd5 returns null for anything that is not
 * a regular file, or when hashing fails, and the callback receives that null as well.
 */
package com.calvera.baselibrary.tools;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.Executor;

/**
 * 文件MD5工具类
 *
 */

public final class FileMd5Utils {

    /**
     * 异步计算md5，结果在主线程回调
     *
     * @param file
     */
    public static void computeMd5Async(final File file, final Md5Callback callback) {
        TaskExecutor.newInstance(2).execute(new Runnable() {
            @Override
            public void run() {
                final String md5 = computeMd5(file);
                // Routing through the main-thread handler makes callback.onResult run on the UI
                // thread, after computeMd5Async has already returned.
                mainThreadExecutor.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(md5);
                    }
                });
            }
        });
    }

    /**
     * 计算文件的md5值
     *
     * @param file
     * @return
     */
    public static String computeMd5(File file) {
        String md5 = null;
        // Directories and missing paths fail isFile and return null without opening anything.
        if (file.isFile()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // Reads in 1024-byte chunks and passes only the len bytes actually read. A short
                // final read therefore does not hash stale bytes left in the buffer.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                // On a read error the stream is closed in the catch block.
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
                // md5 is still null at this point, so any failure yields null rather than a
                // partial digest.
                return md5;
            }
            // The signum 1 makes the digest positive. The result is zero-padded to 32 hex
            // characters; for example, a digest starting with 0x0a gives a string starting with "0a".
            BigInteger bigInt = new BigInteger(1, digest.digest());
            md5 = String.format("%032x", bigInt);
        }
        return md5;
    }

    /**
     * 回调
     */
    public interface Md5Callback {
        void onResult(String result);
    }

    /**
     * Created when the class loads. Looper.getMainLooper() is reachable from any thread, so the
     * first use may come from a background thread.
     */
    private static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor(new Handler(Looper.getMainLooper()));

    static final class MainThreadExecutor {
        final Executor executor;

        public MainThreadExecutor(final Handler handler) {
            this.executor = new Executor() {
                @Override
                public void execute(Runnable r) {
                    // Queues the runnable on the main looper; it runs in order with the other
                    // messages posted there.
                    handler.post(r);
                }
            };
        }
    }
}
