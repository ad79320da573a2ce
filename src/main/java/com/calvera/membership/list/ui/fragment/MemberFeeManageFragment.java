/*
 * Lists paid orders for the member's organization as MemberTypeOption rows and opens the
 * pay-detail screen for renewal. newInstance stores the member as JSON in the arguments. onAttach,
 * which runs before onCreateView, parses it into the MemberDraft view model. onCreateView binds
 * the draft and click handler, builds the adapter and calls loadFees, which onResume calls again.
 * loadFees posts an order query, maps the response through two mappers into options, and
 * FeeListObserver fills in each option before handing the list to the adapter.
 */
package com.calvera.membership.list.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.membership.R;
import com.calvera.membership.api.MemberApplyOrderListMapper;
import com.calvera.membership.api.MembershipUrls;
import com.calvera.membership.binding.FragmentMemberFeeManageBinding;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.repository.MemberRepository.MemberTypeOptionMapper;
import com.calvera.membership.list.ui.MemberPayDetailActivity;
import com.calvera.membership.list.ui.adapter.MemberFeeManageAdapter;
import com.calvera.membership.list.model.MemberMeModel;
import com.calvera.membership.list.vm.MemberDraft;
import com.calvera.membership.list.vm.MemberTypeOption;
import com.calvera.membership.model.qo.MemberApplyOrderQO;

import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MemberFeeManageFragment extends BaseLogicFragment {

    private MemberFeeManageAdapter adapter;
    private MemberRepository orderService;
    private FragmentMemberFeeManageBinding binding;
    private MemberMeModel memberMe;

    private MemberDraft viewModel;
    private MemberFeeManageFragment.FeeItemClickHandler feeItemHandler;
    /**
     * Arguments survive re-creation of the fragment, unlike fields; the key must match the one
     * onAttach reads.
     */
    public static MemberFeeManageFragment newInstance(MemberMeModel memberMe) {
        MemberFeeManageFragment photoFragment = new MemberFeeManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MEMBER_ME_INFO", JsonUtils.toJson(memberMe));
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // The argument must hold a parseable member, because its getters are called right
            // after.
            memberMe = JsonUtils.fromJson(args.getString("MEMBER_ME_INFO"), MemberMeModel.class);
            // Reusing an existing draft keeps the object the binding already holds if the fragment
            // is attached again.
            if (viewModel == null) {
                viewModel = new MemberDraft();
            }
            MemberDraft draft = viewModel;
            // gender receives the organization id, used by loadFees and onSubmit. company and
            // startTime receive the name and join date copied onto each fee row. endTime receives
            // the expiry date used for the renewal period.
            draft.name = memberMe.getId();
            draft.gender = memberMe.getOrganizationId();
            draft.address.set(memberMe.getAvatar());
            draft.company.set(memberMe.getName());
            draft.position.set(memberMe.getOrganization());
            draft.startTime.set(memberMe.getJoinDate());
            draft.endTime.set(memberMe.getExpireDate());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_fee_manage, container, false);
        // Fallback when there were no arguments: gender stays empty, so loadFees sends no query.
        if (viewModel == null) {
            viewModel = new MemberDraft();
        }
        feeItemHandler = new FeeItemClickHandler();
        binding.setViewModel(viewModel);
        binding.setListener(feeItemHandler);
        // 初始化数据操作
        orderService = new MemberRepository();

        // 设置顶部布局的 Z 轴高度
        ViewCompat.setTranslationZ(binding.mainLayout, 6.0f);
        // 初始化 RecyclerView
        adapter = new MemberFeeManageAdapter();
        // Assigned before setAdapter and loadFees so every bound row receives the handler.
        adapter.feeListener = feeItemHandler;


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The whole list arrives in one response, so paging and pull-to-refresh are off and
        // reloads come only from onResume.
        binding.recyclerView.setEnableLoadMore(false);
        binding.recyclerView.setEnableRefresh(false);
        binding.recyclerView.setAdapter(adapter);

        // Together with onResume, this sends two queries when the fragment first appears; each
        // result replaces the items, so whichever arrives last is shown.
        loadFees();

        return binding.getRoot();
    }


    private void loadFees() {
        // Without an organization id no query runs and the list keeps its current items.
        if(!TextUtils.isEmpty(viewModel.gender)) {
            MemberRepository repository = orderService;
            FeeListObserver observer = new FeeListObserver();
            String organizationId = viewModel.gender;
            MemberApplyOrderQO qo = new MemberApplyOrderQO();
            qo.setOrganizationId(organizationId);
            // Only orders with status pay_success for this organization are asked for, as one full
            // list rather than a page.
            qo.setStatus("pay_success");
            qo.setNotRefund(false);
            qo.setResultType(BaseQO.RESULT_TYPE_LIST);
            qo.setOrderByCreateDate(-1);
            // The response becomes an order list, then MemberTypeOption items via the repository's
            // mapper; only delivery is moved to the main thread, because the observer touches the
            // adapter and view model.
            PostEngine.getNetPOSTResultObservable(MembershipUrls.memberOrderQueryUrl, qo)
                    .map(new MemberApplyOrderListMapper())
                    .map(new MemberTypeOptionMapper(repository))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFees();
    }



    private final class FeeItemClickHandler implements MemberTypeOption.MemberTypeOptionListener, MemberDraft.MemberDraftListener {
        @Override
        public void onSubmit(MemberDraft viewModel1) {
            // The period is the whole calendar year after the expiry. Date.getYear counts from
            // 1900, so an endTime with getYear 124 gives new Date(125, 0, 1) and new Date(125, 11,
            // 31), local midnight on the first and last day of the next year, both passed as epoch
            // millis. The organization name and id come from position and gender.
            MemberPayDetailActivity.start(getContext(),false, "", viewModel1.position.get(), viewModel1.gender, new Date(new Date(viewModel1.endTime.get()).getYear()+1, 0, 1).getTime(), new Date(new Date(viewModel1.endTime.get()).getYear()+1, 11, 31).getTime());
        }
    }


    private final class FeeListObserver extends BaseDataObserver<List<MemberTypeOption>> {
        @Override
        public void onNext(List<MemberTypeOption> typeOptions) {
            for(MemberTypeOption item:typeOptions){
                // Every option gets the member name and join date from the draft before the
                // adapter receives it.
                item.code.set(viewModel.company.get());
                item.minValue.set(viewModel.startTime.get());
            }
            adapter.setItems(typeOptions);
        }

        @Override
        protected void onDataError(DataException dataException) {
            // On failure only a toast appears; the list keeps its previous items.
            showToast(dataException.getMsg());
        }
    }
}
