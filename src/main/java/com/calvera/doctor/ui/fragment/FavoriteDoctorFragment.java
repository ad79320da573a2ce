/*
 * Lists the current user's favorited doctors, newest first, with pull-to-refresh and load-more.
 * onCreateView wires the list, and on the first creation it builds the adapter and loads page 1.
 * When the view is created again, it reuses the existing adapter and only restores the footer
 * state from hasMore. loadPage posts a collect-record query for the user and updates the pageNo
 * and hasMore fields, which the pull callbacks also read. It then unwraps each record's doctor and
 * either replaces the rows for page 1 or appends them for later pages. Tapping a row opens the
 * doctor detail screen.
 */
package com.calvera.doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.DoctorCollectRecord;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.DoctorCollectRecordQO;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.DoctorDetailActivity;
import com.calvera.doctor.ui.adapter.DoctorSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDoctorFragment extends BaseLogicFragment {
    /**
     * 数据部分
     */
    /**
     * 当前用户
     */
    private User user;
    /**
     * 当前页码
     */
    int pageNo = 1;
    /**
     * 每页条数
     */
    private int pageSize = 10;
    /**
     * 是否还有更多数据
     */
    private boolean hasMore = true;

    /**
     * 视图部分
     */

    /**
     * 上下拉列表视图
     */
    private IRecyclerView recyclerView;
    /**
     * 数据适配器
     */
    DoctorSearchAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局文件
        View view = inflater.inflate(R.layout.fragment_favorite_doctor, container, false);
        //初始化用户
        user = loadUser();
        //初始化上下拉刷新的列表视图
        recyclerView = (IRecyclerView) view.findViewById(R.id.list_favorite);
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, and loadPage then resets hasMore so a list that
                // had ended can load again.
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // The next page comes from the field, which loadPage advances before sending and
                // rolls back in onFailed.
                loadPage(pageNo + 1);
            }
        });
        // The adapter is a field, so it survives view recreation: on return the rows stay and only
        // the footer is restored from hasMore, without a new request.
        if (adapter == null) {
            adapter = new DoctorSearchAdapter(context);
            //第一次启动，加载数据
            loadPage(1);
        } else {
            recyclerView.finishLoad(hasMore);
        }
        recyclerView.setAdapter(adapter);
        adapter.listener = new DoctorSearchAdapter.ChatListener() {
            @Override
            public void onChatClick(User doctor) {
                // If the doctor's base or contact info is missing, reading the name or phone
                // throws, and the catch shows the not-registered toast.
                try {
                    if (!isLoggedIn()) {
                        openLoginPage();
                        return;
                    }
                    String doctorName = doctor.getBaseInfo().getName().trim();
                    String phone = doctor.getContactInfo().getMobile();
                    TextUtils.isEmpty(doctorName);
                    StringUtils.checkMobile(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("对不起！\n当前医生还未注册，您可以先咨询其他医生!");
                }
            }
        };
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter recyclerAdapter, int position) {
                Intent intent = new Intent(context, DoctorDetailActivity.class);
                // The adapter holds MedicalWorker rows, the doctors that loadPage extracted from
                // the collect records.
                MedicalWorker medicalWorker = (MedicalWorker) adapter.getItem(position);
                intent.putExtra("doctor_id", medicalWorker.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 加载数据
     *
     * @param pageNo 页码
     */
    private void loadPage(int pageNo) {
        // Page 1 means refresh, so the end-of-list flag is cleared before the guard below.
        if (pageNo == 1) {
            hasMore = true;
        }
        // After the last page, load-more only stops the footer and sends nothing.
        if (!hasMore) {
            recyclerView.finishLoad(false);
            return;
        }
        // With no user id, no request is sent; the spinner is stopped and the current hasMore is
        // kept.
        if (TextUtils.isEmpty(user.getId())) {
            recyclerView.finishLoad(hasMore);
            return;
        }
        // pageNo is stored before the request and restored if the request fails, so load-more
        // asks for the failed page again.
        final int previousPageNo = this.pageNo;
        this.pageNo = pageNo;
        // requestPage is a final copy for the callback, which uses it instead of the field to
        // choose between append and replace.
        final int requestPage = pageNo;
        DoctorCollectRecordQO doctorCollectRecordQO = new DoctorCollectRecordQO();
        UserQO userQO = new UserQO();
        userQO.setId(user.getId());
        doctorCollectRecordQO.setUserQO(userQO);
        doctorCollectRecordQO.setFetchDoctor(true);
        doctorCollectRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        doctorCollectRecordQO.setPageNo(this.pageNo);
        doctorCollectRecordQO.setPageSize(pageSize);
        doctorCollectRecordQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        PostEngine.requestObject(DoctorApiPaths.doctorCollectQuery, doctorCollectRecordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO pagination = resultO.getObject(PaginationO.class);
                // hasMore drives both the footer state and the guard at the top of the next
                // loadPage call.
                hasMore = !pagination.isLastPage();
                recyclerView.finishLoad(hasMore);
                List<DoctorCollectRecord> records = pagination.getList(DoctorCollectRecord.class);
                List<MedicalWorker> doctors = new ArrayList<>();
                for (DoctorCollectRecord dcr : records) {
                    // Records with no doctor are dropped, so a page can show fewer than pageSize
                    // rows; for example, 10 records with 2 missing doctors give 8 rows.
                    if (dcr != null && dcr.getDoctor() != null) {
                        doctors.add(dcr.getDoctor());
                    }
                }
                // Page 1 replaces all rows (refresh or first load); later pages are appended.
                if (requestPage > 1) {
                    adapter.appendItems(doctors);
                } else {
                    adapter.setItems(doctors);
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                FavoriteDoctorFragment.this.pageNo = previousPageNo;
                showToast(resultO.getMessage());
                // Keeps load-more available after a failure so the user can retry the same page;
                // hasMore is left unchanged.
                recyclerView.finishLoadWithMore();
            }
        });
    }
}
