/*
 * Runs one download on the worker thread that DownloadManager gives it. It reads the stored record
 * for its id to choose a start offset, asks the server for the rest of the file, and writes the
 * body into the file at that offset, saving the record about once per whole percent. At the end it
 * marks the record completed. Results leave only through progress, succeed and fail, each of which
 * updates the optional status-bar notification and then posts the listener call to the main
 * thread. A failure ends the run without marking the record completed, so a record still marked
 * downloading lets the next run with the same id and url resume.
 */
package com.calvera.baselibrary.engine.net.okhttp.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.calvera.baselibrary.db.dao.DownloadEntityDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载任务
 * <p>
 * Downloads {@code url} into {@code saveDirPath/fileName}, reporting progress to its listener on
 * the main thread and, when a notification is configured, in the status bar. A download that
 * broke off goes on from the bytes already in the file (an http Range request).
 */
public class DownloadTask {

    /** The file could not be written. */
    public static final int ERROR_STORAGE = 7;
    /** The server could not be reached or did not send the file. */
    public static final int ERROR_NETWORK = 8;

    /**
     * One channel shared by every task; on Android 8 and later it is created the first time any
     * task notifies, then reused.
     */
    private static final String CHANNEL_ID = "download";

    private final String id;
    private final String url;
    private final String saveDirPath;
    private final String fileName;
    private final DownloadTaskListener listener;
    private final Context notificationContext;
    private final String notificationTitle;
    private final int notificationIcon;

    /**
     * Bound to the main looper, so every listener call runs on the main thread in the order it was
     * posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadTask(Builder builder) {
        id = builder.id;
        url = builder.url;
        saveDirPath = builder.saveDirPath;
        fileName = builder.fileName;
        listener = builder.listener;
        // Only the application context is kept, so the task holds no activity while it runs; null
        // means no notification is shown.
        notificationContext = builder.notificationContext == null ? null : builder.notificationContext.getApplicationContext();
        notificationTitle = builder.notificationTitle;
        notificationIcon = builder.notificationIcon;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Runs the download on the calling (background) thread.
     */
    void download(OkHttpClient client, DownloadEntityDao dao) {
        File file = new File(saveDirPath, fileName);
        DownloadEntity entity = dao.load(id);
        long start = 0;
        // Resume only when the record is still downloading, was made for the same url, and the
        // file still holds at least the recorded bytes. For example, 500000 recorded and 520000 in
        // the file gives start 500000. In every other case start stays 0.
        if (entity != null && entity.getDownloadStatus() != null && entity.getDownloadStatus() == DownloadEntity.STATUS_DOWNLOADING
                && url.equals(entity.getUrl()) && file.length() >= entity.getCompletedSize()) {
            start = entity.getCompletedSize();
        }
        // A fresh record replaces the loaded one, with the total unknown (-1) until the response
        // tells it; it is first saved at the first percent step.
        entity = new DownloadEntity(id, -1L, start, url, saveDirPath, fileName, DownloadEntity.STATUS_DOWNLOADING);

        Request.Builder request = new Request.Builder().url(url);
        if (start > 0) {
            // An open-ended range asks for everything from byte start to the end of the file.
            request.header("Range", "bytes=" + start + "-");
        }
        Response response;
        try {
            response = client.newCall(request.build()).execute();
        } catch (IOException e) {
            fail(ERROR_NETWORK);
            return;
        }
        try {
            // Any non-2xx status ends the run as a network error before the file is opened.
            if (!response.isSuccessful()) {
                fail(ERROR_NETWORK);
                return;
            }
            // A server that ignores the Range header sends the whole file again.
            if (response.code() != 206) {
                // Writing then restarts at byte 0 and the old bytes are cut off, since the body is
                // the whole file.
                start = 0;
            }
            long length = response.body().contentLength();
            // The total counts the bytes kept plus those still to come: start 500000 with a
            // Content-Length of 1500000 gives 2000000; -1 when the server sends no length.
            long total = length < 0 ? -1 : start + length;
            entity.setToolSize(total);
            RandomAccessFile out;
            try {
                // Creates the save folder when it is missing; if that does not help, opening the
                // file throws and the run ends with ERROR_STORAGE.
                file.getParentFile().mkdirs();
                out = new RandomAccessFile(file, "rw");
                // setLength drops any bytes past the resume point (all of them when starting
                // over), and seek puts the next write right after the bytes kept.
                out.setLength(start);
                out.seek(start);
            } catch (IOException e) {
                fail(ERROR_STORAGE);
                return;
            }
            long completed = start;
            try {
                InputStream in = response.body().byteStream();
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                while (true) {
                    int count;
                    try {
                        count = in.read(buffer);
                    } catch (IOException e) {
                        fail(ERROR_NETWORK);
                        return;
                    }
                    if (count == -1) {
                        break;
                    }
                    try {
                        out.write(buffer, 0, count);
                    } catch (IOException e) {
                        fail(ERROR_STORAGE);
                        return;
                    }
                    completed += count;
                    // Example: 860000 of 2000000 bytes gives 43. With an unknown total the percent
                    // stays 0, so after the first chunk nothing more is reported or saved until
                    // the end.
                    int percent = total > 0 ? (int) (completed * 100 / total) : 0;
                    // Reported, and recorded for a later resume, once per whole percent.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        entity.setCompletedSize(completed);
                        // The saved size counts only bytes already written, so a later resume
                        // never starts past the data in the file.
                        dao.insertOrReplace(entity);
                        progress(completed, total, percent);
                    }
                }
            } finally {
                try {
                    // An error on close is dropped so that the outcome already reached, success or
                    // a reported failure, stands.
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Saved as completed so that the next run with this id starts from byte 0 instead of
            // resuming.
            entity.setCompletedSize(completed);
            entity.setDownloadStatus(DownloadEntity.STATUS_COMPLETED);
            dao.insertOrReplace(entity);
            succeed(file);
        } finally {
            // Closes the response on every path after the call, including each early return.
            response.close();
        }
    }

    private void progress(final long completed, final long total, final int percent) {
        // The notification is updated on the worker thread; only the listener call moves to the
        // main thread.
        notify(percent, percent + "%");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloading(DownloadTask.this, completed, total, String.valueOf(percent));
                }
            }
        });
    }

    private void succeed(final File file) {
        // A percent of -1 replaces the progress bar of the same notification with the final text.
        notify(-1, "下载完成");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadSuccess(DownloadTask.this, file);
                }
            }
        });
    }

    private void fail(final int errorCode) {
        // Shown before the listener hears of the error, whether the network or the storage failed.
        notify(-1, "下载失败");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(DownloadTask.this, errorCode);
                }
            }
        });
    }

    /**
     * Shows the state in the status bar when a notification is configured; a percent of -1 shows
     * the text without a progress bar.
     */
    private void notify(int percent, String text) {
        if (notificationContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) notificationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later show nothing for a channel that does not exist, so it is created
        // before the first notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationContext, CHANNEL_ID)
                .setSmallIcon(notificationIcon)
                .setContentTitle(notificationTitle)
                .setContentText(text)
                .setOnlyAlertOnce(true);
        if (percent >= 0) {
            builder.setProgress(100, percent, false);
        }
        // The id's hash is the notification id, so each update of this task replaces one
        // notification; two ids with equal hashes share it.
        manager.notify(id.hashCode(), builder.build());
    }

    /**
     * No value is checked here: build copies the fields as they stand, and the notification stays
     * off unless setNotificationConfig was called.
     */
    public static class Builder {

        private String id;
        private String url;
        private String saveDirPath;
        private String fileName;
        private DownloadTaskListener listener;
        private Context notificationContext;
        private String notificationTitle;
        private int notificationIcon;

        /**
         * The download's key: adding a task while one with the same id runs does nothing.
         */
        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSaveDirPath(String saveDirPath) {
            this.saveDirPath = saveDirPath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setListener(DownloadTaskListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Shows the download in the status bar under the title, with the small icon given.
         */
        public Builder setNotificationConfig(Context context, String title, int icon) {
            // Any context will do; the task keeps only its application context.
            this.notificationContext = context;
            this.notificationTitle = title;
            this.notificationIcon = icon;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
