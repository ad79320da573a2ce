/*
 * Runs on the worker thread HomeActivity starts in onResume: it sleeps 500 ms, then posts a
 * ShowPopupRunnable to the UI thread, which calls the activity's checkUpdate.
 */
package com.calvera.home.ui;

final class DelayedRunnable implements Runnable {

    final HomeActivity activity;

    DelayedRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 延时0.5秒后回到主线程执行
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            // On interruption it only prints the trace and then posts the runnable at once,
            // without waiting.
            e.printStackTrace();
        }
        activity.runOnUiThread(new ShowPopupRunnable(this));
    }
}
