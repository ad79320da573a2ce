/*
 * Provides three RxJava operators that turn a server reply into an app's download URL.
 * DataPresentFilter rejects replies without data, ApplicationMapper converts a reply into an
 * Application, and DownloadUrlMapper reads that Application's media URL. Each rejection is thrown
 * as an exception, so it reaches the stream's error path instead of emitting a value.
 */
package com.calvera.application.rx;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import android.text.TextUtils;

import com.calvera.application.model.entity.Application;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

public final class ApplicationRxUtils {

    public static final class DownloadUrlMapper implements Function {

        @Override
        public final Object apply(Object application) throws Exception {
            return getDownloadUrl((Application) application);
        }

        private static String getDownloadUrl(Application application) throws Exception {
            String url = null;
            // A failure while reading the media URL, such as a missing media object, is only
            // logged. That leaves url null, so the check below throws the same error it throws for
            // an empty URL.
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

    public static final class ApplicationMapper implements Function {

        @Override
        public final Object apply(Object result) {
            return ((JSONResultO) result).getObject(Application.class);
        }
    }

    public static final class DataPresentFilter implements Predicate {

        @Override
        public final boolean test(Object result) throws Exception {
            if (((JSONResultO) result).getData() != null) {
                return true;
            }
            throw new Exception("服务器没有此app安装包");
        }
    }
}
