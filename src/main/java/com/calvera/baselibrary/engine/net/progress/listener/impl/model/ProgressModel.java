/*
 * Carries the three values of one progress report from the transfer thread to the handler; all
 * fields are final, so a report cannot change once it is queued.
 */
package com.calvera.baselibrary.engine.net.progress.listener.impl.model;

import java.io.Serializable;

/**
 * 进度实体, the state of one progress report sent to the main thread
 */
public class ProgressModel implements Serializable {

    private final long currentBytes;

    private final long contentLength;

    private final boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
