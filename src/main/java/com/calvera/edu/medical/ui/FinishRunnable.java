/*
 * Finishes the check activity held by the given observer; SchoolCheckObserver posts it 300 ms
 * after launching the main screen.
 */
package com.calvera.edu.medical.ui;

final class FinishRunnable implements Runnable {

    final SchoolCheckObserver schoolCheckObserver;

    FinishRunnable(SchoolCheckObserver schoolCheckObserver) {
        this.schoolCheckObserver = schoolCheckObserver;
    }

    @Override
    public final void run() {
        schoolCheckObserver.activity.finish();
    }

}
