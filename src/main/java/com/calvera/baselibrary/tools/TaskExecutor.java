/*
 * Runs submitted tasks on a private fixed-size pool of daemon threads, named by pool and thread
 * sequence numbers. Tasks beyond the thread count wait in an unbounded queue. All threads,
 * including core ones, exit after 30 idle seconds and are created again on the next task.
 */
package com.calvera.baselibrary.tools;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务执行器：固定线程数，空闲 30 秒后线程退出，任务多时排队
 */

public final class TaskExecutor implements Executor {

    /**
     * Shared by all instances, so each pool gets a distinct id in its thread names; for example,
     * the second pool's first thread is named task-2-1.
     */
    private static final AtomicInteger poolCount = new AtomicInteger();

    private final ThreadPoolExecutor pool;

    private TaskExecutor(int threadCount) {
        final int poolId = poolCount.incrementAndGet();
        pool = new ThreadPoolExecutor(threadCount, threadCount, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger();

            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread thread = new Thread(r, "task-" + poolId + "-" + threadCount.incrementAndGet());
                // Daemon threads do not keep the JVM alive, so tasks still queued or running when
                // the process exits are not waited for.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Core size equals maximum size here, so without this the threads would never time out;
        // with it the pool can shrink to zero threads when idle.
        pool.allowCoreThreadTimeOut(true);
    }

    /**
     * @param threadCount 最多同时运行的任务数
     */
    public static TaskExecutor newInstance(int threadCount) {
        // Values below 1 are raised to 1, because a maximum pool size of 0 would make the
        // ThreadPoolExecutor constructor throw.
        return new TaskExecutor(Math.max(1, threadCount));
    }

    @Override
    public void execute(@NonNull Runnable task) {
        pool.execute(task);
    }
}
