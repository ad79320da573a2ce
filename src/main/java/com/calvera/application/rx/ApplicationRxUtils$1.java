package com.calvera.application.rx;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.calvera.application.model.entity.Application;

public final class ApplicationRxUtils$1 implements Function {

    @Override
    public final Object apply(Object obj) throws Exception {
        return getDownloadUrl((Application) obj);
    }

    private static String getDownloadUrl(Application application) throws Exception {
        String url = null;
        try {
            url = application.getMedia().getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        throw new Exception("服务器没有此app下载地址");
    }
}
