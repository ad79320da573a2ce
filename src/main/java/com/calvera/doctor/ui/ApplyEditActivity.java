/*
 * Collects a medical worker's certification application, starting from an earlier approved
 * application when one exists, and posts it to the server. On creation the form is filled from a
 * record passed as JSON or fetched as the user's newest approved record. The hospital is then
 * re-queried by id and stored once it arrives. Office, profession, title and major
 * type come from server-backed pickers whose lists are cached in fields after the first fetch.
 * Titles depend on the chosen profession and are cleared when it changes. Each of the three photos
 * goes through a popup, then camera or album, an optional square crop for the head photo, a
 * preview and an upload, and the returned Image is kept for onRightClick to submit with the
 * validated form.
 */
package com.calvera.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.DoctorMajorType;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.MedicalWorkerProfession;
import com.calvera.baselibrary.model.base.entity.Title;
import com.calvera.baselibrary.model.base.qo.DoctorMajorTypeQO;
import com.calvera.baselibrary.model.base.qo.MedicalWorkerProfessionQO;
import com.calvera.baselibrary.model.base.qo.TitleQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.qo.AdministrativeOfficeQO;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.model.organization.qo.OrganizationQO;
import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.baselibrary.model.user.entity.MedicalWorkerAuthApplyRecord;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.MedicalWorkerAuthApplyRecordQO;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.support.PackageNameChecker;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.view.CascadePopup;
import com.calvera.doctor.ui.view.ItemApplyView;
import com.calvera.doctor.ui.view.UniformCascadePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请认证编辑界面
 */
public class ApplyEditActivity extends BaseUserLoginActivity implements View.OnClickListener {

    /**
     * Current session user. It is re-read from UserSession before each use, so its id is the one
     * current at query or submit time.
     */
    private User user;

    /**
     * Selected organization, set by the search result (request 4097) or by loadHispital's query.
     * An empty id makes onRightClick send the name as a new hospital instead of an id.
     */
    private Organization hospital;
    /**
     * Office, profession, title and major type are each built from the record's ids and names in
     * bindRecord or replaced by a picker selection. onRightClick requires each to be non-null with
     * a non-empty id.
     */
    private AdministrativeOffice office;
    private MedicalWorkerProfession profession;
    private DoctorMajorType majorType;
    private Title title;
    /**
     * Server-side Image objects returned by an upload or taken from the record. Only headImage is
     * required for submission; the two certificate images are sent when present.
     */
    private Image headImage;
    private Image cert1Image;
    private Image cert2Image;

    private EditText scheduleEdit;
    private EditText skillEdit;
    private EditText introEdit;
    private EditText reasonEdit;
    ItemApplyView nameItem;
    private ItemApplyView hospitalItem;
    private ItemApplyView officeItem;
    private ItemApplyView professionItem;
    private ItemApplyView titleItem;
    ItemApplyView creditCardItem;
    private ItemApplyView majorTypeItem;
    private ItemApplyView recordItem;
    private LinearLayout doctorContainer;

    private ScaleImageView headPhotoView;
    private ScaleImageView cert1PhotoView;
    private ScaleImageView cert2PhotoView;
    private PopupWindow photoPopup;
    private TextView cameraText;
    private TextView albumText;
    private TextView cancelText;
    private LayoutInflater inflater;

    /**
     * Which photo slot the current pick targets: 1 head, 2 first certificate, 3 second
     * certificate. onClick sets it before opening the popup, and onActivityResult and showPhoto
     * read it to choose the crop step and the target view.
     */
    private int photoType = 1;

    /**
     * Name of the temp file under the tempCache dir that the camera writes to. onClick sets it per
     * slot, and startCrop switches it to applyCrop.jpg for the crop output.
     */
    private String photoFileName = "applyHead.jpg";

    /**
     * Files the camera and the crop step are told to write into. onActivityResult checks that they
     * exist to decide whether a photo was produced.
     */
    private File cameraFile;
    private File cropFile;

    /**
     * Cached top-level offices, holding only entries that have child offices. Null means not
     * loaded yet or the server returned nothing usable, which makes showOfficePicker fetch again.
     */
    private List<AdministrativeOffice> offices;
    private UniformCascadePopup<DoctorMajorType> majorTypePicker;
    private CascadePopup<AdministrativeOffice, AdministrativeOffice> officePicker;
    private UniformCascadePopup<MedicalWorkerProfession> professionPicker;
    private UniformCascadePopup<Title> titlePicker;

    private List<DoctorMajorType> majorTypes;
    private List<MedicalWorkerProfession> professions;
    /**
     * Title lists cached per profession id, so switching back to a profession already seen needs
     * no new request.
     */
    private Map<String, List<Title>> titlesByProfession = new HashMap<>();

    /**
     * Record whose values prefill the form. It comes from the intent extra, or from the
     * approved-record query when no extra is given, and it may stay null.
     */
    MedicalWorkerAuthApplyRecord applyRecord;
    /**
     * Reminder dialog shown on every creation that offers the record list before the user fills
     * the form again.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right title bar text acts as the submit button; onRightClick handles it.
        setContentView(R.layout.activity_apply_edit);
        setTitle("申请认证");
        showBackIcon();
        setTitleText((CharSequence) "提交");
        inflater = LayoutInflater.from(this);

        Intent inIntent = getIntent();

        scheduleEdit = findViewById(R.id.edt_apply_edit_schedule);
        skillEdit = findViewById(R.id.edt_apply_edit_skill);
        introEdit = findViewById(R.id.edt_apply_edit_intro);
        reasonEdit = findViewById(R.id.edt_apply_reason);
        nameItem = findViewById(R.id.item_doc_name);
        hospitalItem = findViewById(R.id.item_apply_edit_hospital);
        officeItem = findViewById(R.id.item_apply_edit_office);
        professionItem = findViewById(R.id.item_apply_edit_profession);
        titleItem = findViewById(R.id.item_apply_edit_title);
        creditCardItem = findViewById(R.id.item_apply_edit_creditCardNo);
        majorTypeItem = findViewById(R.id.item_apply_edit_major_type);
        recordItem = findViewById(R.id.item_apply_edit_record);
        doctorContainer = findViewById(R.id.llayout_apply_edit_doctor_container);

        headPhotoView = findViewById(R.id.img_apply_photo_head);
        cert1PhotoView = findViewById(R.id.img_apply_photo_cert1);
        cert2PhotoView = findViewById(R.id.img_apply_photo_cert2);

        // This activity is the click listener for all form items and photo views; onClick
        // dispatches on the view id.
        nameItem.setOnClickListener(this);
        hospitalItem.setOnClickListener(this);
        officeItem.setOnClickListener(this);
        professionItem.setOnClickListener(this);
        titleItem.setOnClickListener(this);
        creditCardItem.setOnClickListener(this);
        majorTypeItem.setOnClickListener(this);
        recordItem.setOnClickListener(this);

        headPhotoView.setOnClickListener(this);
        cert1PhotoView.setOnClickListener(this);
        cert2PhotoView.setOnClickListener(this);

        //当前用户自动填充真实姓名
        user = UserSession.getUser(this);
        // Prefills the real name from the session user. An empty name keeps the item's default
        // text, which onRightClick treats as missing when it equals the toast_apply_name string.
        String realName = user.getBaseInfo().getName();
        if (!TextUtils.isEmpty(realName)) {
            nameItem.setText(realName);
        }

        // The caller may hand over a record as JSON under RECORD_DATA_KEY. Without it, applyRecord
        // stays null and the server is asked instead.
        String recordJson = inIntent.getStringExtra("RECORD_DATA_KEY");
        if (recordJson != null) {
            applyRecord = JsonUtils.fromJson(recordJson, MedicalWorkerAuthApplyRecord.class);
        }
        new StringBuilder("record info==").append(JsonUtils.toJson(applyRecord));
        // No record was passed in, so the user's latest approved record is fetched. With no
        // logged-in user id, the login screen opens instead.
        if (applyRecord == null) {
            user = UserSession.getUser(this);
            if (TextUtils.isEmpty(user.getId())) {
                openHomePage();
            } else {
                MedicalWorkerAuthApplyRecordQO qo = new MedicalWorkerAuthApplyRecordQO();
                // Asks for a single record, newest by creation date, with status approved,
                // including its images and user, so bindRecord can show the photos.
                qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                qo.setFetchApplyRecordImages(true);
                qo.setCreateDateDesc(BaseQO.ORDER_DESC);
                qo.setStatus("approved");
                qo.setFetchUser(true);
                UserQO userQo = new UserQO();
                userQo.setId(user.getId());
                qo.setUserQO(userQo);
                PostEngine.requestObject(DoctorApiPaths.medicalWorkerAuthApplyRecordQuery, qo, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        // The result may be null when the user has no approved record. bindRecord
                        // is still called so the doctor container and the credit card row are set
                        // up; only the hospital lookup is skipped.
                        applyRecord = resultO.getObject(MedicalWorkerAuthApplyRecord.class);
                        if (applyRecord != null) {
                            loadHospital(applyRecord.getHospitalId());
                        }
                        bindRecord(applyRecord);
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                    }
                });
            }
        } else {
            // A record passed in is bound at once, and loadHospital stores the organization when
            // it returns.
            loadHospital(applyRecord.getHospitalId());
            bindRecord(applyRecord);
        }

        //清除临时图片缓存
        deleteTempFile("applyCrop.jpg");
        // Removes photo files that an earlier visit left in tempCache, so a new pick starts
        // without them.
        deleteTempFile("applyHead.jpg");
        deleteTempFile("applyCert1.jpg");
        deleteTempFile("applyCert2.jpg");

        //清除加载图片缓存
        ImageLoaderManager.getInstance().clearMemoryCache();
        ImageLoaderManager.getInstance().clearDiskCache();

        // Built once per activity instance. "查看记录" opens the record list and registers this
        // activity with the application, while "继续填写" only dismisses the dialog.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).setTitle("温馨提示:")
                    .setMessage("请先查看审核记录，再考虑要不要重新申请")
                    .setPositiveButton("查看记录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent it = new Intent(ApplyEditActivity.this, ApplyRecordListActivity.class);
                            startActivity(it);
                            BaseApplicationLib.getInstance().addActivity(ApplyEditActivity.this);
                        }
                    })
                    .setNegativeButton("继续填写", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                        }
                    }).create();
        }
        alertDialog.show();
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();

        // Validation runs as one else-if chain. Only the first failing check shows a toast, and
        // nothing is sent unless all pass.
        String name = nameItem.getText().toString();
        String schedule = scheduleEdit.getText().toString();
        String skill = skillEdit.getText().toString();
        String intro = introEdit.getText().toString();
        String reason = reasonEdit.getText().toString().trim();

        boolean inputValid = true;
        // The name item shows the toast_apply_name text when no name is set, so that text counts
        // as empty.
        if (TextUtils.isEmpty(name) || TextUtils.equals(name, getResources().getString(R.string.toast_apply_name))) {
            inputValid = false;
            ToastUtils.showToast(this, "请输入真实姓名！");
        } else if (hospital == null || hospitalItem.getText().toString().equals("请选择单位")) {
            inputValid = false;
            ToastUtils.showToast(this, "请先选择单位！");
        } else if (office == null || TextUtils.isEmpty(office.getId())) {
            inputValid = false;
            ToastUtils.showToast(this, "请先选择科室！");
        } else if (profession == null || TextUtils.isEmpty(profession.getId())) {
            inputValid = false;
            ToastUtils.showToast(this, "请先选择专业！");
        } else if (title == null || TextUtils.isEmpty(title.getId())) {
            inputValid = false;
            ToastUtils.showToast(this, "请选择职称！");
        } else if (majorType == null || TextUtils.isEmpty(majorType.getId())) {
            inputValid = false;
            ToastUtils.showToast(this, "请先选择专业类别！");
        } else if (TextUtils.isEmpty(schedule)) {
            inputValid = false;
            ToastUtils.showToast(this, "请填写出诊时间！");
        } else if (schedule.length() > 500) {
            inputValid = false;
            ToastUtils.showToast(this, "出诊时间内容的长度在500字以内！");
        } else if (TextUtils.isEmpty(skill)) {
            inputValid = false;
            ToastUtils.showToast(this, "请先填写专业擅长！");
        } else if (skill.length() > 500) {
            inputValid = false;
            ToastUtils.showToast(this, "专业擅长内容的长度在500字以内！");
        } else if (intro.length() > 500) {
            inputValid = false;
            ToastUtils.showToast(this, "个人介绍内容的长度在500字以内！");
        } else if (headImage == null) {
            inputValid = false;
            ToastUtils.showToast(this, "请先上传头像！");
        } else if (TextUtils.isEmpty(reason.trim())) {
            inputValid = false;
            ToastUtils.showToast(this, "请填写申请原因!");
        }

        if (inputValid) {

            user = UserSession.getUser(this);

            // 提交申请命令
            ApplyAuthMedicalWorkerCommand applyCommand = new ApplyAuthMedicalWorkerCommand();

            applyCommand.setUserId(user.getId());
            applyCommand.setAdministrativeOfficeId(office.getId());
            // An organization chosen from search has an id. One without an id is sent by name as a
            // new hospital.
            if (!TextUtils.isEmpty(hospital.getId())) {
                applyCommand.setHospitalId(hospital.getId());
            } else {
                applyCommand.setNewHospitalName(hospital.getName());
            }

            applyCommand.setProfessionId(profession.getId());
            applyCommand.setName(nameItem.getText().toString());
            applyCommand.setTitleId(title.getId());
            applyCommand.setTitle(title.getName());

            applyCommand.setApplyReason(reasonEdit.getText().toString().trim());

            // Optional ids and texts are copied into the command only when non-empty, so blank
            // fields are left out of the request.
            String majorTypeId = null;
            try {
                majorTypeId = majorType.getId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(majorTypeId)) {
                applyCommand.setDoctorMajorTypeId(majorTypeId);
            }
            String expertScheduleIntro = scheduleEdit.getText().toString();
            if (!TextUtils.isEmpty(expertScheduleIntro)) {
                applyCommand.setExpertsScheduleIntro(expertScheduleIntro);
            }
            String skillIntro = skillEdit.getText().toString();
            if (!TextUtils.isEmpty(skillIntro)) {
                applyCommand.setSkillIntro(skillIntro);
            }
            String personIntro = introEdit.getText().toString();
            if (!TextUtils.isEmpty(personIntro)) {
                applyCommand.setPersonIntro(personIntro);
            }
            String headId = null;
            try {
                headId = headImage.getId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(headId)) {
                applyCommand.setHeadImageId(headId);
            }
            String cer1Id = null;
            try {
                cer1Id = cert1Image.getId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(cer1Id)) {
                applyCommand.setCerImageId1(cer1Id);
            }
            String cer2Id = null;
            try {
                cer2Id = cert2Image.getId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(cer2Id)) {
                applyCommand.setCerImageId2(cer2Id);
            }
            // The credit card item shows the toast_apply_credit_card_no text when unset. That text
            // is compared after trimming and is never sent as a card number.
            String creditCardNo = creditCardItem.getText().toString().trim();
            if (!TextUtils.isEmpty(creditCardNo) && !TextUtils.equals(creditCardNo, getString(R.string.toast_apply_credit_card_no).trim())) {
                applyCommand.setCreditCardNo(creditCardNo);
            }
            // On success the page is closed. On failure the server's message is shown and the form
            // stays as it is, so the user can retry.
            PostEngine.requestObject(DoctorApiPaths.medicalWorkerAuthApply, applyCommand, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    ToastUtils.showToast(ApplyEditActivity.this, "提交成功！");
                    finish();
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    ToastUtils.showToast(ApplyEditActivity.this, resultO.getMessage());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the page, the same path used after a successful submit.
        finish();
    }

    /**
     * Applies a record's values to the form. It runs from onCreate or from the approved-record
     * query, and overwrites the office, profession, title, major type, texts and image
     * fields with the record's values. A null record only sets the credit card row's visibility
     * and shows the doctor container. The hospital field is set by loadHospital, not here.
     */
    private void bindRecord(MedicalWorkerAuthApplyRecord defaultRecord) {
        // The credit card row is shown or hidden by PackageNameChecker.isNotYangzhou. A
        // hidden row keeps its text, and onRightClick still reads it.
        if (PackageNameChecker.isNotYangzhou(this)) {
            creditCardItem.setVisibility(View.VISIBLE);
        } else {
            creditCardItem.setVisibility(View.GONE);
        }
        showDoctorContainer();
        if (defaultRecord != null) {
            // bind default record
            office = new AdministrativeOffice();
            office.setId(defaultRecord.getAdministrativeOfficeId());
            office.setName(defaultRecord.getOfficeName());
            profession = new MedicalWorkerProfession();
            profession.setId(defaultRecord.getMedicalWorkerProfessionId());
            profession.setName(defaultRecord.getMedicalWorkerProfessionName());
            title = new Title();
            title.setName(defaultRecord.getTitle());
            title.setId(defaultRecord.getTitleId());
            majorType = new DoctorMajorType();
            majorType.setId(defaultRecord.getDoctorMajorTypeId());
            majorType.setName(defaultRecord.getDoctorMajorTypeName());

            nameItem.setText(defaultRecord.getName());
            hospitalItem.setText(defaultRecord.getHospitalName());
            officeItem.setText(defaultRecord.getOfficeName());
            professionItem.setText(defaultRecord.getMedicalWorkerProfessionName());

            titleItem.setText(defaultRecord.getTitle());
            creditCardItem.setText(defaultRecord.getCreditCardNo());
            // The record's images count as already uploaded. A record with a head image passes the
            // head photo check without a new upload.
            headImage = defaultRecord.getHeadImage();
            cert1Image = defaultRecord.getCerImage1();
            cert2Image = defaultRecord.getCerImage2();

            majorTypeItem.setText(defaultRecord.getDoctorMajorTypeName());
            scheduleEdit.setText(defaultRecord.getExpertsScheduleIntro());
            skillEdit.setText(defaultRecord.getSkillIntro());
            introEdit.setText(defaultRecord.getPersonIntro());

            // Each preview uses the "default" entry of the image's spec map. Images without a spec
            // map keep their placeholder, and a loading exception is ignored.
            ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
            if (defaultRecord.getHeadImage() != null && defaultRecord.getHeadImage().getSpecImageMap() != null) {
                try {
                    imageLoader.displayImage(defaultRecord.getHeadImage().getSpecImageMap().get("default"), headPhotoView);
                } catch (Exception e) {
                }
            }
            if (defaultRecord.getCerImage1() != null && defaultRecord.getCerImage1().getSpecImageMap() != null) {
                try {
                    imageLoader.displayImage(defaultRecord.getCerImage1().getSpecImageMap().get("default"), cert1PhotoView);
                } catch (Exception e) {
                }
            }
            if (defaultRecord.getCerImage2() != null && defaultRecord.getCerImage2().getSpecImageMap() != null) {
                try {
                    imageLoader.displayImage(defaultRecord.getCerImage2().getSpecImageMap().get("default"), cert2PhotoView);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 4097 organization search, 4098 camera, 4099 album pick, 4100 crop. Only
        // 4097 checks resultCode; the photo cases decide from the files and data they get back.
        switch (requestCode) {
            case 4097:
                if (resultCode == RESULT_OK) {
                    // The search screen returns the organization as JSON under hospital_data.
                    String hosJson = data.getStringExtra("hospital_data");
                    hospital = JsonUtils.fromJson(hosJson, Organization.class);
                    hospitalItem.setText(hospital.getName());
                    showDoctorContainer();
                }
                break;
            case 4098:
                // The camera was told to write into cameraFile. A missing file, as after a
                // cancelled capture, resets the slot's view to the placeholder.
                if (isSdCardMounted()) {
                    if (cameraFile != null && cameraFile.exists()) {
                        // Only the head photo (type 1) is cropped before preview and upload.
                        // Certificates go straight to showPhoto.
                        if (photoType == 1) {
                            startCrop(Uri.fromFile(cameraFile));
                        } else {
                            showPhoto(cameraFile);
                        }
                    } else {
                        showPhoto((File) null);
                    }
                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
            case 4099:
                if (null != data) {
                    Uri uri = data.getData();
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column. The first row's value is used.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    if (uri != null) {
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            String path = null;
                            if (cursor.moveToFirst()) {
                                int idx = cursor.getColumnIndex(proj[0]);
                                if (idx >= 0) {
                                    path = cursor.getString(idx);
                                }
                            }
                            cursor.close();
                            // Formats that FilePathUtils rejects stop here with a toast, before
                            // any crop or upload.
                            if (FilePathUtils.isUnsupportedImage(path)) {
                                ToastUtils.showToast(this, "图片格式不正确，请重新选择!");
                                return;
                            }
                            File file = new File(path);
                            if (photoType == 1) {
                                startCrop(Uri.fromFile(file));
                            } else {
                                showPhoto(new File(path));
                            }
                        }
                    }
                } else {
                    // No data means the pick was cancelled, so the current slot goes back to its
                    // placeholder.
                    showPhoto((File) null);
                }
                break;
            case 4100:
                if (isSdCardMounted()) {
                    // The crop screen writes into cropFile. Its presence means the crop produced
                    // output, which then becomes the head photo.
                    if (cropFile != null && cropFile.exists()) {
                        showPhoto(cropFile);
                    } else {
                        showPhoto((File) null);
                    }
                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
        }
    }

    /**
     * 删除临时文件
     *
     * @param fileName
     */
    private void deleteTempFile(String fileName) {
        // Temp files live under the app cache dir in tempCache. Without mounted external storage
        // nothing is deleted, and an error is only printed.
        if (isSdCardMounted()) {
            try {
                String tmpDirPath = AppCacheDirs.getCacheDir(this) + "/tempCache";
                File tmpFile = new File(tmpDirPath, fileName);
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Previews a chosen photo in the view for photoType and starts its upload. A null file, or a
     * name isValidImage rejects, resets that view to the upload placeholder, and nothing is
     * uploaded.
     */
    private void showPhoto(File file) {
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.ic_def_photo_upload);
        optionsBuilder.showImageForEmptyUri(R.drawable.ic_def_photo_upload);
        optionsBuilder.showImageOnFail(R.drawable.ic_def_photo_upload);
        optionsBuilder.cacheInMemory(false);
        optionsBuilder.cacheOnDisk(false);
        com.nostra13.universalimageloader.core.DisplayImageOptions options = optionsBuilder.build();

        // The compressor wraps the chosen file for upload. Each case creates its own, and the
        // image type passed to uploadImage matches photoType.
        ImageFileCompressor compressor = null;
        switch (photoType) {
            case 1:
                if (file != null) {
                    compressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
                    if (!isValidImage(compressor)) {
                        headPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                        return;
                    }
                    ImageLoaderManager.getInstance().displayImage("file://" + file.getAbsolutePath(),
                            headPhotoView, options);
                    // Both size limits use the screen height. On a 1080×1920 screen, for example,
                    // the compressor gets 1920 by 1920.
                    compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                    uploadImage(compressor, 1);
                } else {
                    headPhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            case 2:
                if (file != null) {
                    compressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
                    if (!isValidImage(compressor)) {
                        cert1PhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                        return;
                    }
                    ImageLoaderManager.getInstance().displayImage("file://" + file.getAbsolutePath(),
                            cert1PhotoView, options);
                    compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                    uploadImage(compressor, 2);
                } else {
                    cert1PhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            case 3:
                if (file != null) {
                    compressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
                    if (!isValidImage(compressor)) {
                        cert2PhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                        return;
                    }
                    ImageLoaderManager.getInstance().displayImage("file://" + file.getAbsolutePath(),
                            cert2PhotoView, options);
                    compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                    uploadImage(compressor, 3);
                } else {
                    cert2PhotoView.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
        }
    }

    /**
     * Accepts only names ending in .jpg, .png, .JPG or .PNG; for example, photo.Jpg or photo.jpeg
     * is rejected with a toast. A null file name passes.
     */
    private boolean isValidImage(ImageFileCompressor compressor) {
        //判断文件是否图片
        String fileName = compressor.getFileName();
        if (null != fileName && (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")
                && !fileName.endsWith(".JPG") && !fileName.endsWith(".PNG"))) {
            ToastUtils.showToast(this, "请上传格式为jpg或png的图片!");
            return false;
        }
        return true;
    }


    /**
     * Handles both the form's views and the photo popup's camera, album and cancel texts, since
     * showPhotoPopup registers this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.item_doc_name) {
            String nameTxt = nameItem.getText().toString();
            // Clears the placeholder text so the edit popup opens empty instead of showing the
            // hint as a value.
            if (TextUtils.equals(nameTxt, getString(R.string.toast_apply_name))) {
                nameTxt = "";
            }
            EditPopupWindow nameEdit = new EditPopupWindow(this, 273, nameTxt, getString(R.string.toast_apply_name), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String result) {
                    nameItem.setText(result);
                }
            });
            nameEdit.show();
        } else if (i == R.id.item_apply_edit_hospital) {
            // Opens the organization search through the router. Its result comes back as request
            // code 4097.
            mrouter.RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_ORGANIZATION_SEARCH_APPLY, 4097);
        } else if (i == R.id.item_apply_edit_office) {
            showOfficePicker();
        } else if (i == R.id.item_apply_edit_profession) {
            showProfessionPicker();
        } else if (i == R.id.item_apply_edit_title) {
            showTitlePicker();
        } else if (i == R.id.item_apply_edit_creditCardNo) {
            String cardNo = creditCardItem.getText().toString();
            if (TextUtils.equals(cardNo, getString(R.string.toast_apply_credit_card_no))) {
                cardNo = "";
            }
            EditPopupWindow cardNoEdit = new EditPopupWindow(this, 280, cardNo, getString(R.string.toast_apply_credit_card_no), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String result) {
                    creditCardItem.setText(result);
                }
            });
            cardNoEdit.show();
        } else if (i == R.id.item_apply_edit_major_type) {
            showMajorTypePicker();
        } else if (i == R.id.img_apply_photo_head) {
            // The slot and its temp file name must be set before the popup, because the camera
            // branch builds cameraFile from photoFileName.
            photoType = 1;
            photoFileName = "applyHead.jpg";
            showPhotoPopup();
        } else if (i == R.id.img_apply_photo_cert1) {
            photoType = 2;
            photoFileName = "applyCert1.jpg";
            showPhotoPopup();
        } else if (i == R.id.img_apply_photo_cert2) {
            photoType = 3;
            photoFileName = "applyCert2.jpg";
            showPhotoPopup();
        } else if (i == R.id.item_apply_edit_record) {
            Intent recordIntent = new Intent(ApplyEditActivity.this, ApplyRecordListActivity.class);
            startActivity(recordIntent);
            BaseApplicationLib.getInstance().addActivity(ApplyEditActivity.this);
        } else if (i == R.id.tv_popup_camera) {
            // Camera and album are launched only when NetworkUtil's checks pass. The popup is
            // dismissed in every case.
            if (NetworkUtil.checkCameraPermission(this)) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (ApplyEditActivity.isSdCardMounted()) {
                    // Any old file with the same name is deleted first, so the existence check for
                    // request 4098 reflects only the new capture. Without mounted storage no
                    // output Uri is given, and onActivityResult then shows the no-storage toast.
                    cameraFile = new File(AppCacheDirs.getCacheSubDir(this, "tempCache"), photoFileName);
                    if (cameraFile != null && cameraFile.exists()) {
                        try {
                            cameraFile.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                }
                startActivityForResult(cameraIntent, 4098);
            }
            photoPopup.dismiss();
        } else if (i == R.id.tv_popup_album) {
            if (NetworkUtil.checkStoragePermission(this)) {
                // Opens the system image picker on external media. The chosen Uri arrives as
                // request 4099.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 4099);
            }
            photoPopup.dismiss();
        } else if (i == R.id.tv_popup_cancel) {
            photoPopup.dismiss();
        }
    }

    //选取图片，裁剪
    private void startCrop(Uri uri) {
        // Switches the temp name so the crop output does not overwrite the camera's source file.
        // The next click on a photo view sets the name again.
        photoFileName = "applyCrop.jpg";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with equal outputX and outputY asks for a square crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Uses the screen height as the output side. When DisplayState has no height yet (0 or
        // less), 1024 is used, giving a 1024×1024 crop.
        int size = DisplayState.screenHeight <= 0 ? 1024 : DisplayState.screenHeight;
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true).putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        if (isSdCardMounted()) {
            // As with the camera, an old crop file is deleted first, so the check for request 4100
            // sees only the new output.
            cropFile = new File(AppCacheDirs.getCacheSubDir(this, "tempCache"), photoFileName);
            if (cropFile.exists()) {
                try {
                    cropFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra("output", Uri.fromFile(cropFile));
        }
        startActivityForResult(intent, 4100); //裁剪结果Activity返回值接收
    }

    /**
     * Checks the state of primary external storage. The temp photo steps, deleteTempFile and the
     * camera and crop result handling all require it.
     */
    private static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds the photo source popup on first use and reuses it afterwards. Showing it dims the
     * window to 0.2 alpha, and the dismiss listener restores full alpha, so every dismiss path
     * also undims.
     */
    private void showPhotoPopup() {
        if (null == photoPopup) {
            View photoPopupView = inflater.inflate(R.layout.popup_pick_photo_selector, null);
            cameraText = (TextView) photoPopupView.findViewById(R.id.tv_popup_camera);
            albumText = (TextView) photoPopupView.findViewById(R.id.tv_popup_album);
            cancelText = (TextView) photoPopupView.findViewById(R.id.tv_popup_cancel);
            cameraText.setOnClickListener(this);
            albumText.setOnClickListener(this);
            cancelText.setOnClickListener(this);
            photoPopup = new PopupWindow(photoPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoPopup.setTouchable(true);
            photoPopup.setOutsideTouchable(true);
            photoPopup.setFocusable(true);
            photoPopup.setBackgroundDrawable(new BitmapDrawable());
            WindowUtils.setWindowAlpha(0.2f, this);
            photoPopup.showAtLocation(photoPopupView, Gravity.BOTTOM, 0, 0);
            // A touch outside the popup dismisses it and consumes the event, which in turn
            // triggers the alpha reset.
            photoPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        photoPopup.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.setWindowAlpha(1f, ApplyEditActivity.this);
                }
            });
        } else {
            WindowUtils.setWindowAlpha(0.2f, this);
            // Later showings anchor to the currently focused view rather than the popup's own
            // view.
            photoPopup.showAtLocation(getCurrentFocus(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 加载申请单位
     *
     * @param hospitalId
     */
    private void loadHospital(String hospitalId) {
        // Fetches one organization by id with searchAllOrg set. On success it stores the
        // organization and leaves the other form values as they are.
        OrganizationQO organizationQO = new OrganizationQO();
        organizationQO.setId(hospitalId);
        organizationQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        organizationQO.setSearchAllOrg(true);
        PostEngine.requestObject("/organization/query", organizationQO, new NetResponseListener() {

            @Override
            public void onSuccess(JSONResultO resultO) {
                hospital = resultO.getObject(Organization.class);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
            }
        });
    }

    /**
     * Uses a fetch-then-retry pattern. With offices null it loads the office tree and, on success,
     * calls itself again to show the picker. With offices cached it reuses one popup and resets
     * its selection state before each show.
     */
    private void showOfficePicker() {
        if (null != offices) {
            if (null == officePicker) {
                // The popup is half the screen wide. Parents and children are both
                // AdministrativeOffice, so the children list comes from getChildOffices.
                officePicker = new CascadePopup<AdministrativeOffice, AdministrativeOffice>(this, DisplayState.screenWidth / 2) {
                    @Override
                    public List getChildren(AdministrativeOffice parent) {
                        return parent.getChildOffices();
                    }

                    @Override
                    public void bindParent(TextView view, AdministrativeOffice parent) {
                        view.setText(parent.getName());
                    }

                    @Override
                    public void bindChild(TextView view, AdministrativeOffice child) {
                        view.setText(child.getName());
                    }
                };
            }
            CascadePopup.Selector selector = new CascadePopup.Selector() {
                @Override
                public void onSelected(Object o) {
                    office = (AdministrativeOffice) o;
                    officeItem.setText(office.getName());
                }
            };
            // Only a child selection sets office, since parentSelector is cleared. Positions of -1
            // mean nothing is preselected when the popup opens.
            officePicker.parentSelector = null;
            officePicker.childSelector = selector;
            officePicker.childList.setVisibility(View.VISIBLE);
            officePicker.parentAdapter.setItems(offices);
            officePicker.parentIndex = -1;
            officePicker.childIndex = -1;
            officePicker.show();
        } else {
            AdministrativeOfficeQO administrativeOfficeQO = new AdministrativeOfficeQO();
            // Requests every office not marked removed, including child offices, as a list.
            administrativeOfficeQO.setFetchChildOffices(true);
            administrativeOfficeQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            administrativeOfficeQO.setRemove(false);
            PostEngine.requestObject(DoctorApiPaths.administrativeOfficeQuery,
                    administrativeOfficeQO,
                    new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            List<AdministrativeOffice> allOffices = resultO.getList(AdministrativeOffice.class);
                            if (null != allOffices && allOffices.size() > 0) {
                                offices = new ArrayList<>();
                                for (AdministrativeOffice o : allOffices) {
                                    //过滤掉没有下级的名称
                                    if (null != o.getChildOffices() && o.getChildOffices().size() > 0) {
                                        offices.add(o);
                                    }
                                }
                                if (offices.size() == 0) {
                                    offices = null;
                                }
                            } else {
                                offices = null;
                            }
                            if (null != offices && offices.size() > 0) {
                                showOfficePicker();
                            } else {
                                offices = null;
                                ToastUtils.showToast(ApplyEditActivity.this, "暂未获取到科室列表!");
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            dismissLoading();
                            ToastUtils.showToast(ApplyEditActivity.this, resultO.getMessage());
                        }
                    });
        }
    }

    /**
     * 加载专业类别
     */
    private void showMajorTypePicker() {
        // Same cache pattern as the office picker. A non-empty list is stored and the method calls
        // itself again. An empty or null result leaves majorTypes null and shows a toast.
        if (null != majorTypes) {
            if (null == majorTypePicker) {
                majorTypePicker = new UniformCascadePopup<DoctorMajorType>(this, DisplayState.screenWidth / 2) {
                    @Override
                    public void bindParent(TextView textView, DoctorMajorType t) {
                        DoctorMajorType majorType = t;
                        textView.setText(majorType.getName());
                    }
                };
            }
            // The selection callback replaces majorType and the item's text. The popup object is
            // created once and reused for later calls.
            majorTypePicker.setItems(majorTypes, new CascadePopup.Selector() {
                @Override
                public void onSelected(Object o) {
                    majorType = (DoctorMajorType) o;
                    majorTypeItem.setText(majorType.getName());
                }
            });
        } else {
            DoctorMajorTypeQO doctorMajorTypeQO = new DoctorMajorTypeQO();
            doctorMajorTypeQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            PostEngine.requestObject(DoctorApiPaths.doctorMajorTypeQueryList, doctorMajorTypeQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    majorTypes = resultO.getList(DoctorMajorType.class);
                    if (null != majorTypes && majorTypes.size() > 0) {
                        showMajorTypePicker();
                    } else {
                        majorTypes = null;
                        ToastUtils.showToast(ApplyEditActivity.this, "暂未获取到专业类别列表!");
                    }
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    ToastUtils.showToast(ApplyEditActivity.this, resultO.getMessage());
                }
            });
        }
    }


    /**
     * 加载专业，点击个人专业
     */
    private void showProfessionPicker() {
        // Same cache pattern, with a progress dialog shown during the fetch and dismissed on both
        // outcomes.
        if (null != professions) {
            if (null == professionPicker) {
                professionPicker = new UniformCascadePopup<MedicalWorkerProfession>(this, DisplayState.screenWidth / 2) {
                    @Override
                    public void bindParent(TextView textView, MedicalWorkerProfession t) {
                        MedicalWorkerProfession shownProfession = t;
                        textView.setText(shownProfession.getName());
                    }
                };
            }
            professionPicker.setItems(professions, new CascadePopup.Selector() {
                @Override
                public void onSelected(Object o) {
                    MedicalWorkerProfession temProfession = (MedicalWorkerProfession) o;
                    // The title belongs to a profession, so choosing a different one clears it and
                    // restores "请选择职称". For example, going from id A to B clears the title,
                    // picking A again keeps it, and a first pick always clears it.
                    String lastProId = profession != null ? profession.getId() : null;
                    if (!TextUtils.equals(lastProId, temProfession.getId()) || TextUtils.isEmpty(lastProId)) {
                        title = null;
                        titleItem.setText("请选择职称");
                    }
                    profession = (MedicalWorkerProfession) o;
                    professionItem.setText(profession.getName());
                    // Makes sure the doctor section is visible once a profession is chosen.
                    showDoctorContainer();
                }
            });
        } else {
            MedicalWorkerProfessionQO medicalWorkerProfessionQO = new MedicalWorkerProfessionQO();
            medicalWorkerProfessionQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            showDefaultLoading();
            PostEngine.requestObject(DoctorApiPaths.medicalWorkerProfessionQueryList, medicalWorkerProfessionQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    professions = resultO.getList(MedicalWorkerProfession.class);
                    if (null != professions && professions.size() > 0) {
                        showProfessionPicker();
                    } else {
                        professions = null;
                        ToastUtils.showToast(ApplyEditActivity.this, "暂未获取到专业列表!");
                    }
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    ToastUtils.showToast(ApplyEditActivity.this, resultO.getMessage());
                }
            });
        }
    }

    /**
     * 加载职称，根据专业加载职称
     */
    private void showTitlePicker() {
        // Titles can be chosen only after a profession with an id. Otherwise a toast asks for the
        // profession first.
        if (null != profession && !TextUtils.isEmpty(profession.getId())) {
            // Titles are cached per profession id. A miss fetches the list for that id, stores it
            // and calls this method again, which then takes the cached branch.
            if (titlesByProfession.containsKey(profession.getId())) {
                List<Title> titles = titlesByProfession.get(profession.getId());
                if (null == titlePicker) {
                    titlePicker = new UniformCascadePopup<Title>(this, DisplayState.screenWidth / 2) {
                        @Override
                        public void bindParent(TextView textView, Title o) {
                            Title title = o;
                            textView.setText(title.getName());
                        }
                    };
                }
                titlePicker.setItems(titles, new CascadePopup.Selector() {
                    @Override
                    public void onSelected(Object o) {
                        title = (Title) o;
                        String titleName = title.getName();
                        titleItem.setText(titleName);
                    }
                });
            } else {
                TitleQO titleQO = new TitleQO();
                titleQO.setResultType(BaseQO.RESULT_TYPE_LIST);
                titleQO.setProfessionId(profession.getId());
                showDefaultLoading();
                PostEngine.requestObject(DoctorApiPaths.medicalWorkerTitleQuery, titleQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        dismissLoading();
                        List<Title> titles = resultO.getList(Title.class);
                        if (null != titles && titles.size() > 0) {
                            // Only non-empty lists are cached. An empty result shows a toast and
                            // leaves the map without the id, so the next tap asks again.
                            titlesByProfession.put(profession.getId(), titles);
                            showTitlePicker();
                        } else {
                            ToastUtils.showToast(ApplyEditActivity.this, "暂未获取到职称列表!");
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        dismissLoading();
                        ToastUtils.showToast(ApplyEditActivity.this, resultO.getMessage());
                    }
                });
            }
        } else {
            ToastUtils.showToast(this, "请先选择专业!");
        }
    }

    /**
     * Shows the doctor section. It is called from bindRecord, after a hospital is chosen and after
     * a profession is chosen.
     */
    private void showDoctorContainer() {
        doctorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 上传图片到服务器
     *
     * @param compressor 图片
     * @param type       图片类型 1 医生头像 2医生证书图片，3 职称证书图片
     */
    private void uploadImage(final ImageFileCompressor compressor, final int type) {
        // Network types as handled here: 0 means no network and nothing is uploaded, 1 uploads at
        // once, and anything above 1 asks for confirmation first, since the dialog text treats it
        // as non-wifi.
        int networkType = NetworkUtil.getNetworkType(this);
        //wifi 无线网络 移动网络 无网络
        if (networkType == 0) {
            ToastUtils.showToast(this, "当前无网络!");
        } else if (networkType > 1) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ApplyEditActivity.this);
            alertBuilder.setTitle("网络类型").setMessage("现在是非wifi环境，是否继续上传照片！")
                    .setPositiveButton("继续上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doUpload(compressor, type);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel calls showPhoto with null for the current slot only. The
                            // stored Image fields are left as they were.
                            showPhoto((File) null);
                        }
                    })
                    .create().show();
        } else {
            doUpload(compressor, type);
        }
    }

    /**
     * Uploads the compressed image with a progress dialog. The type captured at call time decides
     * which Image field gets the server's result, so a later change of photoType does not move it.
     */
    private void doUpload(final ImageFileCompressor compressor, final int type) {
        showDefaultLoading();
        PostEngine.uploadData(compressor, new UIProgressListener() {
            @Override
            public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                new StringBuilder("currentBytes==").append(currentBytes)
                        .append("\n contentLength==").append(contentLength)
                        .append("\n done==").append(done);
            }
        }, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                // The server's Image replaces any earlier one in that slot, including one taken
                // from the record. onRightClick then sends its id.
                switch (type) {
                    case 1:
                        headImage = resultO.getObject(Image.class);
                        ToastUtils.showToast(ApplyEditActivity.this, "头像上传成功");
                        break;
                    case 2:
                        cert1Image = resultO.getObject(Image.class);
                        ToastUtils.showToast(ApplyEditActivity.this, "医生资格证书上传成功");
                        break;
                    case 3:
                        cert2Image = resultO.getObject(Image.class);
                        ToastUtils.showToast(ApplyEditActivity.this, "职称证书上传成功");
                        break;
                }
                new StringBuilder("response data==").append(JsonUtils.toJson(resultO.getData()));
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure the slot keeps its previous Image while the view still shows the
                // local preview. Only the server's message is shown.
                dismissLoading();
                ToastUtils.showToast(ApplyEditActivity.this, resultO.getMessage());
            }
        }, new PostEngine.OnCallListener() {
            @Override
            public void onListenCall(okhttp3.Call call) {

            }
        });
    }
}
