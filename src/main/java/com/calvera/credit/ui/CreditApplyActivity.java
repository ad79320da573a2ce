/*
 * Collects an off-site credit claim from a medical worker and posts it to the apply endpoint.
 * onCreate turns away anyone who is not logged in or whose user type is neither doctor nor
 * medical_worker. It then wires the form rows and three image slots to onClick, which opens the
 * type list, edit popups, the date picker or the single-image selector. Each picked image uploads
 * at once from onActivityResult and is collected in uploadedImages. The title-bar submit runs
 * validateForm, which checks the fields in a fixed order and fills the values that
 * submitApply copies into an OutCreditApplyCommand. The screen closes when the server accepts the
 * claim.
 */
package com.calvera.credit.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import okhttp3.Call;

import com.calvera.baselibrary.data.DoctorHelper;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.image_selector.ImageSelector;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.ItemView;
import com.calvera.baseresource.view.dialog.date.DatePickerDialog2;
import com.calvera.credit.CreditUrls;
import com.calvera.credit.R;
import com.calvera.credit.model.command.OutCreditApplyCommand;
import com.calvera.credit.model.entity.CreditProjectType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreditApplyActivity extends BaseActivity {

    /**
     * Form rows. Each row's secondary title shows the chosen value, and titleItem's secondary
     * title is read back as the submitted professional title.
     */
    ItemView typeItem, amountItem, titleItem, dateItem;
    private EditText sourceEdit;
    private ImageView firstImage, secondImage, thirdImage;
    /**
     * Slots kept in the same order as selectedImageIndex values 0 to 2, so an index picks the view
     * that shows the uploaded image.
     */
    private List<ImageView> imageViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks run before setContentView, so a rejected user never sees the form.
        // currentUser is inherited, since this class does not declare it.
        if (!UserSession.isLogin(this)) {
            ToastUtils.showToast(this, "只有医务人员才可以进入学分管理模块");
            finish();
            return;
        } else if (!TextUtils.equals(user.getUserType(), "doctor")
                && !TextUtils.equals(user.getUserType(), "medical_worker")) {
            ToastUtils.showToast(this, "只有医务人员才可以进入学分管理模块");
            finish();
            return;
        }
        setContentView(R.layout.credit_activity_apply);
        showBackIcon();
        setTitle("录入学分");
        setTitleText("提交");

        typeItem = findViewById(R.id.credit_apply_type);
        amountItem = findViewById(R.id.credit_apply_amount);
        titleItem = findViewById(R.id.credit_apply_medical_title);
        dateItem = findViewById(R.id.credit_apply_gain_date);
        sourceEdit = findViewById(R.id.credit_edt_gain_src);
        firstImage = findViewById(R.id.credit_apply_img_1);
        secondImage = findViewById(R.id.credit_apply_img_2);
        thirdImage = findViewById(R.id.credit_apply_img_3);
        typeItem.setOnClickListener(this);
        amountItem.setOnClickListener(this);
        titleItem.setOnClickListener(this);
        dateItem.setOnClickListener(this);
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);

        imageViews = new ArrayList<>();
        imageViews.add(firstImage);
        imageViews.add(secondImage);
        imageViews.add(thirdImage);

        // Pre-fills the title from the stored doctor record for both allowed user types. If the
        // record or its title is missing, the exception is swallowed and professionalTitle stays
        // null, which leaves the row blank.
        if (TextUtils.equals(user.getUserType(), "doctor")) {
            try {
                professionalTitle = DoctorHelper.getDoctor(this).getTitle().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(user.getUserType(), "medical_worker")) {
            try {
                professionalTitle = DoctorHelper.getDoctor(this).getTitle().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        titleItem.setSecTitle(professionalTitle);

    }

    @Override
    protected final void onRightClick() {
        // Submits directly only when validation passes with at least one uploaded image. With no
        // images, validateForm returns false and its confirm dialog calls submitApply itself
        // when the user picks 继续申请.
        if (validateForm()) {
            submitApply();
        }
    }

    /**
     * Values filled by the dialogs and callbacks and copied into the command at submit. amount
     * stays 0 until a positive number is confirmed.
     */
    private CreditProjectType projectType;
    private String projectTypeId;
    Date gainDate;
    String professionalTitle;
    private String scoreOrigin;
    private List<String> imageIds;
    double amount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 256 is the type list, and its result is read whenever data is present, without
        // checking resultCode. The chosen project arrives as JSON in the project_data extra. A
        // missing or null name shows 未知.
        if (requestCode == 256 && data != null) {
            projectType = JsonUtils.fromJson(data.getStringExtra("project_data"), CreditProjectType.class);
            String typeName = "未知";
            try {
                typeName = projectType.getScoreName().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            typeItem.setSecTitle(typeName);
        } else if (requestCode == ImageSelector.REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            final ArrayList<String> selected = data.getStringArrayListExtra("select_result");
            final ImageFileCompressor compressor = new ImageFileCompressor(new File(selected.get(0)));
            // Copies the slot index now so the response fills the slot that was tapped, even if
            // another slot is tapped before the upload returns.
            final int index = selectedImageIndex;
            showDefaultLoading();
            PostEngine.uploadData(compressor, new UIProgressListener() {
                        @Override
                        public void onUIProgress(long current, long total, boolean isUpload) {

                        }
                    }, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            dismissLoading();
                            // The returned Image is kept for its id, which validateForm later
                            // gathers into imageIds. The default entry of its spec image map is
                            // the URL shown in the slot.
                            Image image = jsonResultO.getObject(Image.class);
                            if (image != null) {
                                if (uploadedImages == null) {
                                    uploadedImages = new ArrayList<>();
                                }
                                if (slotImages[index] != null) {
                                    uploadedImages.remove(slotImages[index]);
                                }
                                slotImages[index] = image;
                                uploadedImages.add(image);
                                try {
                                    String urlStr = image.getSpecImageMap().get("default");
                                    ImageLoaderManager.getInstance().displayImage(urlStr, imageViews.get(index));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            dismissLoading();
                            ToastUtils.showToast(CreditApplyActivity.this, jsonResultO.getMessage());
                        }
                    }
                    , new PostEngine.OnCallListener() {
                        @Override
                        public void onListenCall(Call call) {
                        }
                    });
        }
    }

    /**
     * Each dialog is created on its first tap and then reused, so typed text and the last picked
     * date carry over to the next opening.
     */
    private EditPopupWindow titleDialog, amountDialog;
    private DatePickerDialog2 dateDialog;
    private int selectedImageIndex;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.credit_apply_type) {
            // Request code 256 is matched in onActivityResult to read the chosen type.
            startActivityForResult(new Intent(this, CreditProjectListActivity.class), 256);
        } else if (id == R.id.credit_apply_amount) {
            if (amountDialog == null) {
                amountDialog = new EditPopupWindow(this, 277, "", "请输入学分", new EditPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        // Unparsable input counts as 0, and any value at or below 0 clears the
                        // row. For example, "abc" and "-2" leave the row blank, while "1.5" shows
                        // 1.5学分. A negative amount is still stored and is later rejected by the
                        // amount check.
                        try {
                            amount = Double.parseDouble(content);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            amount = 0;
                        }
                        if (amount <= 0)
                            amountItem.setSecTitle("");
                        else
                            amountItem.setSecTitle(content + "学分");
                    }
                });
            }
            amountDialog.show();
        } else if (id == R.id.credit_apply_medical_title) {
            if (titleDialog == null) {
                titleDialog = new EditPopupWindow(this, 281, "", "请输入您获得学分时的职称", new EditPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        // Overrides any pre-filled title. The row text set here is what validation
                        // reads back.
                        professionalTitle = content;
                        titleItem.setSecTitle(professionalTitle);
                    }
                });
                titleDialog.unitName = "职称";
            }
            titleDialog.show();
        } else if (id == R.id.credit_apply_gain_date) {
            if (dateDialog == null) {
                dateDialog = new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        gainDate = date;
                        String dateStr = "";
                        try {
                            dateStr = dateFormat.format(gainDate).trim();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dateItem.setSecTitle(dateStr);
                    }
                });
                dateDialog.setAutoDismiss(true);
            }
            // Passes gainDate as the starting value; it is null until the first pick.
            dateDialog.show(gainDate);
        } else if (id == R.id.credit_apply_img_1) {
            // Records which slot to fill, then opens the picker through openImageSelector. The same
            // pattern is used for slots 1 and 2.
            selectedImageIndex = 0;
            openImageSelector();
        } else if (id == R.id.credit_apply_img_2) {
            selectedImageIndex = 1;
            openImageSelector();
        } else if (id == R.id.credit_apply_img_3) {
            selectedImageIndex = 2;
            openImageSelector();
        }
    }

    List<Image> uploadedImages;
    private Image[] slotImages = new Image[3];
    /**
     * Used only for the date row's display text. The value sent to the server is gainDate itself.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");

    // 校验表单；未上传凭证时弹窗确认后再提交
    private boolean validateForm() {
        // Stops at the first failing check and toasts its message. It returns true only when every
        // field is valid and at least one image id was gathered. It also sets projectTypeId,
        // professionalTitle, scoreOrigin and imageIds, which submitApply reads, so it must run
        // before any submit.
        boolean valid = false;
        try {
            // A null projectType throws here and becomes a null id, which the next check reports
            // as no type chosen.
            projectTypeId = projectType.getId().trim();
        } catch (Exception e) {
            projectTypeId = null;
        }

        if (TextUtils.isEmpty(projectTypeId)) {
            ToastUtils.showToast(this, "请先选择学分类型");
        } else if (amount <= 0) {
            ToastUtils.showToast(this, "请输入学分");
        } else {
            try {
                // Reads the title from the row rather than the field, so both a pre-filled title
                // and a typed title count. A null row text keeps the previous value.
                professionalTitle = titleItem.getSecTitle().trim();
            } catch (Exception e) {

            }
            if (TextUtils.isEmpty(professionalTitle)) {
                ToastUtils.showToast(this, "请输入您获得学分时的职称");
            } else if (gainDate == null) {
                ToastUtils.showToast(this, "请选择获得学分时间");
            } else {
                try {
                    // Blank or whitespace-only source text trims to empty and fails the next
                    // check.
                    scoreOrigin = sourceEdit.getText().toString().trim();
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(scoreOrigin)) {
                    ToastUtils.showToast(this, "请输入学分来源");
                } else {
                    // Rebuilds imageIds from every uploaded image on each attempt, in upload
                    // order.
                    if (uploadedImages != null && uploadedImages.size() > 0) {
                        imageIds = new ArrayList<>();
                        for (int i = 0; i < uploadedImages.size(); i++) {
                            String imageId = uploadedImages.get(i).getId();
                            imageIds.add(imageId);
                        }
                    } else {
                        imageIds = null;
                    }
                    // With no ids, the dialog takes over and valid stays false. 继续申请 submits
                    // without images, while 去上传 only closes the dialog so the user can add one.
                    if (imageIds == null || imageIds.size() == 0) {
                        new AlertDialog.Builder(this)
                                .setTitle("温馨提示")
                                .setMessage("您未上传相关凭证照片, 可能无法通过审核")
                                .setPositiveButton("继续申请", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        submitApply();
                                    }
                                })
                                .setNegativeButton("去上传", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    } else {
                        valid = true;
                    }
                }
            }
        }
        return valid;
    }

    private void submitApply() {
        // Uses only the fields set by the last validation pass, so this runs after
        // validateForm returns true or after its dialog is confirmed.
        OutCreditApplyCommand command = new OutCreditApplyCommand();
        command.setAmount(amount);
        command.setScoreDate(gainDate);
        command.setProfessionalTitle(professionalTitle);
        command.setProjectTypeId(projectTypeId);
        command.setScoreOrigin(scoreOrigin);
        command.setImageIds(imageIds);

        showDefaultLoading();
        PostEngine.requestObject(CreditUrls.applyPath, command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                // Closes the screen on success. On failure the form stays filled and shows the
                // server's message, so the user can try again.
                finish();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                dismissLoading();
                ToastUtils.showToast(CreditApplyActivity.this, jsonResultO.getMessage());
            }
        });
    }

    // 打开单选图片选择器
    private void openImageSelector() {
        // Opens the picker only if NetworkUtil.checkPermissions passes. reset clears earlier
        // settings, the count is capped at one with a camera option, and request code 2 routes the
        // result to onActivityResult.
        if (NetworkUtil.checkPermissions(this)) {
            ImageSelector is = ImageSelector.getInstance();
            is.reset();
            is.count(1);
            is.showCamera();
            is.origin(selectedPaths);
            is.start(this, ImageSelector.REQUEST_IMAGE);
        }
    }

    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On request 18, reopens the picker once the first permission is granted. A denial does
        // nothing, and other codes go to the superclass.
        if (requestCode == 18) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImageSelector();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
