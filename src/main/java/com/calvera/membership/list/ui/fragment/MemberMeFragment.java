/*
 * Shows the member's electronic membership card and starts a renewal payment. As in the fee
 * fragment, newInstance stores the member as JSON, and onAttach copies its fields into
 * MemberProfileViewModel slots before onCreateView binds the view model and PayClickHandler and
 * sets the card title. Submitting asks MemberRepository for a renewal payment order.
 * PaymentOrderObserver hands the returned order to PayUtils, or shows the error as a toast.
 */
package com.calvera.membership.list.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.membership.R;
import com.calvera.membership.binding.FragmentMemberMeBinding;
import com.calvera.membership.list.model.MemberMeModel;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.vm.MemberProfileViewModel;

public class MemberMeFragment extends BaseLogicFragment {

    private MemberRepository orderService;
    private MemberProfileViewModel viewModel;
    private MemberMeModel memberMe;

    private FragmentMemberMeBinding binding;

    private MemberMeFragment.PayClickHandler payHandler;
    public static MemberMeFragment newInstance(MemberMeModel memberMe) {
        MemberMeFragment photoFragment = new MemberMeFragment();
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
            memberMe = JsonUtils.fromJson(args.getString("MEMBER_ME_INFO"), MemberMeModel.class);
            // Reuses an existing view model so a repeated attach updates the same object.
            if (viewModel == null) {
                viewModel = new MemberProfileViewModel();
            }
            MemberProfileViewModel profile = viewModel;
            // idNumber receives the organization id, which onSubmit sends with the renewal
            // request; mobile receives the organization name used for the card title.
            profile.name = memberMe.getId();
            profile.idNumber = memberMe.getOrganizationId();
            profile.mobile.set(memberMe.getOrganization());
            profile.address.set(memberMe.getAvatar());
            profile.profession.set(memberMe.getNo());
            profile.hospital.set(memberMe.getName());
            profile.jobTitle.set(memberMe.getGender());
            profile.createTime.set(memberMe.getBirthday());
            profile.degree.set(memberMe.getArea());
            profile.level.set(memberMe.getCompany());
            profile.remark.set(memberMe.getJob());
            // startTime receives the expiry date and endTime the join date.
            profile.startTime.set(memberMe.getExpireDate());
            profile.endTime.set(memberMe.getJoinDate());
            profile.department.set(memberMe.getNation());
            profile.job.set(memberMe.getNativePlace());
            profile.position.set(memberMe.getOffice());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_me, container, false);
        if (viewModel == null) {
            viewModel = new MemberProfileViewModel();
        }
        payHandler = new MemberMeFragment.PayClickHandler();
        binding.setViewModel(viewModel);
        binding.setListener(payHandler);
        // 初始化数据操作
        orderService = new MemberRepository();

        // 设置顶部布局的 Z 轴高度
        ViewCompat.setTranslationZ(binding.mainLayout, 6.0f);

        // 设置会员证标题
        if(!TextUtils.isEmpty(viewModel.mobile.get())){

            viewModel.email.set(viewModel.mobile.get()+"电子会员证");
        }else{

            // getContext is non-null here because onCreateView runs only while the fragment is
            // attached.
            viewModel.email.set(getContext().getString(R.string.app_name)+"电子会员证");
        }

        return binding.getRoot();
    }



    private final class PayClickHandler implements MemberProfileViewModel.MemberProfileListener {
        @Override
        public void onSubmit() {
            // Renews for the logged-in user from the base fragment and the organization id held in
            // idNumber; orderService already exists, because this handler is reachable only after
            // onCreateView.
            orderService.createRenewalPayment(loadUser().getId(), viewModel.idNumber, new MemberMeFragment.PaymentOrderObserver());
        }
    }



    private final class PaymentOrderObserver extends BaseDataObserver<PaymentOrder> {

        @Override
        public void onNext(PaymentOrder paymentOrder) {
            // The payment is started with this fragment rather than its activity, under request
            // code 4098.
            PayUtils.payFromFragment(MemberMeFragment.this, paymentOrder, 4098);
        }

        @Override
        protected void onDataError(DataException dataException) {
            // On failure only a toast appears; no payment starts.
            showToast(dataException.getMsg());
        }
    }


}
