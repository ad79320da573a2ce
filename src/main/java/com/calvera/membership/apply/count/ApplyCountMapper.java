/*
 * Turns a raw network result into the number of join records whose status is create, wait or
 * approved, and works as an RxJava mapping function.
 */
package com.calvera.membership.apply.count;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;

import java.util.List;

/**
 * Mapper response to application count <br/>
 * status == create/wait/approved
 *
 */
public final class ApplyCountMapper implements Function {
    @Override
    public Object apply(Object ret) {
        // The cast assumes every input is a JSONResultO, and any other object throws
        // ClassCastException.
        JSONResultO result = (JSONResultO) ret;
        int count = 0;
        // A failed result leaves the count at 0, which is the same answer an empty list gives.
        if (result.isSuccess()) {
            List<SocietyApplyJoinRecordVO> items = result.getList(SocietyApplyJoinRecordVO.class);
            for (SocietyApplyJoinRecordVO record : items) {
                // Statuses other than these three fall through the switch without counting. For
                // example, records with statuses create, approved and wait give 3.
                switch (record.getStatus()) {
                    case create:
                    case wait:
                    case approved:
                        count++;
                        break;
                }
            }
        }
        // The int is autoboxed to Integer because apply returns Object.
        return count;
    }
}
