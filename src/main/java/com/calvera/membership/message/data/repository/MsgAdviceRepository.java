/*
 * Asks the server how many advices under one topic have a given status. It posts a count-type
 * query to "/msgAdvice/query/advice" and emits the result as an Integer.
 */
package com.calvera.membership.message.data.repository;

import io.reactivex.Observable;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.membership.message.data.model.entity.MsgAdvice;
import com.calvera.membership.message.data.model.qo.MsgAdviceQO;

public final class MsgAdviceRepository {

    public static Observable<Integer> queryAdviceCount(String topicId, MsgAdvice.Status status) {
        MsgAdviceQO msgAdviceQO = new MsgAdviceQO();
        // The count result type makes the query return a number rather than records.
        msgAdviceQO.setResultType(BaseQO.RESULT_TYPE_COUNT);
        msgAdviceQO.setStatus(status);
        msgAdviceQO.setMsgTopicId(topicId);
        return PostEngine.getDataObservable("/msgAdvice/query/advice", msgAdviceQO, Integer.class);
    }
}
