/*
 * Turns each onProgress call, made on the transfer thread, into one to three messages for a
 * ProgressHandler that was given this listener. The handler's three overrides route those messages
 * back to onUIStart, onUIProgress and onUIFinish. The first call sends START before UPDATE, and a
 * call with done set sends FINISH after UPDATE, so a subclass sees the start, then the updates,
 * then the finish, in that order.
 */
package com.calvera.baselibrary.engine.net.progress.listener.impl;

import android.os.Message;

import com.calvera.baselibrary.engine.net.progress.listener.ProgressListener;
import com.calvera.baselibrary.engine.net.progress.listener.impl.handler.ProgressHandler;
import com.calvera.baselibrary.engine.net.progress.listener.impl.model.ProgressModel;

/**
 * 主线程进度监听
 * <p>
 * Takes the progress reports of a transfer on its own thread and calls {@link #onUIProgress} with
 * them on the main thread; the first report also goes to {@link #onUIStart}, the last (done) one
 * to {@link #onUIFinish}.
 */
public abstract class UIProgressListener implements ProgressListener {

    /**
     * Set by the first report and never reset, so a listener reused for a second transfer gets no
     * second start call.
     */
    private boolean started;

    private final ProgressHandler handler = new ProgressHandler(this) {
        @Override
        public void progress(UIProgressListener listener, long currentBytes, long contentLength, boolean done) {
            listener.onUIProgress(currentBytes, contentLength, done);
        }

        @Override
        public void start(UIProgressListener listener, long currentBytes, long contentLength, boolean done) {
            listener.onUIStart(currentBytes, contentLength, done);
        }

        @Override
        public void finish(UIProgressListener listener, long currentBytes, long contentLength, boolean done) {
            listener.onUIFinish(currentBytes, contentLength, done);
        }
    };

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        if (!started) {
            started = true;
            send(ProgressHandler.START, currentBytes, contentLength, done);
        }
        send(ProgressHandler.UPDATE, currentBytes, contentLength, done);
        if (done) {
            send(ProgressHandler.FINISH, currentBytes, contentLength, done);
        }
    }

    private void send(int what, long currentBytes, long contentLength, boolean done) {
        // Message.obtain takes a pooled message; each message carries its own ProgressModel, so a
        // later report cannot overwrite the values of one still queued.
        Message message = Message.obtain(handler, what, new ProgressModel(currentBytes, contentLength, done));
        handler.sendMessage(message);
    }

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    public void onUIStart(long currentBytes, long contentLength, boolean done) {
    }

    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
    }
}
