package com.calvera.baselibrary.engine.net.progress.helper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.calvera.baselibrary.engine.net.progress.listener.ProgressListener;
import com.calvera.baselibrary.engine.net.progress.progress.ProgressRequestBody;
import com.calvera.baselibrary.engine.net.progress.progress.ProgressResponseBody;

import java.io.IOException;

/**
 * Helper类，用于添加对OkHttpClient的上传/下载进度监听
 *
 */
public class ProgressHelper {

    /**
     * 响应拦截器添加进度监听
     *
     * @param httpClient       原始的httpClient
     * @param progressListener 进度监听
     * @return 添加了进度监听拦截器的httpClient
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient httpClient, final ProgressListener progressListener) {
        //clone 旧的okHttpClient, 添加拦截器
        OkHttpClient clone = httpClient.newBuilder().addNetworkInterceptor(new Interceptor() {

            // Each response gets its own wrapping body, but all share one listener, so concurrent
            // calls report through the same callback.
            @Override
            public Response intercept(Chain chain) throws IOException {
                //拦截
                Response originalResponse = chain.proceed(chain.request());
                //包装响应体并返回
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        }).build();
        // newBuilder leaves the passed client unchanged; only the returned copy reports download
        // progress, and it shares the original's connection pool and dispatcher.
        return clone;
    }

    /**
     * 请求包装类添加进度监听
     *
     * @param requestBody      请求包装对象
     * @param progressListener 进度监听
     * @return 包含进度监听的请求包装类
     */
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, final ProgressListener progressListener) {
        //包装请求体并返回
        return new ProgressRequestBody(requestBody, progressListener);
    }

}
