/*
 * Shows the current user's online-model exam apply records for one status as a paged,
 * pull-to-refresh list. Tapping a row opens the detail screen with that record's id. The refresh
 * and load-more listeners share pageNo and hasMore. Both build the same paginated query and either
 * replace or append the adapter's items, depending on the page number the server returns.
 * onCreateView must run before onStart, which sets the adapter and listener on the RecyclerView it
 * created. onStop drops the adapter, so the next onStart builds a new, empty one.
 */
package com.calvera.exam.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.exam.model.qo.OfflineExamApplyRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;
import com.calvera.exam.online.ExamApi;
import com.calvera.exam.online.activity.OnlineExamDetailActivity;
import com.calvera.exam.online.adapter.OnlineExamMainAdapter;

import java.util.List;

public class OnlineExamMainFragment extends BaseLogicFragment {


    private View rootView;
    IRecyclerView recyclerView;
    OnlineExamMainAdapter adapter;

    /**
     * This is the page last requested, or the page the server last confirmed. It starts at 1.
     */
    int pageNo = 1;
    /**
     * This turns false once the server reports the last page or sends no pagination, and it blocks
     * load-more until a refresh resets it.
     */
    boolean hasMore = true;

    /**
     * The status is read from the arguments in onStart and sent with every query.
     */
    String status;

    /**
     * Holds only the most recently received page, not the whole list shown.
     */
    List<OfflineExamApplyRecord> records;

    /**
     * The status travels in the fragment arguments, so instances must come from here; onStart
     * reads getArguments and would throw if none were set.
     */
    public static OnlineExamMainFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        OnlineExamMainFragment fragment = new OnlineExamMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_online_exam_main, container, false);

        recyclerView = (IRecyclerView) rootView.findViewById(R.id.recyclerView);
        // The handler reads the adapter field at click time; a null item opens nothing.
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                String offlineExamRecordId = null;
                OfflineExamApplyRecord record = (OfflineExamApplyRecord) OnlineExamMainFragment.this.adapter.getItem(position);
                if (record != null){
                    offlineExamRecordId = record.getId();
                    Intent intent = new Intent(getActivity(), OnlineExamDetailActivity.class);
                    intent.putExtra("offlineExamApplyRecordId", offlineExamRecordId);
                    startActivity(intent);
                }

            }
        });
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The adapter is null on the first start and after every onStop. A new adapter starts
        // empty until a successful response fills it.
        if (adapter == null) {
            adapter = new OnlineExamMainAdapter(getActivity());
        }
        status = getArguments().getString("status");
        if (adapter == null) {
            adapter = new OnlineExamMainAdapter(getActivity());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.refresh();

        // The listener is replaced on every start, and both callbacks update the fragment's pageNo
        // and hasMore fields.
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh(){

                // A refresh always targets page 1, so hasMore is reset to true and the check below
                // never returns early.
                int targetPageNo = 1;
                if (targetPageNo == 1) {
                    hasMore = true;
                }

                if (!hasMore){
                    return;
                }
                pageNo = targetPageNo;
                // The query asks for online-model exams with this status and the linked exam
                // included. It also sets the page number, the pagination result type and the
                // current user's id. The linked exam is what the adapter reads for title, time and
                // address.
                OfflineExamApplyRecordQO qo =new OfflineExamApplyRecordQO();
                OfflineExamQO offlineExamQO = new OfflineExamQO();
                offlineExamQO.setExamModel("on_line");
                qo.setStatus(status);
                qo.setOfflineExamQO(offlineExamQO);
                qo.setFetchOfflineExam(true);
                qo.setPageNo(pageNo);
                qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                qo.setUserId(currentUser.getId());

                PostEngine.requestObject(ExamApi.queryOnlineExamUrl, qo, new NetResponseListener(){
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        JsonUtils.log(resultO.getData());
                        PaginationO paginationO = resultO.getObject(PaginationO.class);
                        if (paginationO != null) {
                            // The server's page number replaces the local one and decides below
                            // whether to replace or append.
                            pageNo = paginationO.getPageNo();
                        }
                        // A missing pagination object counts as no more pages.
                        hasMore = paginationO != null && !paginationO.isLastPage();
                        //告诉我hasMore
                        recyclerView.finishLoad(hasMore);
                        //从paginationO中获取list
                        if (paginationO != null) {
                            records = paginationO.getList(OfflineExamApplyRecord.class);
                        }
                        if (records != null && adapter != null) {
                            // If the server reports page 1, the list is replaced; any later page
                            // is appended. For example, a refresh answered with page 1 calls
                            // setItems.
                            if(pageNo > 1){
                                //adapter刷新数据并刷新适配器
                                adapter.appendItems(records);
                            }else {
                                //adapter刷新数据并刷新适配器
                                adapter.setItems(records);
                            }
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // On failure the list stays loadable for another pull.
                        recyclerView.finishLoadWithMore();
                        showToast(resultO.getMessage());
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The next page is one past the current one: pageNo 2 gives target 3.
                final int targetPageNo = pageNo+ 1;
                if (targetPageNo == 1) {
                    hasMore = true;
                }

                // After the last page, load-more sends no request.
                if (!hasMore){
                    return;
                }
                // pageNo is advanced before the request and restored if the request fails.
                pageNo = targetPageNo;

                OfflineExamApplyRecordQO qo =new OfflineExamApplyRecordQO();
                OfflineExamQO offlineExamQO = new OfflineExamQO();
                offlineExamQO.setExamModel("on_line");
                qo.setStatus(status);
                qo.setOfflineExamQO(offlineExamQO);
                qo.setFetchOfflineExam(true);
                qo.setPageNo(pageNo);
                qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                qo.setUserId(currentUser.getId());

                PostEngine.requestObject(ExamApi.queryOnlineExamUrl,qo, new NetResponseListener(){
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        JsonUtils.log(resultO.getData());
                        PaginationO paginationO = resultO.getObject(PaginationO.class);
                        if (paginationO != null) {
                            pageNo = paginationO.getPageNo();
                        }
                        hasMore = paginationO != null && !paginationO.isLastPage();
                        //告诉我hasMore
                        recyclerView.finishLoad(hasMore);
                        //从paginationO中获取list
                        if (paginationO != null) {
                            records = paginationO.getList(OfflineExamApplyRecord.class);
                        }
                        if (paginationO != null && records != null && adapter != null) {
                            if(pageNo > 1){
                                //adapter刷新数据并刷新适配器
                                adapter.appendItems(records);
                            }else {
                                //adapter刷新数据并刷新适配器
                                adapter.setItems(records);
                            }
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // The old page is restored only if pageNo still holds this request's
                        // target, so a refresh that has since set pageNo is not overwritten. For
                        // example, target 3 failing sets pageNo back to 2.
                        if (pageNo == targetPageNo) {
                            pageNo = targetPageNo - 1;
                        }
                        recyclerView.finishLoadWithMore();
                        showToast(resultO.getMessage());
                    }
                });
            }
        });

    }
    @Override
    public void onStop() {
        super.onStop();
        // Once the adapter is cleared, responses arriving after stop skip the adapter update
        // through its null checks, and the next onStart creates a fresh adapter.
        adapter = null;
    }

}
