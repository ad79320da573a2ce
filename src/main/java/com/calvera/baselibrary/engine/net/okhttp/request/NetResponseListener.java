package com.calvera.baselibrary.engine.net.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.json.JsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class NetResponseListener {

    public abstract void onSuccess(JSONResultO jsonResultO);

    public abstract void onFailed(JSONResultO jsonResultO);

    /**
     * OkHttp callback of an upload: reads the reply as a JSONResultO and reports it on the main
     * thread, a failed HTTP status or an unreadable body as a failed result with code "-1".
     */
    public void processData(Call call, Response response) {
        JSONResultO result;
        try {
            String errorMsg = NetErrorUtils.getErrorMessage(response.code());
            if (errorMsg != null) {
                throw new IOException(errorMsg);
            }
            result = JsonUtils.fromJson(response.body().string(), JSONResultO.class);
            if (result == null) {
                result = new JSONResultO("-1", "数据解析为null!");
            }
        } catch (IOException e) {
            result = PostEngine.handleError(e);
        } finally {
            response.close();
        }
        deliver(result);
    }

    /**
     * OkHttp callback of a failed upload: reported on the main thread as code "-1".
     */
    public void processError(Call call, IOException e) {
        deliver(PostEngine.handleError(e));
    }

    private void deliver(final JSONResultO result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess()) {
                    onSuccess(result);
                } else {
                    onFailed(result);
                }
            }
        });
    }
}
