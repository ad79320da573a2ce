/*
 * Posted to the UI thread by DelayedRunnable after its delay; it calls checkUpdate on that
 * runnable's activity.
 */
package com.calvera.home.ui;

final class ShowPopupRunnable implements Runnable {

    final DelayedRunnable delayedRunnable;

    ShowPopupRunnable(DelayedRunnable delayedRunnable) {
        this.delayedRunnable = delayedRunnable;
    }

    @Override
    public final void run() {
        delayedRunnable.activity.checkUpdate();
    }
}
