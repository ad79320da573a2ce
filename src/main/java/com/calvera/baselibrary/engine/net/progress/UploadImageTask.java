/*
 * Describes one image upload job, either a single file or a list, configured through the nested
 * Builder and started by upload(). Each path compresses the source images on a new thread into a
 * compress folder under the manager's temp path, then switches to the main thread and hands the
 * compressed copies to PostEngine. When the upload callback arrives, the compressed copies are
 * deleted, the compress folder is removed if possible, and the outcome is passed to the optional
 * response listener. Progress goes through the UIProgressListener passed along to PostEngine.
 */
package com.calvera.baselibrary.engine.net.progress;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.tools.Md5Utils;
import com.calvera.baselibrary.tools.compress.BitmapCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片任务
 *
 */

public class UploadImageTask {

    /**
     * Shared with the Builder, not copied: every getter reads it, so setter calls made on that
     * Builder after build() change this task too.
     */
    private Builder mBuilder;
    private String cachePath;
    private String compressPath;

    /**
     * Reads the temp path once here. A temp path of "/cache/" gives cachePath "/cache/upload/" and
     * compressPath "/cache/upload/compress/". The path is joined as is, so it needs a trailing
     * separator, and a later initImageTempPath call does not affect tasks already built.
     */
    private UploadImageTask(Builder builder) {
        this.mBuilder = builder;
        cachePath = UploadImageManager.getInstance().getImageTempPath() + "upload/";
        compressPath = cachePath + "compress/";
    }

    /**
     * 是否批量上传
     *
     * @return true:批量 false:单个
     */
    public boolean isMultiple() {
        // Set by whichever of setFile or setFileList was called last on the Builder; false when
        // neither was called.
        return mBuilder.mMultiple;
    }

    /**
     * 获取上传的图片文件
     *
     * @return 图片文件
     */
    public File getFile() {
        return mBuilder.mFile;
    }

    /**
     * 获取上传的图片文件
     *
     * @return 图片文件
     */
    public List<File> getFileList() {
        return mBuilder.mFileList;
    }

    /**
     * 压缩时的最大宽度
     *
     * @return 最大宽度
     */
    public int getMaxWidth() {
        return mBuilder.mMaxWidth;
    }

    /**
     * 压缩时的最大高度
     *
     * @return 最大高度
     */
    public int getMaxHeight() {
        return mBuilder.mMaxHeight;
    }

    /**
     * 压缩时的最大字节数
     *
     * @return 最大字节数
     */
    public int getMaxByteSize() {
        return mBuilder.mMaxByteSize;
    }

    /**
     * 进度监听
     *
     * @return 进度监听
     */
    public UIProgressListener getUIProgressListener() {
        return mBuilder.mUIProgressListener;
    }

    /**
     * 网络响应监听
     *
     * @return 网络响应监听
     */
    public NetResponseListener getResponseListener() {
        return mBuilder.mResponseListener;
    }

    /**
     * 上传
     */
    protected void upload() {
        // Returns at once: compression and upload run asynchronously, and results arrive on the
        // main thread through the response listener. Called by
        // UploadImageManager.addUploadImageTask.
        if (isMultiple()) {
            uploadImages();
        } else {
            uploadImage();
        }
    }

    /**
     * The compressed copy is named by the MD5 of the source's absolute path plus its extension,
     * e.g. "/a/photo.jpg" becomes compressPath + md5("/a/photo.jpg") + ".jpg". The same source
     * path always maps to the same target. A name without a dot gets no extension.
     */
    private String getTargetPath(File originalFile) {
        String fileName = originalFile.getName();
        //文件扩展名
        int dotIndex = fileName.lastIndexOf(".");
        // lastIndexOf keeps only the final suffix, so "a.tar.gz" gives ".gz". A name such as
        // ".hidden" has dotIndex 0, so its whole name is used as the extension.
        String fileExtension = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
        //文件名称 MD5值
        final String targetFileName = Md5Utils.md5(originalFile.getAbsolutePath(), "UTF-8") + fileExtension;
        return compressPath + targetFileName;
    }

    /**
     * 上传单个图片
     */
    private void uploadImage() {
        // getFile() must be non-null, since RxJava 2 rejects a null item in just() by throwing
        // before anything is scheduled. The single item means onNext runs at most once.
        Observable.just(getFile())
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) {
                        // Runs on the thread created by subscribeOn(Schedulers.newThread()).
                        // getTargetPath is called twice but returns the same string both times,
                        // because it depends only on the source path. An exception thrown here
                        // goes to onError instead of onNext.
                        BitmapCompressor.compressToFile(file.getAbsolutePath(), getTargetPath(file), getMaxWidth(), getMaxHeight(), getMaxByteSize());
                        return new File(getTargetPath(file));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final File file) {
                        // Runs on the main thread because of observeOn. The compressed copy is
                        // sent with media type "image/png" and the task's progress listener.
                        PostEngine.uploadFile(file, MediaType.parse("image/png"), getUIProgressListener(), new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO resultO) {
                                // The compressed copy is removed first so that the compress folder
                                // can be empty; File.delete removes a folder only when it has no
                                // entries.
                                file.delete();
                                File temFile = new File(compressPath);
                                if (temFile.exists()) {
                                    temFile.delete();
                                }
                                // The response listener is optional; without one, the result is
                                // dropped after cleanup.
                                if (getResponseListener() != null) {
                                    getResponseListener().onSuccess(resultO);
                                }
                            }

                            @Override
                            public void onFailed(JSONResultO errorResultO) {
                                // Failure cleans up the same way as success before passing on the
                                // error result.
                                file.delete();
                                File temFile = new File(compressPath);
                                if (temFile.exists()) {
                                    temFile.delete();
                                }
                                if (getResponseListener() != null) {
                                    getResponseListener().onFailed(errorResultO);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Reached when compression throws, so no upload has started. The failure
                        // is reported with code "-3" and the exception message, which may be null.
                        File temFile = new File(compressPath);
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        if (getResponseListener() != null) {
                            getResponseListener().onFailed(new JSONResultO("-3", throwable.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs right after onNext has started the upload, not after the upload
                        // finishes, so the upload callbacks above may still be pending here.
                        File temFile = new File(compressPath);
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                    }
                });
    }

    /**
     * 上传图片集合
     */
    private void uploadImages() {
        // A null list throws NullPointerException here, on the caller's thread. An empty list
        // emits nothing, so onComplete uploads an empty temFiles list.
        Observable.fromArray(getFileList().toArray(new File[getFileList().size()]))
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) {
                        // Each file is compressed in list order on the one new thread, one after
                        // another.
                        BitmapCompressor.compressToFile(file.getAbsolutePath(), getTargetPath(file), getMaxWidth(), getMaxHeight(), getMaxByteSize());
                        return new File(getTargetPath(file));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    // Collects the compressed copies for this subscription. It is touched only on
                    // the main thread, since observeOn delivers onNext and onComplete there.
                    List<File> temFiles = new ArrayList<>();

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(File file) {
                        // Nothing is uploaded per file; all copies are sent together once the
                        // stream completes.
                        temFiles.add(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any compression exception ends the stream, so onComplete never runs and
                        // no upload starts; the listener gets code "-3".
                        File temFile = new File(compressPath);
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        if (getResponseListener() != null) {
                            getResponseListener().onFailed(new JSONResultO("-3", throwable.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A single uploadFiles call sends every compressed copy; for example,
                        // three source images lead to one call carrying three files.
                        PostEngine.uploadFiles(temFiles, MediaType.parse("image/png"), getUIProgressListener(), new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO resultO) {
                                // Every copy is deleted before the folder, so the folder delete
                                // can succeed.
                                for (File compressedFile : temFiles) {
                                    compressedFile.delete();
                                }
                                File temFile = new File(compressPath);
                                if (temFile.exists()) {
                                    temFile.delete();
                                }
                                if (getResponseListener() != null) {
                                    getResponseListener().onSuccess(resultO);
                                }
                            }

                            @Override
                            public void onFailed(JSONResultO errorResultO) {
                                for (File compressedFile : temFiles) {
                                    compressedFile.delete();
                                }
                                File temFile = new File(compressPath);
                                if (temFile.exists()) {
                                    temFile.delete();
                                }
                                if (getResponseListener() != null) {
                                    getResponseListener().onFailed(errorResultO);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Fields that are not set keep Java defaults: no files, width and height 0, no listeners.
     * mMaxByteSize starts at 1024 * 1024 = 1048576 bytes.
     */
    public static class Builder {

        /**
         * 是否批量上传
         */
        private boolean mMultiple;
        /**
         * 要上传的文件
         */
        private File mFile;
        /**
         * 要上传的文件集合
         */
        private List<File> mFileList;
        /**
         * 压缩允许最大宽度（像素）
         */
        private int mMaxWidth;
        /**
         * 压缩允许最大高度（像素）
         */
        private int mMaxHeight;
        /**
         * 压缩允许最大字节数，默认1M（字节）
         */
        private int mMaxByteSize = 1024 * 1024;
        /**
         * 上传进度监听
         */
        private UIProgressListener mUIProgressListener;
        /**
         * 网络响应监听
         */
        private NetResponseListener mResponseListener;

        /**
         * 单个文件
         *
         * @param file 文件
         * @return that
         */
        public Builder setFile(File file) {
            // setFile and setFileList leave each other's field untouched; only mMultiple, set by
            // the later call, decides which one upload() uses.
            mFile = file;
            mMultiple = false;
            return this;
        }

        /**
         * 多个图片
         *
         * @param fileList 文件集合
         * @return that
         */
        public Builder setFileList(List<File> fileList) {
            mFileList = fileList;
            mMultiple = true;
            return this;
        }

        /**
         * 设置压缩时，允许最大宽度
         *
         * @param maxWidth 最大宽度（像素）
         * @return that
         */
        public Builder setMaxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
            return this;
        }

        /**
         * 设置压缩时，允许最大高度
         *
         * @param maxHeight 最大高度（像素）
         * @return that
         */
        public Builder setMaxHeight(int maxHeight) {
            mMaxHeight = maxHeight;
            return this;
        }

        /**
         * 设置压缩时，允许最大字节数
         *
         * @param maxByteSize 允许最大字节数
         * @return that
         */
        public Builder setMaxByteSize(int maxByteSize) {
            mMaxByteSize = maxByteSize;
            return this;
        }

        /**
         * 进度监听
         *
         * @param uiProgressListener 进度监听
         * @return that
         */
        public Builder setUIProgressListener(UIProgressListener uiProgressListener) {
            mUIProgressListener = uiProgressListener;
            return this;
        }

        /**
         * 网络响应监听
         *
         * @param responseListener 网络响应监听
         * @return that
         */
        public Builder setNetResponseListener(NetResponseListener responseListener) {
            mResponseListener = responseListener;
            return this;
        }

        /**
         * 创建对象
         */
        public UploadImageTask build() {
            // The Builder itself is passed, not a copy, and the temp path is read now, so
            // initImageTempPath must already have run.
            return new UploadImageTask(this);
        }
    }
}
