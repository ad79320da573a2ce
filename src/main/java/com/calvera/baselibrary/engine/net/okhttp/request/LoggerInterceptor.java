package com.calvera.baselibrary.engine.net.okhttp.request;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络日志拦截器
 * <p>
 * Logs each request's method, url and json body and, when showResponse is set, the reply's status and
 * body (read from a copy, so the caller still gets the whole body).
 */
public class LoggerInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;

    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder log = new StringBuilder(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        // Only json bodies are copied: an upload body reports progress as it is written.
        if (body != null && body.contentType() != null && "json".equals(body.contentType().subtype())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log.append('\n').append(buffer.readUtf8());
        }
        Log.d(tag, log.toString());
        Response response = chain.proceed(request);
        if (showResponse) {
            Log.d(tag, response.code() + " " + request.url() + '\n' + response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }
}
