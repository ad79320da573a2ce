/*
 * Shows the current user's membership join record and routes onward from it. initView creates the
 * view model and click handler and binds both to the layout, and initData attaches a list adapter
 * that shares the same handler. loadData posts one query, parses and maps the response into an
 * ApplyMemberViewModel, and switches to the main thread so ResultObserver can copy it into the
 * bound view model and adapter. Confirm opens the apply form, an item click opens pay details, and
 * Back goes through the router instead of finishing the activity.
 */
package com.calvera.membership.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.adapter.MemberApplyCheckAdapter;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.mapper.MemberApplyResultParsers;
import com.calvera.membership.apply.mapper.MemberApplyProgressMapper;
import com.calvera.membership.apply.viewmodel.ApplyItemViewModel;
import com.calvera.membership.apply.viewmodel.ApplyMemberViewModel;
import com.calvera.membership.binding.ActivityMemberApplyCheckBinding;
import com.calvera.membership.list.ui.MemberPayDetailActivity;
import com.calvera.membership.model.qo.SocietyApplyJoinRecordQO;

import io.reactivex.android.schedulers.AndroidSchedulers;

import mrouter.RouterHolder;

import java.util.Date;

/**
 * 会员审核
 */

public class MemberApplyCheckActivity extends BaseBindToolbarActivity {

    private ActivityMemberApplyCheckBinding binding;

    private ApplyMemberViewModel viewModel;

    private MemberApplyCheckAdapter adapter;

    /**
     * Created fresh in each loadData call and handed to JoinRecordProgressMapper, which uses it
     * while converting the parsed record.
     */
    private MemberApplyProgressMapper loader;//请求结果的转换器

    private ClickHandler handler;

    /**
     * Starts the screen without extras; everything it shows comes from the query in loadData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MemberApplyCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        //初始化view model
        viewModel = new ApplyMemberViewModel();
        //初始化事件处理器
        handler = new ClickHandler();
        //绑定view
        binding = inflate4(R.layout.activity_member_apply_check);
        binding.setViewModel(viewModel);
        binding.setListener(handler);
    }

    @Override
    protected ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set("会员审核");
        return style;
    }

    @Override
    protected void initData() {
        adapter = new MemberApplyCheckAdapter();
        // Creates the handler if initView has not, so the adapter never gets a null click handler.
        if(handler == null){
            handler = new ClickHandler();
        }
        adapter.itemClickHandler = handler;
        binding.recyclerMemberApplyRecord.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.recyclerMemberApplyRecord.setAdapter(adapter);

        //加载跟刷不需要，所以调用下面方法禁止加载跟刷
        binding.recyclerMemberApplyRecord.setEnableRefresh(false);
        binding.recyclerMemberApplyRecord.setEnableLoadMore(false);
    }


    @Override
    protected void loadData() {
        loader = new MemberApplyProgressMapper();
        SocietyApplyJoinRecordQO qo = new SocietyApplyJoinRecordQO();
        // The query asks for RESULT_TYPE_UNIQUE, and ResultObserver casts the mapped value to a
        // single ApplyMemberViewModel.
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        // The parser turns the raw response into a record, the mapper turns that record into a
        // view model, and observeOn moves delivery to the main thread so onNext can update
        // bindings and the adapter.
        PostEngine.getNetPOSTResultObservable(MemberApplyApiPaths.queryApplyJoinRecordUrl, qo)
                .map(new MemberApplyResultParsers.JoinRecordParser())
                .map(new MemberApplyProgressMapper.JoinRecordProgressMapper(loader))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver());
    }

    /**
     * super is not called, so the activity stays on the back stack while the router opens the
     * membership main screen.
     */
    @Override
    public void onBackPressed() {
        //返回时通过路由跳转，不执行默认的返回
        RouterHolder.Router.getInstance().navigate(AppRouteUris.MEMBERSHIP_MAIN_URI, null);
    }

    //点击处理器
    private final class ClickHandler implements ApplyMemberViewModel.Callback, ApplyItemViewModel.Callback {

        @Override
        public void onConfirm() {
            MemberApplyCommandActivity.start(MemberApplyCheckActivity.this, null);
        }

        @Override
        public void onItemClick(ApplyItemViewModel item) {
            // The last argument is midnight, local time, on December 31 of the current year:
            // getYear returns years since 1900, the deprecated constructor takes the year in that
            // same form, and month 11 is December. The period therefore runs from now to the start
            // of that day.
            MemberPayDetailActivity.start(MemberApplyCheckActivity.this,true,viewModel.keyword.get(),item.subtitle.get(),item.extra.get(),System.currentTimeMillis(),new Date(new Date().getYear(),11,31).getTime());
        }
    }

    //请求结果的处理
    private final class ResultObserver extends BaseDataObserver {

        @Override
        protected void onDataError(DataException e) {
            ToastUtils.showToast(MemberApplyCheckActivity.this, e.getMsg());
        }

        @Override
        public void onNext(Object newValue) {
            // The cast relies on the map chain emitting an ApplyMemberViewModel; any other type
            // throws ClassCastException here.
            ApplyMemberViewModel source = (ApplyMemberViewModel) newValue;

            // Values are copied into the existing instance because the layout is bound to
            // viewModel, so replacing the reference would not refresh the screen.
            viewModel.agreed.set(source.agreed.get());
            viewModel.keyword.set(source.keyword.get());
            adapter.setItems(source.items);
        }
    }
}
