/*
 * Turns the callback-based UploadImageManager into an RxJava source. When the source is
 * subscribed, UploadOnSubscribe builds a task for the compressor's file, limited to the screen
 * size, and queues it. Success emits the JSONResultO once and then completes; failure ends the
 * stream with an error. ImageMapper then reads the emitted result as an Image.
 */
package com.calvera.membership.list.api;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.bind.net.JsonResultMapper;

/**
 * 上传图片
 */

public final class ImageUploader {

    /**
     * Reads the upload response body as the Image entity that the repository wraps for display.
     */
    public static final class ImageMapper extends JsonResultMapper {

        @Override
        protected Object map(JSONResultO result) {
            return result.getObject(Image.class);
        }
    }


    /**
     * Each subscription queues a new upload of the same file, so subscribing twice uploads twice.
     */
    public static final class UploadOnSubscribe implements ObservableOnSubscribe<JSONResultO> {

        private final ImageFileCompressor compressor;

        public UploadOnSubscribe(ImageFileCompressor compressor) {
            this.compressor = compressor;
        }

        @Override
        public void subscribe(final ObservableEmitter<JSONResultO> e) {
            // The screen width is passed as the maximum width and the screen height as the maximum
            // height.
            UploadImageTask task = new UploadImageTask.Builder().setFile(compressor.file).setMaxWidth(DisplayState.screenWidth)
                    .setMaxHeight(DisplayState.screenHeight).setNetResponseListener(new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO result) {
                            // Emits the result with onNext and then completes the stream.
                            e.onNext(result);
                            e.onComplete();
                        }

                        @Override
                        public void onFailed(JSONResultO result) {
                            // A failure reaches subscribers only as a DataException that carries
                            // the server's message, never as an onNext value.
                            e.onError(new DataException(result.getMessage()));
                        }
                    }).build();
            // subscribe returns as soon as the task is queued; emissions come later, from
            // whichever thread the manager calls the listener on.
            UploadImageManager.getInstance().addUploadImageTask(task);
        }

    }
}
