/*
 * Hosts the account screen, made of a header (avatar, phone number, points, location-ready icon)
 * and a pager of one or two AccountContentFragment pages chosen from the user's member mark or
 * user type. onCreateView only finds views and wires clicks. onStart reloads the user and, when
 * the type or mark changed, rebuilds the pages with a fresh pager adapter. It then re-registers
 * the page listener, sets the label row and header, and reattaches the adapter. Two labels select
 * pages 0 and 1, and the selected page is remembered in currentPage across starts.
 */
package com.calvera.home.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import android.support.v4.app.FragmentPagerAdapter;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.home.R;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

public class AccountFragment extends BaseLogicFragment implements View.OnClickListener {
    /**
     * Rebuilt in onStart whenever the user type or member mark changes; the pager adapter reads
     * pages from it by index.
     */
    List<AccountContentFragment> contentFragments;
    private ViewPager contentPager;
    /**
     * Remembered across starts and restored only when the new adapter has enough pages.
     */
    int currentPage;
    View rootView;
    /**
     * Null until the first onStart, which forces the first build.
     */
    private String userType;
    private String memberMark;
    /**
     * Incremented on each rebuild and placed in the item ids, so fragments from an earlier build
     * are not reused.
     */
    private long pageGeneration;
    /**
     * Kept so the next onStart can remove it before adding its replacement.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private FragmentPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    private TextView loginRegisterText;
    private ImageView forbiddenImage;
    private android.widget.LinearLayout labelContainer;
    private RelativeLayout loginContainer;
    private TextView userLabelText;
    private TextView doctorLabelText;
    private RoundImageView headImage;
    private TextView nameText;
    private TextView pointText;
    private ImageView clockImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment_account, container, false);
        this.inflater = inflater;
        loginContainer = (RelativeLayout) rootView.findViewById(R.id.home_account_login_container);
        loginContainer.setBackgroundResource(R.drawable.home_bg_account_head);
        headImage = (RoundImageView) rootView.findViewById(R.id.img_account_head);
        forbiddenImage = (ImageView) rootView.findViewById(R.id.img_account_head_forbidden);
        loginRegisterText = (TextView) rootView.findViewById(R.id.home_tv_login_register);
        pointText = (TextView) rootView.findViewById(R.id.home_tv_account_head_point);
        clockImage = (ImageView) rootView.findViewById(R.id.img_account_clock);
        // locationReady is a flag on the application object; the clock icon reflects it as its
        // selected state, and clicking the icon clears it.
        BaseApplicationLib baseApplicationLib = (BaseApplicationRes) getActivity().getApplication();
        new StringBuilder().append(baseApplicationLib.locationReady);
        if (baseApplicationLib.locationReady) {
            clockImage.setSelected(true);
        } else {
            clockImage.setSelected(false);
        }
        nameText = (TextView) rootView.findViewById(R.id.tv_account_head_name);

        clockImage.setOnClickListener(this);
        loginContainer.setOnClickListener(this);
        pointText.setOnClickListener(this);

        labelContainer = (LinearLayout) rootView.findViewById(R.id.home_container_account_label);
        userLabelText = (TextView) rootView.findViewById(R.id.tv_account_label_user);
        doctorLabelText = (TextView) rootView.findViewById(R.id.tv_account_label_doctor);

        userLabelText.setOnClickListener(this);
        doctorLabelText.setOnClickListener(this);

        contentPager = (ViewPager) rootView.findViewById(R.id.home_vp_account_content);

        NetworkUtil.checkNetwork(getActivity());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pages are rebuilt only when the user type or member mark changes, for example after login or logout.
        // loadUser() also refreshes currentUser, which the code below reads.
        if (userType == null || !TextUtils.equals(userType, loadUser().getUserType())
                || !TextUtils.equals(memberMark, currentUser.getMemberMark())) {
            // Stored so the next onStart compares against the values this build used.
            userType = currentUser.getUserType();
            memberMark = currentUser.getMemberMark();
            if (TextUtils.isEmpty(userType)) {
                userType = "";
            }
            contentFragments = new ArrayList<>();
            // Member mark is checked before user type. Director and regular both yield a plain
            // page first and a member page second, and each of those pages receives only a
            // member_mark argument.
            if (TextUtils.equals("director", currentUser.getMemberMark())) {
                // 根据user的memberMark来判断,never mind the user type
                AccountContentFragment accountContentFragment = new AccountContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("member_mark", "user");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);

                accountContentFragment = new AccountContentFragment();
                bundle = new Bundle();
                bundle.putString("member_mark", "director");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);
            } else if (TextUtils.equals("regular", currentUser.getMemberMark())) {
                AccountContentFragment accountContentFragment = new AccountContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("member_mark", "user");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);

                accountContentFragment = new AccountContentFragment();
                bundle = new Bundle();
                bundle.putString("member_mark", "regular");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);
            } else if (TextUtils.equals("doctor", userType)) {
                // doctor user
                AccountContentFragment accountContentFragment = new AccountContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_type", "user");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);

                accountContentFragment = new AccountContentFragment();
                bundle = new Bundle();
                bundle.putString("user_type", "doctor");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);
            } else if (TextUtils.equals("medical_worker", userType)) {
                // medical_worker user
                AccountContentFragment accountContentFragment = new AccountContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_type", "user");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);

                accountContentFragment = new AccountContentFragment();
                bundle = new Bundle();
                bundle.putString("user_type", "medical_worker");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);
            } else if (TextUtils.equals("user", userType)) {
                // normal user
                AccountContentFragment accountContentFragment = new AccountContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_type", "user");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);
            } else {
                // visitor
                AccountContentFragment accountContentFragment = new AccountContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_type", "visitor");
                accountContentFragment.setArguments(bundle);
                contentFragments.add(accountContentFragment);
            }
            // Captured as final so each adapter keeps the generation it was built with.
            final long generation = ++pageGeneration;
            pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public long getItemId(int i) {
                    // FragmentPagerAdapter finds existing child fragments by item id, so placing
                    // the generation in the high 32 bits makes ids differ after each rebuild.
                    // Example: generation 2, page 1 gives (2 << 32) | 1 = 8589934593.
                    return (generation << 32) | i;
                }

                @Override
                public Fragment getItem(int i) {
                    return contentFragments.get(i);
                }

                @Override
                public int getCount() {
                    return contentFragments.size();
                }
            };
        }

        // This runs on every onStart, so the listener from the previous start is removed before
        // a new one is added.
        if (pageChangeListener != null) {
            contentPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so the next onStart, which reattaches the adapter, can restore this page.
                currentPage = position;
                highlightLabel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        contentPager.addOnPageChangeListener(pageChangeListener);

        // Labels follow the page-building order. Director and regular set fixed text on the second
        // label, doctor and medical_worker use string resources, and single-page users hide the
        // row.
        if (TextUtils.equals("director", currentUser.getMemberMark())) {
            labelContainer.setVisibility(View.VISIBLE);
            doctorLabelText.setText("我是理事会员");
        } else if (TextUtils.equals("regular", currentUser.getMemberMark())) {
            labelContainer.setVisibility(View.VISIBLE);
            doctorLabelText.setText("我是会员");
        } else if (TextUtils.equals("doctor", userType)) {
            labelContainer.setVisibility(View.VISIBLE);
            doctorLabelText.setText(R.string.label_account_doctor);
        } else if (TextUtils.equals("medical_worker", userType)) {
            labelContainer.setVisibility(View.VISIBLE);
            doctorLabelText.setText(R.string.label_account_medical_worker);
        } else if (TextUtils.equals("user", userType)) {
            labelContainer.setVisibility(View.GONE);
        } else {
            labelContainer.setVisibility(View.GONE);
        }

        // When logged out, null is passed so the header shows the login prompt and the default
        // avatar.
        if (isLoggedIn()) {
            updateHeadInfo(currentUser);
        } else {
            updateHeadInfo(null);
        }

        // Set on every start, even when the adapter was not rebuilt.
        contentPager.setAdapter(pagerAdapter);
        // Prevents restoring a page past the end. Example: currentPage 1 after switching to a
        // single visitor page gives count 1, so neither setCurrentItem nor highlightLabel runs.
        if (pagerAdapter.getCount() > currentPage) {
            contentPager.setCurrentItem(currentPage);
            highlightLabel(currentPage);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_account_label_user) {
            // Labels map to fixed indexes 0 and 1; on single-page layouts the label row is hidden.
            contentPager.setCurrentItem(0, true);
        } else if (id == R.id.tv_account_label_doctor) {
            contentPager.setCurrentItem(1, true);
        } else if (id == R.id.img_account_clock) {
            // Clears the location-ready flag and the icon's selected state before opening the
            // route.
            BaseApplicationLib baseApplicationLib = (BaseApplicationRes) getActivity().getApplication();
            baseApplicationLib.locationReady = false;
            clockImage.setSelected(false);
            new StringBuilder().append(baseApplicationLib.locationReady);
            RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_MAIL_ENTRY);
        } else if (id == R.id.home_account_login_container) {
            // Only a logged-out tap opens login; a logged-in tap does nothing.
            if (!isLoggedIn()) {
                super.openLoginPage();
            }
        } else if (id == R.id.home_tv_account_head_point) {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_PAY_POINT_BILL);
        }
    }

    /**
     * Only positions 0 and 1 change colors: the selected label takes the primary color and the
     * other takes the dark text color.
     */
    private void highlightLabel(int position) {
        switch (position) {
            case 0:
                userLabelText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                doctorLabelText.setTextColor(ContextCompat.getColor(context, R.color.text_global_dark));
                break;
            case 1:
                userLabelText.setTextColor(ContextCompat.getColor(context, R.color.text_global_dark));
                doctorLabelText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

    private void updateHeadInfo(User user) {
        // A null user or any missing link in the status chain lands in the catch, which leaves
        // forbidden false.
        boolean forbidden;
        try {
            forbidden = user.getStatus().getForbidden();
        } catch (Exception ignored) {
            forbidden = false;
        }
        if (forbidden) {
            forbiddenImage.setVisibility(View.VISIBLE);
        } else {
            forbiddenImage.setVisibility(View.GONE);
        }

        // A null user hides the clock, points and name, and shows the login prompt instead.
        if (user == null) {
            clockImage.setVisibility(View.GONE);
            pointText.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            loginRegisterText.setVisibility(View.VISIBLE);
            headImage.setImageResource(R.drawable.photo_account_head_default);
        } else {
            clockImage.setVisibility(View.VISIBLE);
            pointText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            loginRegisterText.setVisibility(View.GONE);

            // display head image according gender
            String headImageUrl = null, gender = null;
            // The avatar URL comes from the default spec image; any null link leaves it null,
            // which falls back to a gender drawable.
            try {
                headImageUrl = user.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
            } catch (Exception ignored) {}
            if (!TextUtils.isEmpty(headImageUrl)) {
                ImageLoaderManager.getInstance().displayImage(headImageUrl, headImage);
            } else {
                try {
                    gender = user.getBaseInfo().getGender();
                } catch (Exception ignored) {
                }
                // Only female and male have their own drawables; anything else, including a
                // missing gender, uses the default.
                if (TextUtils.equals(gender, "female")) {
                    headImage.setImageResource(R.drawable.photo_account_head_female);
                } else if (TextUtils.equals(gender, "male")) {
                    headImage.setImageResource(R.drawable.photo_account_head_male);
                } else {
                    headImage.setImageResource(R.drawable.photo_account_head_default);
                }
            }

            String name;
            // The mobile number is shown as the name; a failure anywhere in the chain shows a
            // placeholder text instead.
            try {
                name = user.getContactInfo().getMobile();
            } catch (Exception e) {
                name = "暂无帐号";
                e.printStackTrace();
            }
            nameText.setText(name);
            double point;
            try {
                // A missing account, balance or amount throws, including when a null amount is
                // unboxed into the double, and the catch falls back to 0.
                point = user.getAccountPoint().getBalance().getAvaiableAmount();
            } catch (Exception e) {
                point = 0D;
                e.printStackTrace();
            }
            // The double is concatenated as is, so a balance of 12 shows as 12.0.
            pointText.setText("我的积分:" + point + "分");
        }
    }
}
