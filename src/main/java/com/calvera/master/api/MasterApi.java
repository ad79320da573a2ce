/*
 * Wraps the master module's server calls. Each query method fills a query object, posts it through
 * PostEngine and maps the JSON result to a typed value on the returned Observable. Image upload is
 * different: it hands a task to a shared manager and reports through a listener.
 */
package com.calvera.master.api;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.message.qo.MsgNoticeQO;
import com.calvera.baselibrary.model.message.qo.MsgTemplateQO;
import com.calvera.master.model.entity.Master;
import com.calvera.master.model.qo.MasterQO;
import com.google.common.base.Optional;

import java.io.File;

/**
 * Master Api
 */
public final class MasterApi {

    /**
     * 获取导师信息
     *
     * @param userId 用户ID
     * @return 导师信息
     */
    public static Observable<Master> getMaster(String userId) {
        MasterQO masterQO = new MasterQO();
        masterQO.setId(userId);
        // The result type is set to the unique kind, and the mapper below reads one Master object
        // from the result.
        masterQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        return PostEngine.getNetPOSTResultObservable("/inherit/master/query", masterQO).map(new Function<JSONResultO, Master>() {
            @Override
            public Master apply(JSONResultO resultO) {
                // This default message is used when the call succeeds but carries no Master; a
                // failed call replaces it with the server's message.
                String msg = "未获取到导师信息";
                if (!resultO.isSuccess()) {
                    msg = resultO.getMessage();
                } else {
                    if (resultO.isSuccess()) {
                        if ((resultO.getObject(Master.class) != null)) {
                            return resultO.getObject(Master.class);
                        }
                    }
                }
                // An exception thrown inside map becomes an error on the returned Observable, so
                // subscribers get the message in onError and never receive a null Master.
                throw new RuntimeException(msg);
            }
        });
    }

    /**
     * 获取未读的传承记录数
     *
     * @param userId 用户ID
     */
    public static Observable<Optional<Integer>> getUnreadInheritCount(String userId) {
        MsgNoticeQO msgNoticeQO = new MsgNoticeQO();
        // With the count result type, the mapper below reads the reply as a single Integer and not
        // as a list of notices.
        msgNoticeQO.setResultType(BaseQO.RESULT_TYPE_COUNT);
        msgNoticeQO.setStatus("un_see");
        msgNoticeQO.setUserId(userId);

        // The nested template query narrows the notices to the inherit_record event id, with the
        // like flag set on that id.
        MsgTemplateQO msgTemplateQO = new MsgTemplateQO();
        msgTemplateQO.setEventIdLike(true);
        msgTemplateQO.setEventId("inherit_record");
        msgNoticeQO.setMsgTemplateQO(msgTemplateQO);

        return PostEngine.getNetPOSTResultObservable("/msg_notice/query", msgNoticeQO).map(new Function<JSONResultO, Optional<Integer>>() {
            @Override
            public Optional<Integer> apply(JSONResultO resultO) {
                // The reply object is read as an Integer without checking the success flag.
                return Optional.of(resultO.getObject(Integer.class).intValue());
            }
        });
    }

    /**
     * Builds an upload task for the file and hands it to the shared UploadImageManager; results
     * come back through responseListener and not as a return value.
     */
    public static void uploadImage(File file, NetResponseListener responseListener) {
        UploadImageTask uploadImageTask = new UploadImageTask.Builder()
                .setFile(file)
                .setNetResponseListener(responseListener)
                .build();
        UploadImageManager.getInstance().addUploadImageTask(uploadImageTask);
    }

}
