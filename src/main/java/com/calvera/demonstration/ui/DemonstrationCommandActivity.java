/*
 * Lets the user fill in and submit an application for a member unit whose id arrives as the
 * "unitId" intent extra. initBinding wires an ApplyViewModel and a CommandListener into the
 * data-binding layout. initListeners then stores the unit id in viewModel.name and fetches the
 * member so setContent can fill the read-only fields. The CommandListener callbacks drive the
 * screen: picking a type from a popup, editing four text items through EditPopupWindow, and in
 * onStep9 checking each required item before a confirmation dialog posts a
 * CreateDemonstrationBaseApplyRecordCommand. A response with code "0" opens
 * CommitCompanySuccessActivity and closes this screen.
 */
package com.calvera.demonstration.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ActivityDemonstrationCommandBinding;
import com.calvera.demonstration.api.ApiUrls;
import com.calvera.demonstration.widget.TypePopupWindow;
import com.calvera.demonstration.viewmodel.ApplyViewModel;
import com.calvera.demonstration.model.command.CreateDemonstrationBaseApplyRecordCommand;
import com.calvera.demonstration.model.entity.DemonstrationBaseApplyRecord;
import com.calvera.demonstration.model.entity.Member;
import com.calvera.demonstration.model.qo.DemonstrationBaseUtilsQO;
import com.calvera.demonstration.ui.view.ItemApplyView;

import java.text.SimpleDateFormat;

public class DemonstrationCommandActivity extends BaseLogicDataBindingActivity {

    /**
     * Set once in initBinding; the submit step reads every value it sends back out of this
     * binding's item views.
     */
    ActivityDemonstrationCommandBinding binding;
    /**
     * Holds the values the views show and that onStep9 reads back: name carries the unit id, and
     * unit carries the type code "base" or "unit".
     */
    ApplyViewModel viewModel;
    private ApplyViewModel.Listener listener;

    @Override
    protected final void initBinding() {
        // Inflates the layout and makes it the activity's content in one step; the binding must
        // exist before any callback or initListeners touches it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_demonstration_command);
        viewModel = new ApplyViewModel();
        binding.setViewModel(this.viewModel);
        this.listener = new CommandListener();
        binding.setCallbacks(this.listener);
    }

    @Override
    protected final void initViews() {

    }

    /**
     * 按钮点击事件
     */
    private final class CommandListener implements ApplyViewModel.Listener {

        /**
         * Back action: uses the normal back handling and leaves without submitting anything.
         */
        @Override
        public final void onStep1() {
            onBackPressed();
        }

        /**
         * This step changes no data; it only shows a fixed toast message.
         */
        @Override
        public final void onStep2() {
            ToastUtils.showToast(DemonstrationCommandActivity.this,"不可修改");
        }

        @Override
        public final void onStep3() {

            // The popup is stored in the typePopup field before it is shown, so the click handler
            // below can dismiss it; each branch that picks a type sets the text shown on
            // applyItemEighth, the region label and the unit code that onStep9 later maps to a
            // BaseType.
            typePopup = new TypePopupWindow(DemonstrationCommandActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (v.getId() == R.id.tv_type_base) {

                        binding.applyItemEighth.setText("示范基地");
                        viewModel.region.set("示范基地");
                        viewModel.unit.set("base");
                        typePopup.dismiss();
                    } else if (v.getId() == R.id.tv_type_unit) {

                        binding.applyItemEighth.setText("示范单位");
                        viewModel.region.set("示范单位");
                        viewModel.unit.set("unit");
                        typePopup.dismiss();
                    } else if (v.getId() == R.id.tv_type_cancle) {

                        // Cancel only closes the popup and keeps any type chosen earlier.
                        typePopup.dismiss();
                    }
                }
            });

            //显示窗口
            typePopup.showAtLocation((View) findViewById(R.id.layout_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public final void onStep4() {
            // Edits the contact item: if the item still shows the contact hint, the editor opens
            // empty instead of prefilled with the hint, otherwise it opens with the current text;
            // the item changes only in onConfirm, so dismissing leaves it as it was.
            final ItemApplyView view = binding.applyItemThird;
            String text = view.getText().toString();
            if (TextUtils.equals(text, getString(R.string.demonstration_commit_company_contact_hint))) {
                text = "";
            }
            // The same hint string compared above is also handed to the editor.
            EditPopupWindow window = new EditPopupWindow(DemonstrationCommandActivity.this, 281, text,
                    getString(R.string.demonstration_commit_company_contact_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String inputStr) {
                    view.setText(inputStr);
                }
            });
            window.show();
        }

        @Override
        public final void onStep5() {
            // Same pattern as onStep4, for applyItemSixth compared against the phone hint.
            final ItemApplyView view = binding.applyItemSixth;
            String text = view.getText().toString();
            if (TextUtils.equals(text, getString(R.string.demonstration_commit_company_phone_hint))) {
                text = "";
            }
            EditPopupWindow window = new EditPopupWindow(DemonstrationCommandActivity.this, 288, text,
                    getString(R.string.demonstration_commit_company_phone_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String inputStr) {
                    view.setText(inputStr);
                }
            });
            window.show();

        }

        @Override
        public final void onStep6() {
            // Same pattern as onStep4, for applyItemFourth compared against the email hint.
            final ItemApplyView view = binding.applyItemFourth;
            String text = view.getText().toString();
            if (TextUtils.equals(text, getString(R.string.demonstration_commit_company_email_hint))) {
                text = "";
            }
            EditPopupWindow window = new EditPopupWindow(DemonstrationCommandActivity.this, 289, text,
                    getString(R.string.demonstration_commit_company_email_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String inputStr) {
                    view.setText(inputStr);
                }
            });
            window.show();

        }

        @Override
        public final void onStep7() {
            // Same pattern as onStep4, for applyItemNinth compared against the wx hint.
            final ItemApplyView view = binding.applyItemNinth;
            String text = view.getText().toString();
            if (TextUtils.equals(text, getString(R.string.demonstration_commit_company_wx_hint))) {
                text = "";
            }
            EditPopupWindow window = new EditPopupWindow(DemonstrationCommandActivity.this, 281, text,
                    getString(R.string.demonstration_commit_company_wx_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String inputStr) {
                    view.setText(inputStr);
                }
            });
            window.show();
        }

        @Override
        public final void onStep8() {
            // Only makes the text box focusable; inputEditText holds the unit description that
            // onStep9 checks and sends.
            binding.inputEditText.setFocusable(true);
        }

        @Override
        public final void onStep9() {
            // The checks run in a fixed order and stop at the first blank item, toasting that
            // item's hint; for example, with a type chosen but no contact, only the contact hint
            // appears and no dialog opens. isFinishInput becomes true only when all six items are
            // non-blank.
            boolean isFinishInput = false;

            if (isBlank(binding.applyItemEighth.getText().toString())) {
                ToastUtils.showToast(DemonstrationCommandActivity.this,getString(R.string.demonstration_commit_company_apply_type_hint));
            } else if (isBlank(binding.applyItemThird.getText().toString())) {
                ToastUtils.showToast(DemonstrationCommandActivity.this,getString(R.string.demonstration_commit_company_contact_hint));
            } else if (isBlank(binding.applyItemSixth.getText().toString())) {
                ToastUtils.showToast(DemonstrationCommandActivity.this,getString(R.string.demonstration_commit_company_phone_hint));
            } else if (isBlank(binding.applyItemFourth.getText().toString())) {
                ToastUtils.showToast(DemonstrationCommandActivity.this,getString(R.string.demonstration_commit_company_email_hint));
            } else if (isBlank(binding.applyItemNinth.getText().toString())) {
                ToastUtils.showToast(DemonstrationCommandActivity.this,getString(R.string.demonstration_commit_company_wx_hint));
            } else if (isBlank(binding.inputEditText.getText().toString())) {
                ToastUtils.showToast(DemonstrationCommandActivity.this,getString(R.string.apply_demonstration_introduction_wrong_hint));
            } else {
                isFinishInput = true;
            }
            if (isFinishInput) {
                // Nothing is sent until the user confirms here; the negative button just closes
                // the dialog and keeps every entered value.
                AlertDialog.Builder builder = new AlertDialog.Builder(DemonstrationCommandActivity.this).setTitle("确定提交?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CreateDemonstrationBaseApplyRecordCommand command = new CreateDemonstrationBaseApplyRecordCommand();
                        // The unit id comes from viewModel.name, which initListeners sets from the
                        // intent extra; it stays null when that extra was missing or empty.
                        command.setUnitId(viewModel.name.get());
                        // Maps the code stored by the type popup to BaseType; when no code was
                        // stored, the command's base type is left unset.
                        if (viewModel.unit.get() != null && "base".equals(viewModel.unit.get())) {
                            command.setBaseType(DemonstrationBaseApplyRecord.BaseType.base);
                        } else if (viewModel.unit.get() != null && "unit".equals(viewModel.unit.get())) {
                            command.setBaseType(DemonstrationBaseApplyRecord.BaseType.unit);
                        }
                        command.setContactName(binding.applyItemThird.getText().toString());
                        command.setMobile(binding.applyItemSixth.getText().toString());
                        command.setMail(binding.applyItemFourth.getText().toString());
                        command.setWeixin(binding.applyItemNinth.getText().toString());
                        command.setUnitDescription(binding.inputEditText.getText().toString());
                        // The response decides what happens next: only a non-null result whose
                        // code equals "0" opens the success screen and finishes this activity, and
                        // any other code leaves the form in place with no message.
                        PostEngine.requestObject(ApiUrls.recordApplyUrl,command, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResultO) {
                                if (jsonResultO != null) {
                                    if (jsonResultO.getCode().equals("0")) {
                                        Intent intent = new Intent(DemonstrationCommandActivity.this, CommitCompanySuccessActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailed(JSONResultO jsonResultO) {
                                // Shows the server's message and keeps the form filled so the user
                                // can submit again.
                                ToastUtils.showToast(DemonstrationCommandActivity.this,jsonResultO.getMessage());
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }
    }

    /**
     * True for null, empty or whitespace-only text; for example "  " trims to "" and counts as
     * blank, while " a " does not.
     */
    private static boolean isBlank(@Nullable String target) {
        return target == null || "".equals(target.trim());
    }


    /**
     * Holds the type popup built in onStep3; each onStep3 call replaces it with a new instance.
     */
    TypePopupWindow typePopup;

    @Override
    protected final void initListeners() {
        // The unit id is required for loading: with no extra or an empty one the method returns at
        // once, the form stays unfilled and viewModel.name stays null.
        String unitId = getIntent().getStringExtra("unitId");
        if (unitId == null || "".equals(unitId)) {
            return;
        }
        // Stored before the request, so onStep9 can still send the id even if the member lookup
        // fails.
        viewModel.name.set(unitId);
        DemonstrationBaseUtilsQO qo = new DemonstrationBaseUtilsQO();
        qo.setMemberId(unitId);
        // Asks for a single result, which is read back below as one Member.
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject(ApiUrls.singleMemberUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                Member member = jsonResultO.getObject(Member.class);
                // setContent fills the view model instance it is given and returns that same
                // instance, so the binding keeps showing this object.
                viewModel = setContent(member, viewModel);

            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(DemonstrationCommandActivity.this,jsonResultO.getMessage());
            }
        });


    }

    /**
     * 会员信息数据绑定
     */
    private ApplyViewModel setContent(Member member, ApplyViewModel viewModel) {
        // A missing member leaves every field as it was.
        if (member == null) {
            return viewModel;
        }
        viewModel.contact.set(member.getMemberName());
        if (member.getOrg() != null && member.getOrg().getAddress() != null) {
            // Builds a province, city and area label joined by hyphens; for example, names P, C
            // and A give "P-C-A".
            viewModel.phone.set(member.getOrg().getAddress().getArea().getCity().getProvince().getName() + "-" + member.getOrg().getAddress().getArea().getCity().getName() + "-" + member.getOrg().getAddress().getArea().getName());
            viewModel.address.set(member.getOrg().getAddress().getDetail());
        }
        if (member.getJoinDate() != null) {
            // Formats the join date as year, month and day joined by hyphens, following the
            // pattern "yyyy-MM-dd".
            String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(member.getJoinDate());
            viewModel.idNumber.set(dateStr);
        }
        return viewModel;
    }
}
