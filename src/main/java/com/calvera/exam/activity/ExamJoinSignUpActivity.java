/*
 * Lets a signed-in user fill in and submit an application for one offline exam, upload up to five
 * supporting photos, cancel the application, and pay the fee once it is approved. onCreate reads
 * the exam id, status and prices from the launching Intent and builds the form as the header of a
 * ListView whose rows show the user's application records. It also wires every click handler.
 * initRefreshLayout queries those records and decides from their statuses whether the form is
 * editable and which label the sign button carries; the sign click handler branches on that label.
 * Photos go from camera or gallery to the system crop screen, then to showPhoto and an upload
 * whose returned Image is kept per slot until submission. The fields photoType and photoFileName
 * carry the chosen slot across these asynchronous activity results.
 */
package com.calvera.exam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.exam.ExamApi;
import com.calvera.exam.R;
import com.calvera.exam.adapter.ExamJoinInformationAdapter;
import com.calvera.exam.dialog.GenderSelectorDialog;
import com.calvera.exam.model.command.user.ApplyJoinOfflineExamCommand;
import com.calvera.exam.model.command.user.CreateOfflineExamOrderCommand;
import com.calvera.exam.model.command.user.OfflineExamApplyCancelCommand;
import com.calvera.exam.model.entity.OfflineExamApplyOrder;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.exam.model.qo.OfflineExamApplyRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;

import java.io.File;
import java.util.List;

/**
 * 线下考试报名记录
 */

public class ExamJoinSignUpActivity extends BaseActivity {
    /**
     * 报名记录列表
     */
    private ListView applyRecordList;
    /**
     * 报名记录适配器
     */
    private ExamJoinInformationAdapter recordAdapter;
    /**
     * 线下考试
     */
    String offlineExamId;
    /**
     * 考试名称
     */
    String offlineExamTitle;
    /**
     * 考试报名状态
     */
    String joinStatus;
    /**
     * 报名价格
     */
    private double priceRmb = 0;
    /**
     * Fee in points. The Intent default and a payment mode disabled in config both store -1, and
     * any value of 0 or less is treated as not offered, both when the price text is built and when
     * deciding whether to show the pay button.
     */
    private double pricePoint = 0;
    /**
     * Readable fee text built once in onCreate from priceRmb and pricePoint and shown in the pay
     * confirmation dialog; it is not rebuilt later.
     */
    String priceText;
    /**
     * Form view inflated once and added as the ListView header, so the form scrolls above the
     * application records; every field, photo and sign-button view is looked up inside it.
     */
    private View headerView;
    /**
     * 姓名，手机号，身份证值
     */
    TextView nameText;
    TextView mobileText;
    TextView idCardText;
    /**
     * These TextViews are the only store of the form values. The edit dialogs write into them,
     * initRefreshLayout fills them from the server record, and the submit handler reads them back
     * when the user confirms.
     */
    TextView genderText, emailText, educationText, workTimeText, companyText;
    /**
     * 报名时上传的照片
     */
    String personalPhotoId, degreePhotoId, idCardPhotoId, workPhotoId, otherPhotoId;

    /**
     * Preview targets for the five photo slots. showPhoto picks one by photoType, and
     * initRefreshLayout fills them from the server record or resets them to the upload
     * placeholder.
     */
    private ImageView personalPhotoView, degreePhotoView, idCardPhotoView, workPhotoView, otherPhotoView;

    /**
     * 进行信息填写的Layout
     */
    private RelativeLayout nameLayout, idCardLayout, genderLayout, emailLayout, educationLayout, workTimeLayout, companyLayout;
    /**
     * 进行上传图片的Layout
     */
    private RelativeLayout personalPhotoLayout, degreePhotoLayout, idCardPhotoLayout, workPhotoLayout, otherPhotoLayout;

    /**
     * 照片Image数据
     */
    Image personalImage, degreeImage, idCardImage, workImage, otherImage;

    /**
     * One popup shared by all five photo slots. Its option listeners read photoType and
     * photoFileName at click time, so the slot tapped last decides where the picture goes, even
     * though the popup was built by whichever slot was tapped first.
     */
    PopupWindow photoPopup;
    /**
     * Options inside the shared popup; they are bound once, when the popup is first built, and
     * never re-bound.
     */
    TextView cameraOptionText, albumOptionText, cancelOptionText;
    /**
     * 照相后的照片文件
     */
    File cameraPhotoFile;
    /**
     * 裁剪后的照片文件
     */
    private File cropPhotoFile;

    /**
     * 报名，确认报名的Button，取消报名，支付
     */
    Button signButton, payButton;

    /**
     * 状态 依次为:个人证件照，学历证书，身份证，工作证明，附件
     */
    int photoType = 1;
    /**
     * Name of the camera output file in the temporary cache folder. Each slot's click handler sets
     * its own name, and showCropPhoto overwrites it with the crop file name; photoType (1 to 5, in
     * the order listed above) travels alongside it.
     */
    String photoFileName = "applyPersonal.jpg";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity layout supplies the list and the pay button; every other view comes from
        // the header layout inflated below.
        setContentView(R.layout.activity_exam_join_sign_up);

        applyRecordList = (ListView) findViewById(R.id.conf_list_apply_record);

        payButton = (Button) findViewById(R.id.btn_pay);

        // Guards against inflating and adding the header twice. A new Activity instance always
        // starts with a null header, so this runs once per instance.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.item_exam_join_head_record, null);

            nameText = (TextView) headerView.findViewById(R.id.tv_name);
            mobileText = (TextView) headerView.findViewById(R.id.tv_number);
            idCardText = (TextView) headerView.findViewById(R.id.tv_id_card);
            genderText = (TextView) headerView.findViewById(R.id.tv_sex);
            emailText = (TextView) headerView.findViewById(R.id.tv_email);
            educationText = (TextView) headerView.findViewById(R.id.tv_degree);
            workTimeText = (TextView) headerView.findViewById(R.id.tv_work_time);
            companyText = (TextView) headerView.findViewById(R.id.tv_company);
            personalPhotoView = (ImageView) headerView.findViewById(R.id.iv_personal_photo);
            degreePhotoView = (ImageView) headerView.findViewById(R.id.iv_degree_photo);
            idCardPhotoView = (ImageView) headerView.findViewById(R.id.iv_id_card_photo);
            workPhotoView = (ImageView) headerView.findViewById(R.id.iv_work_photo);
            otherPhotoView = (ImageView) headerView.findViewById(R.id.iv_other_photo);
            nameLayout = (RelativeLayout) headerView.findViewById(R.id.rl_name);
            idCardLayout = (RelativeLayout) headerView.findViewById(R.id.rl_id_card);
            genderLayout = (RelativeLayout) headerView.findViewById(R.id.rl_sex);
            emailLayout = (RelativeLayout) headerView.findViewById(R.id.rl_email);
            educationLayout = (RelativeLayout) headerView.findViewById(R.id.rl_degree);
            workTimeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_work_time);
            companyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_company);
            personalPhotoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_personal_photo);
            degreePhotoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_degree_photo);
            idCardPhotoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_id_card_photo);
            workPhotoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_work_photo);
            otherPhotoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_other_photo);

            signButton = (Button) headerView.findViewById(R.id.conf_btn_sign);

            // The header is added before setAdapter, which older Android versions require; adding
            // a header after an adapter is set throws there.
            applyRecordList.addHeaderView(headerView);
        }

        if (recordAdapter == null) {
            recordAdapter = new ExamJoinInformationAdapter(this);
        }
        // The adapter stays empty until initRefreshLayout's success callback hands it the records.
        applyRecordList.setAdapter(recordAdapter);
        showBackIcon();
        // offlineExamId, joinStatus and the title may be null when absent, and both prices default
        // to -1, so a missing price counts as not offered.
        offlineExamId = getIntent().getStringExtra("offlineExamId");
        joinStatus = getIntent().getStringExtra("joinStatus");
        priceRmb = getIntent().getDoubleExtra("priceRMB", -1);
        pricePoint = getIntent().getDoubleExtra("pricePoint", -1);
        offlineExamTitle = getIntent().getStringExtra("offlineExamTitle");

        // A payment mode switched off in the app configuration for offline exams forces its price
        // to -1. That mode then drops out of the price text and no longer counts when deciding
        // whether to show the pay button.
        boolean isPoint = ConfigStore.isPointAllow(this, "offline_exam");
        boolean isRmb = ConfigStore.isRmbAllow(this, "offline_exam");
        if (!isPoint) {
            pricePoint = -1;
        }
        if (!isRmb) {
            priceRmb = -1;
        }

        // 初始化价格文本
        if (priceRmb > 0 && pricePoint > 0) {
            // Taken when both prices are above zero, e.g. priceRmb 50 and pricePoint 200 give
            // "50.0元或200.0积分"; the doubles keep their .0 when concatenated.
            priceText = priceRmb + "元或" + pricePoint + "积分";
        } else if (priceRmb > 0 && pricePoint <= 0) {
            priceText = priceRmb + "元";
        } else if (priceRmb <= 0 && pricePoint > 0) {
            priceText = pricePoint + "积分";
        } else {
            // Reached when neither price is above zero, including when both were missing or
            // disabled and so hold -1.
            priceText = "免费";
        }

        // Pre-fills name and mobile from the logged-in user; these are two of the three fields the
        // submit handler requires.
        if (user != null && user.getBaseInfo() != null) {
            if (user.getBaseInfo().getName() != null) {
                nameText.setText(user.getBaseInfo().getName());
            }
            if (user.getContactInfo().getMobile() != null) {
                mobileText.setText(user.getContactInfo().getMobile());
            }
        }

        // Sets the first label from the status passed in; any other status, or none, keeps the
        // label from the header layout. The label is more than display: the sign click handler
        // compares it to choose between applying and cancelling, and initRefreshLayout may
        // overwrite it once records arrive.
        if (TextUtils.equals(joinStatus, "apply_disapproved")
                || TextUtils.equals(joinStatus, "apply_cancel")
                || TextUtils.equals(joinStatus, "not_apply")) {
            // 如果报名已经被打回,或者已经被取消,或者是未报名,显示为"确定报名"
            signButton.setText("确定报名");
        } else if (TextUtils.equals(joinStatus, "apply_wait")
                || TextUtils.equals(joinStatus, "apply_approved")) {
            // 如果已经报名,显示"取消报名"
            signButton.setText("取消报名");
        }

        // Loads the user's records for this exam. The result can change the sign label, lock the
        // form, show the pay button and fill the fields and photos.
        initRefreshLayout();

        // 报名条目点击事件
        applyRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Every row opens the same detail screen, keyed only by the exam id, whatever
                // position was tapped.
                Intent intent = new Intent();
                intent.putExtra("offlineExamId", offlineExamId);
                intent.setClass(ExamJoinSignUpActivity.this, ExamJoinSignUpDetailActivity.class);
                startActivity(intent);
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initRefreshLayout makes this button visible only for an approved record when
                // some price is above zero; tapping it confirms the fee before any order is
                // created.
                final ExamJoinSignUpActivity activity = ExamJoinSignUpActivity.this;

                // An empty title falls back to a generic reminder title. The fallback is stored in
                // the field, so it stays for later dialogs.
                if (TextUtils.isEmpty(offlineExamTitle)) {
                    offlineExamTitle = "考试报名提醒";
                }
                // priceText was fixed in onCreate, e.g. "该考试报名费为50.0元" when only the RMB price is
                // offered.
                String message = "该考试报名费为" + priceText;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(activity.offlineExamTitle)
                        .setMessage(message)
                        .setPositiveButton("付费报名", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The dialog closes first, then the order is requested; the
                                // payment outcome comes back later through onActivityResult under
                                // request code 291.
                                dialogInterface.dismiss();
                                // 创建支付订单
                                activity.createPaymentOrder();
                            }
                        })
                        .setNegativeButton("取消报名", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                builder.show();
            }
        });

        // 确认报名
        signButton.setOnClickListener(new View.OnClickListener() {
            // Branches on the button's current label rather than on joinStatus. "确定报名" validates
            // and submits, "取消报名" cancels according to joinStatus, and any other label does
            // nothing.
            @Override
            public void onClick(View v) {
                /*
                    点击报名时候跳出提醒
                 */
                if (TextUtils.equals(signButton.getText(), "确定报名")) {
                    // 验证基本信息是否完整
                    final ExamJoinSignUpActivity activity = ExamJoinSignUpActivity.this;
                    String name = activity.nameText.getText().toString().trim();
                    String mobile = activity.mobileText.getText().toString().trim();
                    String idCard = activity.idCardText.getText().toString().trim();
                    // A newly uploaded image overrides that slot's photo id. When a slot was not
                    // re-uploaded, the id that initRefreshLayout loaded from the server record is
                    // kept, so a resubmission still references the earlier photo.
                    if (activity.personalImage != null) {
                        activity.personalPhotoId = activity.personalImage.getId();
                    }
                    if (activity.degreeImage != null) {
                        activity.degreePhotoId = activity.degreeImage.getId();
                    }
                    if (activity.idCardImage != null) {
                        activity.idCardPhotoId = activity.idCardImage.getId();
                    }
                    if (activity.workImage != null) {
                        activity.workPhotoId = activity.workImage.getId();
                    }
                    if (activity.otherImage != null) {
                        activity.otherPhotoId = activity.otherImage.getId();
                    }

                    // Checks run in the order name, mobile, id card and stop at the first empty
                    // one, so each tap shows at most one toast. Gender, email, education, work
                    // time, company and photos are not required.
                    boolean validate = true;
                    if (TextUtils.isEmpty(name)) {
                        validate = false;
                        ToastUtils.showToast(activity, "补全姓名信息再报名");
                    } else if (TextUtils.isEmpty(mobile)) {
                        validate = false;
                        ToastUtils.showToast(activity, "请重新认证，补全手机号信息再报名");
                    } else if (TextUtils.isEmpty(idCard)) {
                        validate = false;
                        ToastUtils.showToast(activity, "请补全身份证号信息再报名");
                    }

                    if (validate) {
                        // A second confirmation warns about the penalty for not attending; the
                        // request is sent only from its positive button.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setTitle("如果不取消又不参加考试，会记录失约行为，影响将来参会的优先度 ")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The command is built from the TextViews at confirmation
                                        // time. Fields the user never filled are sent as whatever
                                        // text the views hold, usually empty strings rather than
                                        // null.
                                        ApplyJoinOfflineExamCommand command = new ApplyJoinOfflineExamCommand();
                                        // 姓名
                                        command.setUserName(nameText.getText().toString());
                                        // 身份证
                                        command.setIdCard(idCardText.getText().toString());
                                        // 性别
                                        command.setGender(genderText.getText().toString());
                                        // 邮箱
                                        command.setEmail(emailText.getText().toString());
                                        // 学历
                                        command.setEducation(educationText.getText().toString());
                                        // 工作年限
                                        if (!TextUtils.isEmpty(workTimeText.getText().toString())) {
                                            // Work time is parsed only when non-empty. Typed
                                            // values contain digits only, and values restored from
                                            // the server are written with String.valueOf of a
                                            // Double, e.g. 3.0 becomes "3.0", which parses back to
                                            // 3.0.
                                            command.setWorkTime(Double.parseDouble(workTimeText.getText().toString()));
                                        }
                                        // 工作单位
                                        command.setWorkUnit(companyText.getText().toString());

                                        // User, exam and photo ids are set only when known;
                                        // otherwise the command's fields are left untouched.
                                        if (activity.user != null && activity.user.getId() != null) {
                                            command.setUserId(activity.user.getId());
                                        }
                                        if (activity.offlineExamId != null) {
                                            command.setOfflineExamId(activity.offlineExamId);
                                        }
                                        if (activity.personalPhotoId != null) {
                                            command.setRealImageId(activity.personalPhotoId);
                                        }
                                        if (activity.degreePhotoId != null) {
                                            command.setDegreeImageId(activity.degreePhotoId);
                                        }
                                        if (activity.idCardPhotoId != null) {
                                            command.setIdCardImageId(activity.idCardPhotoId);
                                        }
                                        if (activity.workPhotoId != null) {
                                            command.setWorkImageId(activity.workPhotoId);
                                        }
                                        if (activity.otherPhotoId != null) {
                                            command.setOtherImageId(activity.otherPhotoId);
                                        }

                                        // Both callbacks only update the UI. A success reloads the
                                        // records, and that reload is what switches the label and
                                        // locks the form once the server lists the new record as
                                        // waiting.
                                        PostEngine.requestObject(ExamApi.joinApplyPath, command, new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO resultO) {
                                                ToastUtils.showToast(activity, "报名成功！");
                                                // joinStatus becomes apply_wait so that, once the
                                                // reload turns the label into "取消报名", the cancel
                                                // handler picks the waiting-review prompt.
                                                activity.joinStatus = "apply_wait";
                                                // 刷新报名记录
                                                activity.initRefreshLayout();
                                            }

                                            @Override
                                            public void onFailed(JSONResultO resultO) {
                                                // A failure only shows the server message; the form
                                                // and label stay as they were, so the user can
                                                // retry.
                                                ToastUtils.showToast(activity, resultO.getMessage());
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                        builder.show();
                    }
                } else if (TextUtils.equals(signButton.getText(), "取消报名")) {
                    // Approved and un_sign_in statuses share the approved-state prompt. Both
                    // cancel prompts send the same command and differ only in their title.
                    if (TextUtils.equals(joinStatus, "apply_approved") || TextUtils.equals(joinStatus, "un_sign_in")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ExamJoinSignUpActivity.this)
                                .setTitle("您的报名已通过，是否取消报名?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The cancel command carries only the exam id.
                                        OfflineExamApplyCancelCommand command = new OfflineExamApplyCancelCommand();
                                        command.setOfflineExamId(offlineExamId);
                                        PostEngine.requestObject(ExamApi.cancelApplyPath, command, new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO resultO) {
                                                // The pay button is hidden here because the reload
                                                // that follows only hides it again for a paid
                                                // record. After a cancel, every record falls into
                                                // the branch that never touches the button.
                                                ToastUtils.showToast(ExamJoinSignUpActivity.this, "取消报名成功");
                                                // 取消报名后隐藏支付按钮
                                                payButton.setVisibility(View.GONE);
                                                // Reloading switches the label back to "确定报名" and
                                                // unlocks the form when no record is approved or
                                                // waiting any more.
                                                initRefreshLayout();
                                            }

                                            @Override
                                            public void onFailed(JSONResultO resultO) {
                                                ToastUtils.showToast(ExamJoinSignUpActivity.this, resultO.getMessage());
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                        builder.show();
                    } else if (TextUtils.equals(joinStatus, "apply_wait")) {
                        // A waiting application gets its own prompt. A status matched by neither
                        // branch leaves the tap without effect.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ExamJoinSignUpActivity.this)
                                .setTitle("您的报名正在审核，是否取消报名?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        OfflineExamApplyCancelCommand command = new OfflineExamApplyCancelCommand();
                                        command.setOfflineExamId(offlineExamId);
                                        PostEngine.requestObject(ExamApi.cancelApplyPath, command, new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO resultO) {
                                                ToastUtils.showToast(ExamJoinSignUpActivity.this, "取消报名成功");
                                                // 取消报名后隐藏支付按钮
                                                payButton.setVisibility(View.GONE);
                                                initRefreshLayout();
                                            }

                                            @Override
                                            public void onFailed(JSONResultO resultO) {
                                                ToastUtils.showToast(ExamJoinSignUpActivity.this, resultO.getMessage());
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                        builder.show();
                    }
                }
            }
        });

        /*
            进行信息的填写
         */
        // 编辑姓名
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Free-text name entry. The typed text replaces the shown name as it is, even when
                // blank; the trimmed-empty check on submit then rejects a blank name.
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamJoinSignUpActivity.this);
                builder.setTitle("请输入您的姓名");
                // The input's height is 50 dp converted to pixels, e.g. density 3.0 gives 150 px;
                // the other text dialogs use the same sizing.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (50 * getResources().getDisplayMetrics().density)
                );
                final EditText text = new EditText(ExamJoinSignUpActivity.this);
                text.setLayoutParams(layoutParams);
                builder.setView(text);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        nameText.setText(text.getText());
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        // 编辑身份证号
        idCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamJoinSignUpActivity.this);
                // The id card is checked with StringUtils.isIdCard before it is shown. An
                // invalid number shows a toast and keeps the previous value, and the dialog closes
                // either way.
                builder.setTitle("请输入您的身份证号");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (50 * getResources().getDisplayMetrics().density)
                );
                final EditText text = new EditText(ExamJoinSignUpActivity.this);
                text.setLayoutParams(layoutParams);
                builder.setView(text);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 判断身份证是否符合标准
                        if (!StringUtils.isIdCard(text.getText().toString())) {
                            ToastUtils.showToast(ExamJoinSignUpActivity.this, "身份证不合法");
                        } else {
                            idCardText.setText(text.getText());
                        }
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        // 编辑性别
        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gender comes from a selector dialog shown at the bottom rather than from free
                // text; the chosen string is stored as shown and sent as is on submit.
                GenderSelectorDialog dialog = new GenderSelectorDialog(ExamJoinSignUpActivity.this, new GenderSelectorDialog.OnGenderSelectedListener() {
                    @Override
                    public void onGenderSelected(String gender) {
                        genderText.setText(gender);
                    }
                });
                dialog.showAt(Gravity.BOTTOM);
            }
        });

        // 编辑邮箱
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email is taken without any format check and sent exactly as typed.
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamJoinSignUpActivity.this);
                builder.setTitle("请输入您的邮箱");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (50 * getResources().getDisplayMetrics().density)
                );
                final EditText text = new EditText(ExamJoinSignUpActivity.this);
                text.setLayoutParams(layoutParams);
                builder.setView(text);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        emailText.setText(text.getText());
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        // 编辑学历
        educationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Education is free text, stored and sent exactly as typed.
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamJoinSignUpActivity.this);
                builder.setTitle("请输入您的学历");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (50 * getResources().getDisplayMetrics().density)
                );
                final EditText text = new EditText(ExamJoinSignUpActivity.this);
                text.setLayoutParams(layoutParams);
                builder.setView(text);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        educationText.setText(text.getText());
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        // 编辑工作年限
        workTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamJoinSignUpActivity.this);
                builder.setTitle("请输入您的工作年限");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (50 * getResources().getDisplayMetrics().density)
                );
                final EditText text = new EditText(ExamJoinSignUpActivity.this);
                // Number input limits the field to digits, which keeps the Double.parseDouble on
                // submit from receiving letters.
                text.setInputType(InputType.TYPE_CLASS_NUMBER);
                text.setLayoutParams(layoutParams);
                builder.setView(text);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        workTimeText.setText(text.getText());
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        // 编辑工作单位
        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The work unit is free text, sent as the command's workUnit.
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamJoinSignUpActivity.this);
                builder.setTitle("请输入您的工作单位");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (50 * getResources().getDisplayMetrics().density)
                );
                final EditText text = new EditText(ExamJoinSignUpActivity.this);
                text.setLayoutParams(layoutParams);
                builder.setView(text);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        companyText.setText(text.getText());
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        /*
        个人证件照片上传
         */
        personalPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 1, the personal photo. The slot number and camera file name are set before
                // the popup is shown; both are read later, after the camera, gallery and crop
                // screens return, to route the result.
                final ExamJoinSignUpActivity activity = ExamJoinSignUpActivity.this;
                activity.photoType = 1;
                activity.photoFileName = "applyPersonal.jpg";
                // The popup and its listeners are built only on the first tap of any slot. Later
                // taps on any slot take the else branch and just show it again.
                if (activity.photoPopup == null) {
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_pick_photo_selector, null);
                    activity.cameraOptionText = (TextView) popupView.findViewById(R.id.tv_popup_camera);
                    activity.albumOptionText = (TextView) popupView.findViewById(R.id.tv_popup_album);
                    activity.cancelOptionText = (TextView) popupView.findViewById(R.id.tv_popup_cancel);
                    activity.cameraOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Camera availability is checked through NetworkUtil. When it
                            // reports unavailable, nothing is launched and the popup still closes.
                            if (NetworkUtil.checkCameraPermission(activity)) {
                                // 跳转到系统照相机
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // With external storage mounted, the camera is told to write into
                                // the cache file. Otherwise the capture intent goes out without an
                                // output file, and the result handler then shows a toast that no
                                // storage card was found.
                                if (isExternalStorageMounted()) {
                                    // 设置照相后的照片输出路径
                                    activity.cameraPhotoFile = new File(
                                            AppCacheDirs.getCacheSubDir(activity, "tempCache"),
                                            activity.photoFileName
                                    );
                                    // 删除原有的文件
                                    if (activity.cameraPhotoFile != null && activity.cameraPhotoFile.exists()) {
                                        try {
                                            // An older capture with the same name is removed
                                            // first, so a file that exists after the camera
                                            // returns means a new picture was taken; the result
                                            // handler relies on that check.
                                            activity.cameraPhotoFile.delete();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraPhotoFile));
                                }
                                // 拍完照执行完onActivityResult
                                activity.startActivityForResult(cameraIntent, 4097);
                            }
                            // Dismissing runs the dismiss listener below, which restores the
                            // window to full opacity.
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.albumOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Gallery picking queries external image media; the chosen picture's
                            // file path is resolved in onActivityResult under request code 4098.
                            if (NetworkUtil.checkStoragePermission(activity)) {
                                // 跳转到系统相册
                                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // 选完图片后执行onActivityResult
                                activity.startActivityForResult(albumIntent, 4098);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.cancelOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.photoPopup.dismiss();
                        }
                    });

                    // Full-width popup sized to its content.
                    activity.photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.photoPopup.setTouchable(true);
                    activity.photoPopup.setOutsideTouchable(true);
                    activity.photoPopup.setFocusable(true);
                    // A background drawable is set so that touches outside the popup can dismiss
                    // it; older Android versions ignore the outside-touchable setting without one.
                    activity.photoPopup.setBackgroundDrawable(new BitmapDrawable());
                    // The activity window is dimmed to 0.2 alpha while the popup shows; every
                    // dismiss path brings it back to 1.0 through the dismiss listener.
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    // Outside taps are consumed and close the popup; every other touch passes
                    // through to the popup's own views.
                    activity.photoPopup.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            boolean consumed = false;
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                activity.photoPopup.dismiss();
                                consumed = true;
                            }
                            return consumed;
                        }
                    });
                    // Restores the window opacity that was lowered to 0.2 when the popup opened.
                    activity.photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowUtils.setWindowAlpha(1.0f, activity);
                        }
                    });
                } else {
                    // Reuse path: the window is dimmed again and the popup is shown against the
                    // decor view, with the listeners from its first build still attached.
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        /*
            学位证照片上传
         */
        degreePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ExamJoinSignUpActivity activity = ExamJoinSignUpActivity.this;
                // Slot 2, the degree certificate. Apart from the slot number and file name it
                // behaves like the personal photo slot, and only one of the five handlers ever
                // builds the shared popup.
                activity.photoType = 2;
                activity.photoFileName = "applyDegree.jpg";
                if (activity.photoPopup == null) {
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_pick_photo_selector, null);
                    activity.cameraOptionText = (TextView) popupView.findViewById(R.id.tv_popup_camera);
                    activity.albumOptionText = (TextView) popupView.findViewById(R.id.tv_popup_album);
                    activity.cancelOptionText = (TextView) popupView.findViewById(R.id.tv_popup_cancel);
                    activity.cameraOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.checkCameraPermission(activity)) {
                                // 跳转到系统照相机
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Same storage check as slot 1: without mounted storage the camera
                                // gets no output file, and the later result is rejected with a
                                // toast.
                                if (isExternalStorageMounted()) {
                                    // 设置照相后的照片输出路径
                                    activity.cameraPhotoFile = new File(
                                            AppCacheDirs.getCacheSubDir(activity, "tempCache"),
                                            activity.photoFileName
                                    );
                                    // 删除原有的文件
                                    if (activity.cameraPhotoFile != null && activity.cameraPhotoFile.exists()) {
                                        try {
                                            activity.cameraPhotoFile.delete();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraPhotoFile));
                                }
                                // 拍完照执行完onActivityResult
                                activity.startActivityForResult(cameraIntent, 4097);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.albumOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.checkStoragePermission(activity)) {
                                // 跳转到系统相册
                                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // 选完图片后执行onActivityResult
                                activity.startActivityForResult(albumIntent, 4098);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.cancelOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.photoPopup.dismiss();
                        }
                    });

                    activity.photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.photoPopup.setTouchable(true);
                    activity.photoPopup.setOutsideTouchable(true);
                    activity.photoPopup.setFocusable(true);
                    activity.photoPopup.setBackgroundDrawable(new BitmapDrawable());
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    activity.photoPopup.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            boolean consumed = false;
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                activity.photoPopup.dismiss();
                                consumed = true;
                            }
                            return consumed;
                        }
                    });
                    activity.photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowUtils.setWindowAlpha(1.0f, activity);
                        }
                    });
                } else {
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    // Reuse path for slot 2, identical to slot 1's; only photoType and
                    // photoFileName set above differ.
                    activity.photoPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        /*
            身份证照片上传
         */
        idCardPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ExamJoinSignUpActivity activity = ExamJoinSignUpActivity.this;
                // Slot 3, the id card photo, which is routed to idCardPhotoView and uploaded as
                // type 3.
                activity.photoType = 3;
                activity.photoFileName = "applyIdCard.jpg";
                if (activity.photoPopup == null) {
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_pick_photo_selector, null);
                    activity.cameraOptionText = (TextView) popupView.findViewById(R.id.tv_popup_camera);
                    activity.albumOptionText = (TextView) popupView.findViewById(R.id.tv_popup_album);
                    activity.cancelOptionText = (TextView) popupView.findViewById(R.id.tv_popup_cancel);
                    activity.cameraOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.checkCameraPermission(activity)) {
                                // 跳转到系统照相机
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (isExternalStorageMounted()) {
                                    // 设置照相后的照片输出路径
                                    activity.cameraPhotoFile = new File(
                                            AppCacheDirs.getCacheSubDir(activity, "tempCache"),
                                            activity.photoFileName
                                    );
                                    // 删除原有的文件
                                    if (activity.cameraPhotoFile != null && activity.cameraPhotoFile.exists()) {
                                        try {
                                            activity.cameraPhotoFile.delete();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraPhotoFile));
                                }
                                // 拍完照执行完onActivityResult
                                activity.startActivityForResult(cameraIntent, 4097);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.albumOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.checkStoragePermission(activity)) {
                                // 跳转到系统相册
                                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // 选完图片后执行onActivityResult
                                activity.startActivityForResult(albumIntent, 4098);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.cancelOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.photoPopup.dismiss();
                        }
                    });

                    activity.photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.photoPopup.setTouchable(true);
                    activity.photoPopup.setOutsideTouchable(true);
                    activity.photoPopup.setFocusable(true);
                    activity.photoPopup.setBackgroundDrawable(new BitmapDrawable());
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    activity.photoPopup.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            boolean consumed = false;
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                activity.photoPopup.dismiss();
                                consumed = true;
                            }
                            return consumed;
                        }
                    });
                    activity.photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowUtils.setWindowAlpha(1.0f, activity);
                        }
                    });
                } else {
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        /*
            工作证明照片上传
         */
        workPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ExamJoinSignUpActivity activity = ExamJoinSignUpActivity.this;
                // Slot 4, the work proof photo, whose uploaded Image is kept in workImage.
                activity.photoType = 4;
                activity.photoFileName = "applyWork.jpg";
                if (activity.photoPopup == null) {
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_pick_photo_selector, null);
                    activity.cameraOptionText = (TextView) popupView.findViewById(R.id.tv_popup_camera);
                    activity.albumOptionText = (TextView) popupView.findViewById(R.id.tv_popup_album);
                    activity.cancelOptionText = (TextView) popupView.findViewById(R.id.tv_popup_cancel);
                    activity.cameraOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.checkCameraPermission(activity)) {
                                // 跳转到系统照相机
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (isExternalStorageMounted()) {
                                    // 设置照相后的照片输出路径
                                    activity.cameraPhotoFile = new File(
                                            AppCacheDirs.getCacheSubDir(activity, "tempCache"),
                                            activity.photoFileName
                                    );
                                    // 删除原有的文件
                                    if (activity.cameraPhotoFile != null && activity.cameraPhotoFile.exists()) {
                                        try {
                                            activity.cameraPhotoFile.delete();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraPhotoFile));
                                }
                                // 拍完照执行完onActivityResult
                                activity.startActivityForResult(cameraIntent, 4097);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.albumOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.checkStoragePermission(activity)) {
                                // 跳转到系统相册
                                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // 选完图片后执行onActivityResult
                                activity.startActivityForResult(albumIntent, 4098);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.cancelOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.photoPopup.dismiss();
                        }
                    });

                    activity.photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.photoPopup.setTouchable(true);
                    activity.photoPopup.setOutsideTouchable(true);
                    activity.photoPopup.setFocusable(true);
                    activity.photoPopup.setBackgroundDrawable(new BitmapDrawable());
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    activity.photoPopup.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            boolean consumed = false;
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                activity.photoPopup.dismiss();
                                consumed = true;
                            }
                            return consumed;
                        }
                    });
                    activity.photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowUtils.setWindowAlpha(1.0f, activity);
                        }
                    });
                } else {
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        /*
            其他附件照片上传
         */
        otherPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ExamJoinSignUpActivity activity = ExamJoinSignUpActivity.this;
                // Slot 5, the other attachment, whose id is sent as the command's otherImageId.
                activity.photoType = 5;
                activity.photoFileName = "applyOther.jpg";
                if (activity.photoPopup == null) {
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_pick_photo_selector, null);
                    activity.cameraOptionText = (TextView) popupView.findViewById(R.id.tv_popup_camera);
                    activity.albumOptionText = (TextView) popupView.findViewById(R.id.tv_popup_album);
                    activity.cancelOptionText = (TextView) popupView.findViewById(R.id.tv_popup_cancel);
                    activity.cameraOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.checkCameraPermission(activity)) {
                                // 跳转到系统照相机
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (isExternalStorageMounted()) {
                                    // 设置照相后的照片输出路径
                                    activity.cameraPhotoFile = new File(
                                            AppCacheDirs.getCacheSubDir(activity, "tempCache"),
                                            activity.photoFileName
                                    );
                                    // 删除原有的文件
                                    if (activity.cameraPhotoFile != null && activity.cameraPhotoFile.exists()) {
                                        try {
                                            activity.cameraPhotoFile.delete();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraPhotoFile));
                                }
                                // 拍完照执行完onActivityResult
                                activity.startActivityForResult(cameraIntent, 4097);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.albumOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.checkStoragePermission(activity)) {
                                // 跳转到系统相册
                                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // 选完图片后执行onActivityResult
                                activity.startActivityForResult(albumIntent, 4098);
                            }
                            activity.photoPopup.dismiss();
                        }
                    });
                    activity.cancelOptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.photoPopup.dismiss();
                        }
                    });

                    activity.photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.photoPopup.setTouchable(true);
                    activity.photoPopup.setOutsideTouchable(true);
                    activity.photoPopup.setFocusable(true);
                    activity.photoPopup.setBackgroundDrawable(new BitmapDrawable());
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    activity.photoPopup.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            boolean consumed = false;
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                activity.photoPopup.dismiss();
                                consumed = true;
                            }
                            return consumed;
                        }
                    });
                    activity.photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowUtils.setWindowAlpha(1.0f, activity);
                        }
                    });
                } else {
                    WindowUtils.setWindowAlpha(0.2f, activity);
                    activity.photoPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    /**
     * 初始化该考试得数据
     */
    public final void initRefreshLayout() {
        // 线下考试信息QO
        OfflineExamQO offlineExamQO = new OfflineExamQO();
        // Narrows the record query to this exam; a null offlineExamId is passed through unchanged.
        offlineExamQO.setId(offlineExamId);

        // 获取报名信息
        OfflineExamApplyRecordQO applyRecordQO = new OfflineExamApplyRecordQO();
        // Needs a logged-in user, because the records are filtered by the current user's id.
        applyRecordQO.setUserId(user.getId());
        applyRecordQO.setOfflineExamQO(offlineExamQO);
        // A plain list is requested, and the full exam is not fetched with each record.
        applyRecordQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        applyRecordQO.setFetchOfflineExam(false);
        PostEngine.requestObject(ExamApi.queryApplyPath, applyRecordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                List<OfflineExamApplyRecord> applyRecordList = resultO.getList(OfflineExamApplyRecord.class);
                // The rows are replaced with the new list on every reload.
                recordAdapter.setItems(applyRecordList);
                // Records are scanned in order. A record that is neither approved nor waiting
                // resets the label to "确定报名" and unlocks the form; the first approved or waiting
                // record locks it and stops the scan. With statuses [cancel, wait], the first pass
                // unlocks and the second locks, so one active record anywhere decides the outcome.
                // An empty list runs no pass and keeps the current label and lock state.
                for (int i = 0; i < applyRecordList.size(); i++) {
                    OfflineExamApplyRecord record = applyRecordList.get(i);
                    if (TextUtils.equals(record.getStatus(), "approved")
                            || TextUtils.equals(record.getStatus(), "wait")) {
                        // 如果报名已通过或正在审核,显示为"取消报名"
                        signButton.setText("取消报名");

                        // 设置不可填写
                        idCardLayout.setClickable(false);
                        // Making the layouts unclickable is what stops editing. Their listeners
                        // stay attached and respond again once setClickable(true) is restored.
                        genderLayout.setClickable(false);
                        emailLayout.setClickable(false);
                        educationLayout.setClickable(false);
                        workTimeLayout.setClickable(false);
                        companyLayout.setClickable(false);
                        personalPhotoLayout.setClickable(false);
                        degreePhotoLayout.setClickable(false);
                        idCardPhotoLayout.setClickable(false);
                        workPhotoLayout.setClickable(false);
                        otherPhotoLayout.setClickable(false);

                        // The pay button appears only for an approved record of an exam with some
                        // price above zero; a waiting record never shows it.
                        if (TextUtils.equals(record.getStatus(), "approved")) {
                            if (priceRmb > 0 || pricePoint > 0) {
                                payButton.setVisibility(View.VISIBLE);
                            }
                        }

                        // Reading the nested exam's pay status can fail on a missing object. Any
                        // exception is caught and printed, leaving the pay button as set above; a
                        // pay_success status hides it, so a paid approved record shows no pay
                        // button.
                        try {
                            // 如果已经付钱
                            if (TextUtils.equals(record.getOfflineExam().getStatus().getPayStatus(), "pay_success")) {
                                payButton.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    } else {
                        signButton.setText("确定报名");

                        // 设置可填写
                        idCardLayout.setClickable(true);
                        genderLayout.setClickable(true);
                        emailLayout.setClickable(true);
                        educationLayout.setClickable(true);
                        workTimeLayout.setClickable(true);
                        companyLayout.setClickable(true);
                        personalPhotoLayout.setClickable(true);
                        degreePhotoLayout.setClickable(true);
                        idCardPhotoLayout.setClickable(true);
                        workPhotoLayout.setClickable(true);
                        otherPhotoLayout.setClickable(true);
                    }
                }

                // 进行信息的初始化，如果已填写，则进行设置
                if (applyRecordList.size() > 0) {
                    // Only the first record in the list fills the form, whichever record decided
                    // the lock state above. Text fields are overwritten only with non-empty
                    // values, so local entries survive blanks on the server.
                    OfflineExamApplyRecord applyRecord = applyRecordList.get(0);
                    if (!TextUtils.isEmpty(applyRecord.getIdCard())) {
                        idCardText.setText(applyRecord.getIdCard());
                    }
                    if (!TextUtils.isEmpty(applyRecord.getGender())) {
                        genderText.setText(applyRecord.getGender());
                    }
                    if (!TextUtils.isEmpty(applyRecord.getEmail())) {
                        emailText.setText(applyRecord.getEmail());
                    }
                    if (!TextUtils.isEmpty(applyRecord.getEducation())) {
                        educationText.setText(applyRecord.getEducation());
                    }
                    // Work time is a nullable number shown through String.valueOf, e.g. 2.0
                    // becomes "2.0".
                    if (applyRecord.getWorkTime() != null) {
                        workTimeText.setText(String.valueOf(applyRecord.getWorkTime()));
                    }
                    if (!TextUtils.isEmpty(applyRecord.getWorkUnit())) {
                        companyText.setText(applyRecord.getWorkUnit());
                    }

                    ImageLoaderManager imageLoaderManager = ImageLoaderManager.getInstance();
                    // 进行照片信息的展示
                    if (applyRecord.getRealImage() != null && applyRecord.getRealImage().getId() != null
                            && applyRecord.getRealImage().getSpecImageMap() != null && applyRecord.getRealImage().getSpecImageMap().get("default") != null) {
                        // A photo counts as present only when the image, its id, its spec map and
                        // the map's default entry all exist. The id is then kept for resubmission
                        // and the default-spec URL is displayed; the other four slots follow the
                        // same rule.
                        personalPhotoId = applyRecord.getRealImage().getId();
                        imageLoaderManager.displayImage(applyRecord.getRealImage().getSpecImageMap().get("default"), personalPhotoView);
                    } else {
                        // Otherwise the slot's id is cleared and the placeholder shown, so an
                        // incomplete server image is never resubmitted by its id.
                        personalPhotoId = null;
                        personalPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                    if (applyRecord.getDegreeImage() != null && applyRecord.getDegreeImage().getId() != null
                            && applyRecord.getDegreeImage().getSpecImageMap() != null && applyRecord.getDegreeImage().getSpecImageMap().get("default") != null) {
                        degreePhotoId = applyRecord.getDegreeImage().getId();
                        imageLoaderManager.displayImage(applyRecord.getDegreeImage().getSpecImageMap().get("default"), degreePhotoView);
                    } else {
                        degreePhotoId = null;
                        degreePhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                    if (applyRecord.getIdCardImage() != null && applyRecord.getIdCardImage().getId() != null
                            && applyRecord.getIdCardImage().getSpecImageMap() != null && applyRecord.getIdCardImage().getSpecImageMap().get("default") != null) {
                        idCardPhotoId = applyRecord.getIdCardImage().getId();
                        imageLoaderManager.displayImage(applyRecord.getIdCardImage().getSpecImageMap().get("default"), idCardPhotoView);
                    } else {
                        idCardPhotoId = null;
                        idCardPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                    if (applyRecord.getWorkImage() != null && applyRecord.getWorkImage().getId() != null
                            && applyRecord.getWorkImage().getSpecImageMap() != null && applyRecord.getWorkImage().getSpecImageMap().get("default") != null) {
                        workPhotoId = applyRecord.getWorkImage().getId();
                        imageLoaderManager.displayImage(applyRecord.getWorkImage().getSpecImageMap().get("default"), workPhotoView);
                    } else {
                        workPhotoId = null;
                        workPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                    if (applyRecord.getOtherImage() != null && applyRecord.getOtherImage().getId() != null
                            && applyRecord.getOtherImage().getSpecImageMap() != null && applyRecord.getOtherImage().getSpecImageMap().get("default") != null) {
                        otherPhotoId = applyRecord.getOtherImage().getId();
                        imageLoaderManager.displayImage(applyRecord.getOtherImage().getSpecImageMap().get("default"), otherPhotoView);
                    } else {
                        otherPhotoId = null;
                        otherPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(ExamJoinSignUpActivity.this, resultO.getMessage());
            }
        });
    }

    /**
     * 创建线下考试的支付订单
     */
    public final void createPaymentOrder() {
        // Builds the order request from the current user id and exam id, each set only when
        // present.
        CreateOfflineExamOrderCommand offlineExamOrderCommand = new CreateOfflineExamOrderCommand();
        if (user != null && user.getId() != null) {
            offlineExamOrderCommand.setUserId(user.getId());
        }
        if (offlineExamId != null) {
            offlineExamOrderCommand.setOfflineExamId(offlineExamId);
        }

        // The loading indicator is dismissed in both callbacks, so it never outlives the request.
        showDefaultLoading();
        PostEngine.requestObject(ExamApi.createOrderPath, offlineExamOrderCommand, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                OfflineExamApplyOrder offlineExamApplyOrder = resultO.getObject(OfflineExamApplyOrder.class);
                // Payment starts only when the server returns an order that carries a payment
                // order. PayUtils reports the outcome to onActivityResult under request code 291.
                if (offlineExamApplyOrder != null && offlineExamApplyOrder.getPaymentOrder() != null) {
                    // 支付结果在onActivityResult中处理
                    PayUtils.payWithPaymentOrder(ExamJoinSignUpActivity.this, offlineExamApplyOrder.getPaymentOrder(), 291);
                } else {
                    // An order without a payment order is reported as a failure, and no payment
                    // screen opens.
                    ToastUtils.showToast(ExamJoinSignUpActivity.this, "订单创建失败!");
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(ExamJoinSignUpActivity.this, resultO.getMessage());
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 照相，相册获取图片 方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 返回判断结果：
     * 设备是否有存储卡并已装载
     */
    static boolean isExternalStorageMounted() {
        // Returns true exactly when external storage reports MEDIA_MOUNTED. The camera and crop
        // paths use it to decide whether a cache file can be written and read back.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 291 (payment), 4097 (camera), 4098 (gallery) and 4099 (crop) are the ones
        // this activity starts; anything else is ignored. resultCode is never consulted, so each
        // branch decides from the returned data or from whether an output file exists.
        switch (requestCode) {
            // 支付结果
            case 291:
                // PayUtils reads the returned Intent and calls back exactly one of success, cancel
                // or failure.
                PayUtils.handlePayResult(data, new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showToast(ExamJoinSignUpActivity.this, "报名成功！");
                        // The status is set to waiting locally. The record reload runs only after
                        // the success dialog is dismissed, by its button or any other way, through
                        // the dismiss listener.
                        joinStatus = "apply_wait";
                        final AlertDialog alertDialog = new AlertDialog.Builder(ExamJoinSignUpActivity.this)
                                .setTitle("提示")
                                .setMessage("报名成功!")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        initRefreshLayout();
                                    }
                                }).create();
                        alertDialog.show();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showToast(ExamJoinSignUpActivity.this, "您取消了支付!");
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(ExamJoinSignUpActivity.this, "支付失败:" + message);
                    }
                });
                break;
            // 拍照得到的相片文件，设置头像
            case 4097:
                if (isExternalStorageMounted()) {
                    // A cancelled capture leaves no file, because the old one was deleted before
                    // launch. That case calls showPhoto(null), which resets the current slot's
                    // preview to the placeholder.
                    if (cameraPhotoFile != null && cameraPhotoFile.exists()) {
                        // 裁剪上传的照片
                        showCropPhoto(Uri.fromFile(cameraPhotoFile));
                    } else {
                        showPhoto(null);
                    }
                } else {
                    // Without mounted storage the capture result is dropped with a toast, and the
                    // slot's preview is left unchanged.
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
            // 从图库选择图片
            case 4098:
                // A null Intent means the gallery returned nothing, and the current slot's preview
                // is reset.
                if (data != null) {
                    Uri uriPicture = data.getData();
                    String[] projPicture = {MediaStore.Images.Media.DATA};
                    if (null != uriPicture) {
                        // The picked content URI is turned into a file path through the MediaStore
                        // DATA column. A null URI or a null cursor ends the branch without any
                        // feedback.
                        Cursor cursorPicture = getContentResolver().query(uriPicture, projPicture, null, null, null);
                        if (cursorPicture != null) {
                            // Only the first row is read. The cursor is closed before the format
                            // check, so the early return below does not leave it open.
                            String imgPath = null;
                            int columnIndex = cursorPicture.getColumnIndex(projPicture[0]);
                            if (columnIndex >= 0 && cursorPicture.moveToFirst()) {
                                imgPath = cursorPicture.getString(columnIndex);
                            }
                            cursorPicture.close();
                            // Paths rejected by FilePathUtils.isUnsupportedImage stop here with a
                            // toast, before cropping starts.
                            if (FilePathUtils.isUnsupportedImage(imgPath)) {
                                ToastUtils.showToast(this, "图片格式不正确，请重新选择!");
                                return;
                            }

                            // The crop screen gets a file URI built from the resolved path, the
                            // same way as for a camera capture.
                            File file = new File(imgPath);
                            // 裁剪上传的照片
                            showCropPhoto(Uri.fromFile(file));
                        }
                    }
                } else {
                    showPhoto(null);
                }
                break;
            // 获取裁剪过的照片
            case 4099:
                if (isExternalStorageMounted()) {
                    // The crop output was deleted before the crop started, so a file that exists
                    // now means a crop was saved.
                    if (cropPhotoFile != null && cropPhotoFile.exists()) {
                        // The cropped file goes to showPhoto, which previews, checks and uploads
                        // it into the current slot.
                        showPhoto(cropPhotoFile);
                    } else {
                        showPhoto(null);
                    }
                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪照片
     *
     * @param photoUri uri
     */
    private void showCropPhoto(Uri photoUri) {
        // The crop output gets its own name, so it never overwrites the capture it is cropping;
        // the next slot tap sets photoFileName again.
        photoFileName = "applyCrop.jpg";

        // Asks the system crop activity for a square 1:1 frame, scaling up when needed and writing
        // JPEG output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The output edge equals the screen height, e.g. 1920 gives a 1920x1920 crop; when the
        // height is 0 or less, 1024 is used.
        int maxEdge = DisplayState.screenHeight <= 0 ? 1024 : DisplayState.screenHeight;
        intent.putExtra("outputX", maxEdge);
        intent.putExtra("outputY", maxEdge);
        intent.putExtra("scale", true).putExtra("scaleUpIfNeeded", true);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The output file is set only when storage is mounted; the crop result branch rejects the
        // result otherwise.
        if (isExternalStorageMounted()) {
            cropPhotoFile = new File(
                    AppCacheDirs.getCacheSubDir(this, "tempCache"),
                    photoFileName
            );
            // 删掉以前的临时文件
            if (cropPhotoFile.exists()) {
                try {
                    // An earlier crop file is deleted so that its existence after the crop returns
                    // proves a new crop was written.
                    cropPhotoFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropPhotoFile));
        }
        // The crop result returns under request code 4099.
        startActivityForResult(intent, 4099);
    }

    /**
     * 显示照片
     */
    private void showPhoto(File fileImage) {
        // Options object passed to displayImage for the local preview in every slot below; it is
        // rebuilt on each call.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.ic_def_photo_upload);
        optionsBuilder.showImageForEmptyUri(R.drawable.ic_def_photo_upload);
        optionsBuilder.showImageOnFail(R.drawable.ic_def_photo_upload);
        optionsBuilder.cacheInMemory(false);
        optionsBuilder.cacheOnDisk(false);
        DisplayImageOptions displayOptions = optionsBuilder.build();
        // photoType, set by the last slot tapped, picks which preview and upload type receive the
        // file. A null file resets only that slot's preview to the placeholder.
        switch (photoType) {
            case 1:
                if (fileImage != null) {
                    // The compressor wraps the cropped file, and its file name is checked for jpg
                    // or png before anything is shown or uploaded.
                    ImageFileCompressor compressor = new ImageFileCompressor(new File(fileImage.getAbsolutePath()));
                    if (isValidImageFormat(compressor)) {
                        // The local file is previewed at once, before the upload has finished or
                        // even been confirmed.
                        ImageLoaderManager.getInstance().displayImage("file://" + fileImage.getAbsolutePath(), personalPhotoView, displayOptions);
                        // The compressor's target size is screen height by screen height, the same
                        // edge used for the crop output.
                        compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                        // The slot number is passed along explicitly, so the upload result lands
                        // in the right slot even if photoType changes in the meantime.
                        uploadPhoto(compressor, 1);
                    } else {
                        // A rejected format leaves the placeholder; isValidImageFormat has already
                        // shown its toast.
                        personalPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                } else {
                    personalPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            case 2:
                if (fileImage != null) {
                    // Slots 2 to 5 repeat the same steps, each against its own preview view and
                    // upload type.
                    ImageFileCompressor compressor = new ImageFileCompressor(new File(fileImage.getAbsolutePath()));
                    if (isValidImageFormat(compressor)) {
                        ImageLoaderManager.getInstance().displayImage("file://" + fileImage.getAbsolutePath(), degreePhotoView, displayOptions);
                        compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                        uploadPhoto(compressor, 2);
                    } else {
                        degreePhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                } else {
                    degreePhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            case 3:
                if (fileImage != null) {
                    ImageFileCompressor compressor = new ImageFileCompressor(new File(fileImage.getAbsolutePath()));
                    if (isValidImageFormat(compressor)) {
                        ImageLoaderManager.getInstance().displayImage("file://" + fileImage.getAbsolutePath(), idCardPhotoView, displayOptions);
                        compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                        uploadPhoto(compressor, 3);
                    } else {
                        idCardPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                } else {
                    idCardPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            case 4:
                if (fileImage != null) {
                    ImageFileCompressor compressor = new ImageFileCompressor(new File(fileImage.getAbsolutePath()));
                    if (isValidImageFormat(compressor)) {
                        ImageLoaderManager.getInstance().displayImage("file://" + fileImage.getAbsolutePath(), workPhotoView, displayOptions);
                        compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                        uploadPhoto(compressor, 4);
                    } else {
                        workPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                } else {
                    workPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            case 5:
                if (fileImage != null) {
                    ImageFileCompressor compressor = new ImageFileCompressor(new File(fileImage.getAbsolutePath()));
                    if (isValidImageFormat(compressor)) {
                        ImageLoaderManager.getInstance().displayImage("file://" + fileImage.getAbsolutePath(), otherPhotoView, displayOptions);
                        compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                        uploadPhoto(compressor, 5);
                    } else {
                        otherPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                } else {
                    otherPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 格式校验
     */
    private boolean isValidImageFormat(ImageFileCompressor compressor) {
        // Accepts only names ending in .jpg, .png, .JPG or .PNG. Mixed case such as photo.Jpg, or
        // other endings such as .jpeg, are rejected with a toast. A null name passes, so the check
        // blocks only names it can read.
        String fileName = compressor.getFileName();
        boolean validate = true;
        if (fileName != null) {
            if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")
                    && !fileName.endsWith(".JPG") && !fileName.endsWith(".PNG")) {
                ToastUtils.showToast(this, "请上传格式为jpg或png的图片!");
                validate = false;
            }
        }
        return validate;
    }

    /**
     * 上传照片
     *
     * @param compressor 压缩器
     */
    private void uploadPhoto(final ImageFileCompressor compressor, final int type) {

        // A network type of 0 only shows a toast that there is no network, and nothing is
        // uploaded. Values above 1 ask for confirmation with a non-wifi warning, and 1 uploads
        // straight away.
        int networkType = NetworkUtil.getNetworkType(this);
        if (networkType == 0) {
            ToastUtils.showToast(this, "当前无网络!");
        } else if (networkType > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("网络类型")
                    .setMessage("现在是非wifi环境，是否继续上传照片！")
                    .setPositiveButton("继续上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            uploadImage(compressor, type);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining resets the current photoType slot's preview to the
                            // placeholder. An Image already stored for that slot from an earlier
                            // upload is kept and would still be submitted.
                            showPhoto(null);
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            uploadImage(compressor, type);
        }
    }

    /**
     * 上传图片至服务器
     */
    private void uploadImage(final ImageFileCompressor compressor, final int type) {
        // The loading indicator is dismissed in both response callbacks.
        showDefaultLoading();
        // PostEngine uploads the compressor's data and reports progress and the final response
        // through the listeners below.
        PostEngine.uploadData(compressor, new UIProgressListener() {
            @Override
            public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                String progress = "currentBytes==" + currentBytes
                        + "\n contentLength==" + contentLength
                        + "\n done==" + done;
            }
        }, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                // type is the slot number captured when the upload started, not photoType, so
                // later slot taps cannot misfile the result. The stored Image's id is what the
                // submit handler sends later.
                switch (type) {
                    case 1:
                        personalImage = resultO.getObject(Image.class);
                        ToastUtils.showToast(ExamJoinSignUpActivity.this, "个人照片上传成功");
                        break;
                    case 2:
                        degreeImage = resultO.getObject(Image.class);
                        ToastUtils.showToast(ExamJoinSignUpActivity.this, "学历证书上传成功");
                        break;
                    case 3:
                        idCardImage = resultO.getObject(Image.class);
                        ToastUtils.showToast(ExamJoinSignUpActivity.this, "身份证上传成功");
                        break;
                    case 4:
                        workImage = resultO.getObject(Image.class);
                        ToastUtils.showToast(ExamJoinSignUpActivity.this, "工作证明上传成功");
                        break;
                    case 5:
                        otherImage = resultO.getObject(Image.class);
                        ToastUtils.showToast(ExamJoinSignUpActivity.this, "附件上传成功");
                        break;
                    default:
                        break;
                }
                String response = "response data==" + JsonUtils.toJson(resultO.getData());
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure the slot keeps its local preview but no new Image is stored. Its id
                // is then sent only if one came from the server record or an earlier upload.
                dismissLoading();
                ToastUtils.showToast(ExamJoinSignUpActivity.this, resultO.getMessage());
            }
        }, new PostEngine.OnCallListener() {
            @Override
            public void onListenCall(okhttp3.Call call) {

            }
        });
    }
}
