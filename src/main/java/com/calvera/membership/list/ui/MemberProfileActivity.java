/*
 * Shows one society member's profile, loaded by getSocietyMember for the user and data ids passed
 * to start. applyTransition compares the passed user id with the current user's id to decide
 * whether this is the viewer's own profile. That verified flag sets the toolbar title and whether
 * an edit label appears on the right. applyTransition writes into toolbarViewModel, so it relies
 * on createToolbarConfig having created it. MemberProfileActionHandler serves as both the toolbar
 * back listener and the form's listener, and MemberProfileDataObserver copies the loaded profile
 * into the bound form field by field.
 */
package com.calvera.membership.list.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.binding.ActivityProfileBinding;
import com.calvera.membership.code.MemberErrorCodes;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.vm.MemberProfileForm;

/**
 * 会员信息页面
 *
 */
public class MemberProfileActivity extends BaseBindToolbarActivity {


    /**
     * Returned from createMenuListener, so toolbar back events reach onBack; it is also bound as
     * the layout listener that receives onSave.
     */
    private MemberProfileActionHandler navigator;

    private ActivityProfileBinding binding;

    private MemberRepository memberService;

    private MemberProfileForm viewModel;

    /**
     * Set from the DATA_ID extra and passed as the second argument to getSocietyMember.
     */
    private String dataId;

    /**
     * Extra keys shared by start and applyTransition, so the writer and the reader use the same
     * strings.
     */
    private static String EXTRA_DATA_ID  = "DATA_ID";

    private static String EXTRA_USER_ID = "USER_ID";

    /**
     * Kept so that applyTransition can change the title and right text after the base class has
     * built the toolbar.
     */
    private ToolbarStyle toolbarViewModel;

    public static void start(Context context, String dataId, String userId) {
        Intent intent = new Intent(context, MemberProfileActivity.class);
        intent.putExtra(EXTRA_DATA_ID, dataId);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        viewModel = new MemberProfileForm();
        navigator = new MemberProfileActionHandler();

        binding = (ActivityProfileBinding) inflate4(R.layout.member_activity_profile);
        binding.setProfile(viewModel);
        binding.setListener(navigator);

        memberService = new MemberRepository();
    }

    @Override
    protected final void applyTransition(Intent intent) {
        super.applyTransition(intent);
        dataId = intent.getStringExtra(EXTRA_DATA_ID);
        String userId = intent.getStringExtra(EXTRA_USER_ID);
        // The data id is kept in dataId and the user id in idNumber, and loadData passes the user id
        // and the data id in that order.
        viewModel.idNumber = userId;
        // equals is called on the current user's id, so a missing userId extra yields false
        // instead of throwing. Opening one's own id yields true, which gives the edit label and
        // the home title.
        viewModel.verified.set(getCurrentUser().getId().equals(userId));

        // Other members get a null right text, so no edit label is set.
        toolbarViewModel.rightText.set(viewModel.verified.get() ? getResources().getString(R.string.member_list_home_edit) : null);
        toolbarViewModel.title.set(getResources().getString(
                viewModel.verified.get() ?
                        R.string.member_list_home_title
                        : R.string.member_list_home_member_info
        ));
    }

    /**
     * Left empty and without a super call, so the base class's initData does not run for this
     * screen.
     */
    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {
        // The result is handled by MemberProfileDataObserver, which fills viewModel in place.
        memberService.getSocietyMember(viewModel.idNumber, dataId, new MemberProfileDataObserver());
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        toolbarViewModel = super.createToolbarConfig();
        // Only the background colour is set here; the title depends on the intent and is set later
        // in applyTransition.
        toolbarViewModel.backgroundColor.set(getResources().getColor(R.color.member_list_color_blue_1));
        return toolbarViewModel;
    }

    @Override
    protected void onResume() {
        // reload when the base activity flags its state for refresh
        if(state == -1862270973){
            // Runs before super.onResume(); the observer then overwrites every copied field with
            // the fresh response.
            loadData();
        }
        super.onResume();
    }

    @Override
    protected final ToolbarListeners.BackListener createMenuListener() {
        return navigator;
    }


    private final class MemberProfileActionHandler
            implements ToolbarListeners.BackListener, MemberProfileForm.MemberProfileFormListener {

        @Override
        public void onBack() {
            // The toolbar back event opens the edit screen with the loaded profile instead of
            // leaving; until MemberProfileDataObserver sets expanded, the event is ignored.
            if (viewModel.expanded) {
                MemberProfileEditActivity.start(MemberProfileActivity.this, viewModel.profile);
            }
        }

        @Override
        public void onSave(MemberProfileForm data) {
            //直接跳转拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" +data.avatarUrl));
            // The dialed number is avatarUrl, which the observer copied from the loaded profile;
            // the NEW_TASK flag is added to the dial intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private final class MemberProfileDataObserver extends BaseDataObserver {

        @Override
        public void onNext(Object value) {
            MemberProfileForm memberProfile = (MemberProfileForm) value;
            // Setting expanded enables the edit navigation in onBack.
            viewModel.expanded = true;

            // Plain fields are assigned directly, while observable fields are copied value by
            // value, so the bound views keep observing viewModel's own observables rather than
            // those of the response object.
            viewModel.name = memberProfile.name;
            viewModel.phone.set(memberProfile.phone.get());
            viewModel.email.set(memberProfile.email.get());
            viewModel.address.set(memberProfile.address.get());
            viewModel.company.set(memberProfile.company.get());
            viewModel.position.set(memberProfile.position.get());
            viewModel.department.set(memberProfile.department.get());
            viewModel.hospital.set(memberProfile.hospital.get());
            viewModel.title.set(memberProfile.title.get());
            viewModel.startTime.set(memberProfile.startTime.get());
            viewModel.endTime.set(memberProfile.endTime.get());
            viewModel.expireTime.set(memberProfile.expireTime.get());
            viewModel.level.set(memberProfile.level.get());
            viewModel.remark.set(memberProfile.remark.get());
            viewModel.region.set(memberProfile.region.get());
            viewModel.category.set(memberProfile.category.get());
            viewModel.sortOrder.set(memberProfile.sortOrder.get());
            viewModel.profile = memberProfile.profile;
            viewModel.avatarUrl = memberProfile.avatarUrl;
        }

        @Override
        protected void onDataError(DataException exception) {
            // A noMemberData code shows a toast that the user is not a society member and then
            // calls onBackPressed; any other error only shows its message.
            if (MemberErrorCodes.noMemberData.equals(exception.getCode())) {
                ToastUtils.showToast(MemberProfileActivity.this, "该用户非学会成员");
                onBackPressed();
            } else {
                ToastUtils.showToast(MemberProfileActivity.this, exception.getMsg());
            }
        }
    }
}
