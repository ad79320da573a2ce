/*
 * RxJava Function that maps a PaginationO of MsgAdvice records to a Page of MessageUserInfo sender
 * summaries, keeping the paging fields.
 */
package com.calvera.membership.message.data.repository;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.bind.model.Page;
import com.calvera.membership.message.converter.MsgAdviceConverter;
import com.calvera.membership.message.data.model.entity.MsgAdvice;
import com.calvera.membership.message.model.MessageUserInfo;

import java.util.ArrayList;
import java.util.List;

public final class MsgAdviceUserInfoPageMapper implements Function {

    @Override
    public Object apply(Object object) {
        PaginationO paginationO = (PaginationO) object;

        // Like the item mapper, a null list is replaced here with an empty one.
        List<MsgAdvice> advices = paginationO.getList(MsgAdvice.class);
        if (advices == null) {
            advices = new ArrayList<>();
        }

        List<MessageUserInfo> list = new ArrayList<>();
        for (MsgAdvice jo : advices) {
            // Records with a null target add null entries to the list, because toUserInfo returns
            // null for them.
            list.add(MsgAdviceConverter.toUserInfo(jo));
        }

        // As in the item mapper, the last argument passes !isLastPage, so it is false on the final
        // page.
        return new Page<MessageUserInfo>(list,
                paginationO.getPageNo(),
                paginationO.getNextPage(),
                paginationO.isFirstPage(),
                !paginationO.isLastPage());
    }
}
