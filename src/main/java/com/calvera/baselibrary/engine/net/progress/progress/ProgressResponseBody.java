/*
 * Wraps an OkHttp response body so that reading it reports download progress to an optional
 * listener. Type and length are passed straight through from the wrapped body. The first call to
 * source() builds a counting source around the wrapped body's source, buffers it and caches it,
 * and later calls return that same buffered source. Each read adds the bytes received to a running
 * total and fires the listener, so progress only advances as fast as the caller consumes the
 * stream.
 */
package com.calvera.baselibrary.engine.net.progress.progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import com.calvera.baselibrary.engine.net.progress.listener.ProgressListener;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    //实际的待包装响应体
    private final ResponseBody responseBody;
    //进度回调接口
    private final ProgressListener progressListener;
    //包装完成的BufferedSource
    private BufferedSource bufferedSource;

    private ForwardingSource mForwardingSource;

    /**
     * 构造函数，赋值
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    /**
     * 重写调用实际的响应体的contentType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     */
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * 重写调用实际的响应体的source
     */
    @Override
    public BufferedSource source() {
        // Caching matters: handing out a second wrapper would start a new count at zero and read
        // the same underlying stream twice.
        if (bufferedSource == null) {
            //包装完成的BufferedSource
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 读取，回调进度接口
     */
    private Source source(Source source) {
        // When mForwardingSource is null, a new counting source is built; its running total lives
        // in that anonymous object.
        if (mForwardingSource != null) {
            return mForwardingSource.delegate();
        } else {
            return new ForwardingSource(source) {
                //当前读取字节长度
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // super.read returns -1 at end of stream, which is then counted as zero bytes.
                    long bytesRead = super.read(sink, byteCount);
                    //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    //回调，如果contentLength()不知道长度，会返回-1
                    if (progressListener != null) {
                        // The total is always the wrapped body's contentLength(), which is -1 when
                        // the length is unknown. The last flag is true only on the -1 read. For a
                        // 100-byte body read as 60, then 40, then end, the listener gets
                        // (60,100,false), (100,100,false) and (100,100,true).
                        progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
