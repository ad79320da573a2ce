/*
 * RxJava Function that maps a PaginationO of MsgAdvice records to a Page of MemberMessageItem
 * rows, one per record in order.
 */
package com.calvera.membership.message.data.repository;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.bind.model.Page;
import com.calvera.membership.message.converter.MsgAdviceConverter;
import com.calvera.membership.message.data.model.entity.MsgAdvice;
import com.calvera.membership.message.model.MemberMessageItem;

import java.util.ArrayList;
import java.util.List;

public final class MsgAdviceItemPageMapper implements Function {

    @Override
    public Object apply(Object object) {
        PaginationO paginationO = (PaginationO) object;

        List<MsgAdvice> advices = paginationO.getList(MsgAdvice.class);
        // A null list yields a page with no rows.
        if (advices == null) {
            advices = new ArrayList<>();
        }

        List<MemberMessageItem> items = new ArrayList<>();
        for (MsgAdvice jo : advices) {
            // A null record becomes a null row, because toItem returns null for it.
            items.add(MsgAdviceConverter.toItem(jo));
        }

        // The last argument is the negation of isLastPage, so on the last page Page receives
        // false.
        return new Page<>(items,
                paginationO.getPageNo(),
                paginationO.getNextPage(),
                paginationO.isFirstPage(),
                !paginationO.isLastPage());
    }


}
