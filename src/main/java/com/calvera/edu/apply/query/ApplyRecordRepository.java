/*
 * Loads one page of apply records and delivers it as row view models. The request goes through
 * PostEngine, ApplyRecordPageMapper turns the body into a Page of records, a second map converts
 * each record into an EduApplyRecordItem, and the callback receives the page on the main thread.
 */
package com.calvera.edu.apply.query;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.bind.model.Page;
import com.calvera.edu.BR;
import com.calvera.edu.api.SocietyApplyApi;
import com.calvera.edu.api.SocietyPaths;
import com.calvera.edu.api.model.qo.SocietyApplyJoinRecordQO;
import com.calvera.edu.apply.form.EduApplyRecordItem;

import java.util.ArrayList;
import java.util.List;

public final class ApplyRecordRepository {


    /**
     * Results and errors go only to callback; nothing is cached or returned.
     */
    public void loadRecords(final BaseDataObserver<Page<EduApplyRecordItem>> callback, long pageNo, int pageSize) {
        SocietyApplyJoinRecordQO qo=new SocietyApplyJoinRecordQO();
        qo.setDataUseScene("jiangsu_vocational_medicine_college");
        // The page number is narrowed to int, so values above Integer.MAX_VALUE wrap.
        qo.setPageNo((int)pageNo);
        qo.setPageSize(pageSize);
        // Pagination result type is required, because SocietyApplyApi.ApplyRecordPageMapper reads a PaginationO.
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        PostEngine.getNetPOSTResultObservable(SocietyPaths.applyJoinRecordQueryPath,qo)
                .map(new SocietyApplyApi.ApplyRecordPageMapper())
                .map(new Function<Page<SocietyApplyJoinRecordVO>,Page<EduApplyRecordItem>>() {
                    @Override
                    public Page<EduApplyRecordItem> apply(Page<SocietyApplyJoinRecordVO> input) {
                        // The new page keeps index, next, first and hasMore from the server page,
                        // and only the list is replaced below.
                        Page<EduApplyRecordItem> result=new Page<>(input.getIndex(),input.getNext(),input.isFirst(),input.isHasMore());
                        List<SocietyApplyJoinRecordVO> source=input.getList();
                        List<EduApplyRecordItem> items=new ArrayList<>();
                        // An empty source list yields a page with an empty item list, not null.
                        for(SocietyApplyJoinRecordVO s:source){
                            EduApplyRecordItem item=new EduApplyRecordItem();
                            item.createDate.set(s.getCreateDate());
                            item.status=s.getStatus();
                            // Notifies both properties so any view already bound to the item
                            // refreshes.
                            item.notifyPropertyChanged(BR.createDate);
                            item.notifyPropertyChanged(BR.status);
                            items.add(item);
                        }
                        result.setList(items);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
}
