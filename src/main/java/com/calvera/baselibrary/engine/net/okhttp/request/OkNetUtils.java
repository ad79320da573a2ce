/*
 * Static helpers that make synchronous HTTP calls on the calling thread over one shared
 * OkHttpClient. init must run first: it stores the cache folder name and the persistent cookie
 * jar. getOkHttpClient reads both when it first configures the shared builder. Each
 * getOkHttpClient call may attach a 10 MB disk cache and then passes the builder to
 * OkHttpClientManager. get and post repeat a call while the reply is a redirect status, then turn
 * a NetErrorUtils error status into an IOException.
 */
package com.calvera.baselibrary.engine.net.okhttp.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.engine.net.cookie.ClearableCookieJar;
import com.calvera.baselibrary.engine.net.cookie.PersistentCookieJar;
import com.calvera.baselibrary.engine.net.cookie.SetCookieCache;
import com.calvera.baselibrary.engine.net.cookie.SharedPrefsCookiePersistor;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 调用Utils
 */
public class OkNetUtils {

    /**
     * Media type of post bodies; the network interceptor also writes this value as every
     * response's Content-Type.
     */
    public static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Configured only on the first getOkHttpClient call and reused afterwards; this is the builder
     * that OkHttpClientManager receives.
     */
    private static OkHttpClient.Builder builder;
    private static Cache mCache;
    private static String cacheFileName;
    private static ClearableCookieJar cookieJar;

    /**
     * Must precede the first getOkHttpClient call, because cookieJar is read only while the shared
     * builder is being created; a jar set afterwards is never used.
     */
    public static void init(Context context, String cacheFileHead) {

        cacheFileName = cacheFileHead;

        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context.getApplicationContext()));
        getOkHttpClient();
    }

    public static OkHttpClient getOkHttpClient() {
        if (null == builder) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);
            // ConnectionPool(10, 10, MINUTES) keeps up to 10 idle connections, each for up to 10
            // minutes.
            clientBuilder.cookieJar(cookieJar)
                    .connectionPool(new ConnectionPool(10, 10, TimeUnit.MINUTES))
                    .retryOnConnectionFailure(true)
                    .addNetworkInterceptor(new Interceptor() {
                        // As a network interceptor it runs before the response reaches the cache
                        // or callers, so each response is labelled UTF-8 JSON whatever the server
                        // sent.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            return response.newBuilder()
                                    .header("Content-Type", "application/json; charset=utf-8")
                                    .build();
                        }
                    })
                    .addInterceptor(new LoggerInterceptor("NetInterceptor", true))
                    .followRedirects(true)
                    .followSslRedirects(true);
            builder = clientBuilder;
        }

        // The permission check repeats on every call until a cache exists, so requests run
        // uncached until WRITE_EXTERNAL_STORAGE is granted.
        if (null == mCache) {
            if (ContextCompat.checkSelfPermission(BaseApplicationLib.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // For example, with cacheFileHead "app" the cache folder is <cacheDir>/app/tmp/.
                File cacheFile = new File(BaseApplicationLib.getInstance().getCacheDir().getAbsolutePath() + File.separator + cacheFileName + "/tmp/");
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
                // 10 * 1024 * 1024 = 10,485,760 bytes is the cache's size limit.
                mCache = new Cache(cacheFile, 10 * 1024 * 1024);
            }
        }
        if (null != mCache) {
            builder.cache(mCache);
        }
        // Once the manager exists, this returns its existing client and the builder argument has
        // no effect.
        return OkHttpClientManager.getInstance(builder).getClient();
    }

    public static String get(String url) throws IOException {
        OkHttpClient mTempClient = getOkHttpClient();
        Request mReq = new Request.Builder().url(url).get().build();
        Call mCall = mTempClient.newCall(mReq);
        Response mResponse;
        try {
            mResponse = mCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            // A host that cannot be resolved gets a short message; any other failure is wrapped,
            // keeping the original exception as its cause.
            if (null != e.getMessage() && e.getMessage().contains("No address associated with hostname")) {
                throw new IOException("域名错误!");
            } else {
                throw new IOException(e);
            }
        }
        // code holds the first response's status, and the error check below uses that value. The
        // loop reissues the same request while the reply is 3xx, at most 5 extra times. Each
        // discarded response is closed first, and IOExceptions from these repeats propagate
        // unwrapped.
        int times = 0;
        int MAX_TIMES = 5;
        int code = mResponse.code();
        while (mResponse.code() / 100 == 3 && times < MAX_TIMES) {
            mResponse.close();
            mCall = mTempClient.newCall(mReq);
            mResponse = mCall.execute();
            times++;
        }
        // For an error status such as 404, the response is closed and the mapped message is
        // thrown; for other codes the body is read.
        String errorMsg = NetErrorUtils.getErrorMessage(code);
        if (null != errorMsg) {
            mResponse.close();
            throw new IOException(errorMsg);
        }
        // string() reads the whole body into memory and closes the response.
        return mResponse.body().string();
    }

    public static String post(String url, String paramJson) throws IOException {
        OkHttpClient mTempClient = getOkHttpClient();
        Request.Builder builder = new Request.Builder().url(url);
        // A null parameter becomes an empty JSON-typed body.
        paramJson = null == paramJson ? "" : paramJson;
        RequestBody requestBody = RequestBody.create(JSON, paramJson);
        builder.post(requestBody);
        return getResponseBody(mTempClient, builder.build());
    }

    /**
     * Sends post's requests; besides get's handling, it turns a SocketTimeoutException without a
     * message into one with a timeout text.
     */
    public static String getResponseBody(OkHttpClient mTempClient, Request mReq) throws IOException {
        Call mCall = mTempClient.newCall(mReq);
        Response mResponse;
        try {
            mResponse = mCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            if (e instanceof SocketTimeoutException && null == e.getMessage()) {
                throw new SocketTimeoutException("连接超时");
            } else if (null != e.getMessage() && e.getMessage().contains("No address associated with hostname")) {
                throw new IOException("域名错误!");
            } else {
                throw new IOException(e);
            }
        }
        // Same redirect repeat as get: at most 5 extra calls while the status is 3xx, with the
        // error check based on the first response's code.
        int times = 0;
        int MAX_TIMES = 5;
        int code = mResponse.code();
        while (mResponse.code() / 100 == 3 && times < MAX_TIMES) {
            mResponse.close();
            mCall = mTempClient.newCall(mReq);
            mResponse = mCall.execute();
            times++;
        }
        // An error status closes the response and throws its message; otherwise the body is
        // returned as a string, which also closes the response.
        String errorMsg = NetErrorUtils.getErrorMessage(code);
        if (null != errorMsg) {
            mResponse.close();
            throw new IOException(errorMsg);
        }
        return mResponse.body().string();
    }
}
