/*
 * Shows the outcome of one application: a header with name, office, job title and a status icon,
 * and a two-row list whose rows each embed a child fragment. The presenter drives it. initView
 * calls start, which calls reset to look up the views and set up the title bar. The loaded
 * ApplyResult then arrives in showResult, or a message arrives in showError. onDestroyView stops
 * the presenter so its request is disposed.
 */
package com.calvera.master.mvp.master.apply.result;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.toolbar.NormalTitleView;
import com.calvera.baseresource.view.toolbar.TitleBarController;
import com.calvera.master.R;
import com.calvera.master.base.IBaseFragment;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.mvp.master.apply.result.model.ApplyMasterInfo;
import com.calvera.master.mvp.master.apply.result.model.ApplyResult;
import com.calvera.master.mvp.master.apply.result.fragment.ApplyerInfoFragment;
import com.calvera.master.mvp.master.apply.result.fragment.RecordFlowFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplyResultInfoFragment extends IBaseFragment implements ApplyResultContract.View2 {

    private TextView codeView;

    private TextView typeView;

    private TextView timeView;

    private ImageView stateView;

    private IRecyclerView listView;

    /**
     * Set by the presenter's constructor. initView and onDestroyView dereference it, so a
     * presenter must be attached before the view is created.
     */
    private ApplyResultContract.Presenter presenter;

    private IAdapter<Fragment> adapter;

    @Override
    public final void setPresenter(ApplyResultContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static ApplyResultInfoFragment newInstance() {
        return new ApplyResultInfoFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.master_fragment_apply_result_info;
    }

    @Override
    public final void initView() {
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }

    @Override
    public final void reset() {
        listView = (IRecyclerView) findView(R.id.master_list_apply_result_info);
        // The list only ever holds two fixed rows, so pull-to-refresh and load-more are turned
        // off.
        listView.setEnableRefresh(false);
        listView.setEnableLoadMore(false);
        codeView = (TextView) findView(R.id.master_tv_apply_result_code);
        typeView = (TextView) findView(R.id.master_tv_apply_result_type);
        timeView = (TextView) findView(R.id.master_tv_apply_result_time);
        stateView = (ImageView) findView(R.id.master_img_apply_result_state);
        // The title bar's container is made visible before its title, tinted back icon and
        // back-press handler are set.
        final NormalTitleView titleView = (NormalTitleView) findView(R.id.base_title_content);
        ((View) titleView.getParent()).setVisibility(View.VISIBLE);
        titleView.getController().setTitle("申请详情");
        titleView.getController().setLeftBackground(getTintedDrawable(R.drawable.ic_action_bar_back, R.color.text_global_title));
        titleView.getController().setTitleLeftClickListener(new TitleBarController.OnLeftClickListener() {
            @Override
            public final void onLeftClick() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public final void showResult(ApplyResult applyResults) {
        int stateIcon = 0;
        ApplyMasterInfo applyMasterInfo = applyResults.master;
        // An empty or null name hides the name view entirely rather than showing blank text.
        if (TextUtils.isEmpty(applyMasterInfo.name)) {
            codeView.setVisibility(View.GONE);
        } else {
            codeView.setVisibility(View.VISIBLE);
            codeView.setText(applyMasterInfo.name);
        }
        // The office and jobTitle fields fill the type and time views, and the hospital field is
        // read as the status string below.
        typeView.setText(applyMasterInfo.office);
        timeView.setText(applyMasterInfo.jobTitle);
        String status = applyMasterInfo.hospital;
        // The status is compared against both record enums in order, and the first match wins. The
        // four statuses named in both enums (waiting, approved, disapproved, cancel) map to the
        // same icon either way, so the order doesn't change the outcome. For example, checking
        // gives the wait-sign icon, accept gives success, and refuse or unchecking give failed.
        if (TextUtils.equals(status, ApplyAuthMasterRecord.RecordStatus.waiting.toString())) {
            stateIcon = R.drawable.master_ic_apply_wait_assess;
        } else if (TextUtils.equals(status, ApplyAuthMasterRecord.RecordStatus.approved.toString())) {
            stateIcon = R.drawable.master_ic_apply_success;
        } else if (TextUtils.equals(status, ApplyAuthMasterRecord.RecordStatus.disapproved.toString())) {
            stateIcon = R.drawable.master_ic_apply_failed;
        } else if (TextUtils.equals(status, ApplyAuthMasterRecord.RecordStatus.cancel.toString())) {
            stateIcon = R.drawable.master_ic_apply_cancel;
        } else if (TextUtils.equals(status, SettingUpRelationRecord.RecordStatus.waiting.toString())) {
            stateIcon = R.drawable.master_ic_apply_wait_assess;
        } else if (TextUtils.equals(status, SettingUpRelationRecord.RecordStatus.approved.toString())) {
            stateIcon = R.drawable.master_ic_apply_success;
        } else if (TextUtils.equals(status, SettingUpRelationRecord.RecordStatus.disapproved.toString())) {
            stateIcon = R.drawable.master_ic_apply_failed;
        } else if (TextUtils.equals(status, SettingUpRelationRecord.RecordStatus.accept.toString())) {
            stateIcon = R.drawable.master_ic_apply_success;
        } else if (TextUtils.equals(status, SettingUpRelationRecord.RecordStatus.refuse.toString())) {
            stateIcon = R.drawable.master_ic_apply_failed;
        } else if (TextUtils.equals(status, SettingUpRelationRecord.RecordStatus.cancel.toString())) {
            stateIcon = R.drawable.master_ic_apply_cancel;
        } else if (TextUtils.equals(status, SettingUpRelationRecord.RecordStatus.checking.toString())) {
            stateIcon = R.drawable.master_ic_apply_wait_sign;
        } else if (TextUtils.equals(status, SettingUpRelationRecord.RecordStatus.unchecking.toString())) {
            stateIcon = R.drawable.master_ic_apply_failed;
        }
        // An unmatched status leaves stateIcon at 0, so the image view keeps whatever it showed
        // before.
        if (stateIcon != 0) {
            stateView.setImageResource(stateIcon);
        }
        // The adapter is built on the first result and reused afterwards, so later calls only swap
        // its data list.
        if (adapter == null) {
            // Each item hosts a child fragment: applicant info first, then the record flow.
            adapter = new IAdapter<Fragment>() {

                @Override
                public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Row 0 places its fragment in the info container and every other row goes in
                    // the flow container, so with exactly two items row 1 is the record flow.
                    // replace keeps one fragment per container if a row is rebound.
                    if (position == 0) {
                        getChildFragmentManager().beginTransaction().replace(R.id.master_fragment_apply_result_info, getItem(position)).commit();
                    } else {
                        getChildFragmentManager().beginTransaction().replace(R.id.master_fragment_apply_result_info_flow, getItem(position)).commit();
                    }
                }

                @Override
                public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                    // Both rows inflate the same item layout. The child fragment is attached by
                    // container id rather than to the holder passed in.
                    return IViewHolder.inflate2(ApplyResultInfoFragment.this.getContext(), parent, R.layout.master_item_apply_result_info);
                }
            };
        }
        List<Fragment> fragments = new ArrayList<>();
        // The raw casts require infos and records to be ArrayList instances at runtime. Any other
        // List type throws ClassCastException here.
        fragments.add(ApplyerInfoFragment.newInstance((ArrayList) applyResults.infos));
        fragments.add(RecordFlowFragment.newInstance((ArrayList) applyResults.records));
        adapter.setItems(fragments);
        listView.setAdapter(adapter);
    }

    @Override
    public final void showError(String error) {
        // The message comes straight from the throwable and may be null.
        showToast(error);
    }
}
