package com.calvera.baselibrary.engine.net.okhttp.download;

import android.content.Context;

import com.calvera.baselibrary.db.DbManager;
import com.calvera.baselibrary.db.dao.DownloadEntityDao;
import com.calvera.baselibrary.engine.net.okhttp.request.OkHttpClientManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理
 * <p>
 * Runs download tasks, up to three at a time, and keeps their progress in the DOWNLOAD_ENTITY
 * table so a broken download resumes.
 */
public final class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private final Map<String, DownloadTask> runningTasks = new ConcurrentHashMap<>();

    private DownloadEntityDao dao;

    private DownloadManager() {
    }

    /**
     * Opens the table of download records; called once at start-up.
     */
    public static void init(Context context) {
        instance.dao = DbManager.getInstance().daoSession.downloadEntityDao;
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Starts the task, unless one with the same id is running already.
     */
    public void addDownloadTask(final DownloadTask task) {
        if (runningTasks.putIfAbsent(task.getId(), task) != null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.download(OkHttpClientManager.getInstance().getClient(), dao);
                } finally {
                    runningTasks.remove(task.getId());
                }
            }
        });
    }
}
