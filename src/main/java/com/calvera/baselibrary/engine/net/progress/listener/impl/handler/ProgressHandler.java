/*
 * Main-thread Handler that turns progress messages into calls on a UIProgressListener through
 * three abstract hooks. A sender posts a Message whose what is UPDATE, START or FINISH and whose
 * obj is a ProgressModel. handleMessage unpacks the current byte count, total length and done
 * flag, and passes them with the listener to progress, start or finish. Subclasses decide what
 * each hook does with the listener.
 */
package com.calvera.baselibrary.engine.net.progress.listener.impl.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.engine.net.progress.listener.impl.model.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * 进度Handler
 *
 */

public abstract class ProgressHandler extends Handler {

    /**
     * Message codes read by handleMessage; a message with any other what goes to the base Handler.
     */
    public final static int UPDATE = 1;
    public final static int START = 2;
    public final static int FINISH = 3;

    /**
     * Held weakly so that a pending message does not keep the listener alive; once the listener
     * has been collected, progress messages are dropped silently.
     */
    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

    public ProgressHandler(UIProgressListener uiProgressListener) {
        // Bound to the main looper, so the hooks run on the UI thread whatever thread sends the
        // message.
        super(Looper.getMainLooper());
        mUIProgressListenerWeakReference = new WeakReference<>(uiProgressListener);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE:
                UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
                // A null obj would throw NullPointerException at the getters, and any other type
                // would throw ClassCastException at the cast, so senders must attach a
                // ProgressModel.
                if (uiProgressListener != null) {
                    //获取进度实体
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    long currentBytes = progressModel.getCurrentBytes();
                    long contentLength = progressModel.getContentLength();
                    boolean done = progressModel.isDone();
                    //回调抽象方法
                    progress(uiProgressListener, currentBytes, contentLength, done);
                }
                break;
            case START:
                uiProgressListener = mUIProgressListenerWeakReference.get();
                if (uiProgressListener != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    long currentBytes = progressModel.getCurrentBytes();
                    long contentLength = progressModel.getContentLength();
                    boolean done = progressModel.isDone();
                    start(uiProgressListener, currentBytes, contentLength, done);
                }
                break;
            case FINISH:
                uiProgressListener = mUIProgressListenerWeakReference.get();
                if (uiProgressListener != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    long currentBytes = progressModel.getCurrentBytes();
                    long contentLength = progressModel.getContentLength();
                    boolean done = progressModel.isDone();
                    finish(uiProgressListener, currentBytes, contentLength, done);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    public abstract void progress(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

    public abstract void start(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

    public abstract void finish(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);
}
