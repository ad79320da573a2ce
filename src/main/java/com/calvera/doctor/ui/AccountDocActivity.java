/*
 * Shows and edits the logged-in user's own profile, for either a doctor or a medical worker.
 * onCreate binds the rows, then fetches the user record through UserBridge; the record's user type
 * selects showDoctorInfo or showMedicalWorkerInfo, which fill the rows, set the missing flags and
 * cache the record through UserSession. Row clicks open popups or a date picker that write new
 * text into the rows and set matching changed flags, while photo results pass through a crop step
 * and then an upload that stores the returned Image. The title-bar submit, onRightClick, sends
 * only the flagged fields in one ModifyUserBySelfCommand and closes the page on success.
 */
package com.calvera.doctor.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.DoctorHelper;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.user.command.ModifyUserBySelfCommand;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.support.PackageNameChecker;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.view.dialog.date.DatePickerDialog2;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.view.HeadPhotoPopupWindow;
import com.calvera.doctor.ui.view.ItemApplyView;
import com.calvera.doctor.ui.view.NicknamePopupWindow;
import com.calvera.doctor.ui.view.SexPopupWindow;

import okhttp3.Call;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 账号资料页面
 */
public class AccountDocActivity extends BaseUserLoginActivity implements View.OnClickListener {
    /**
     * 头像区域
     */
    private RelativeLayout headLayout;
    private ImageView headImageView;
    ItemApplyView nickNameView;
    ItemApplyView loginNameView;
    ItemApplyView doctorNameView;
    ItemApplyView genderView;
    ItemApplyView birthdayView;
    ItemApplyView ageView;
    ItemApplyView hospitalView;
    ItemApplyView officeView;
    ItemApplyView professionView;
    ItemApplyView majorTypeView;
    ItemApplyView scheduleIntroView;
    ItemApplyView skillIntroView;
    ItemApplyView doctorTitleView;
    ItemApplyView creditCardView;
    /**
     * Temporary file the camera writes into; set just before the capture starts and read back when
     * request 1282 returns.
     */
    private File cameraFile;
    /**
     * Output file of the crop step, rebuilt and cleared before each crop; whether it exists when
     * request 4100 returns decides between uploading and redrawing the old head.
     */
    private File cropFile;
    /**
     * Record loaded from DoctorHelper in onCreate; a failed or skipped upload redraws the head
     * from this record, not from the one fetched over the network.
     */
    MedicalWorker medicalWorker;

    private DatePickerDialog2 birthdayDialog;
    private NicknamePopupWindow nickNameDialog;
    private SexPopupWindow genderDialog;
    private HeadPhotoPopupWindow photoPickDialog;
    /**
     * Date chosen in the picker; it is sent on submit only while birthdayChanged is true.
     */
    private Date birthday = null;

    /**
     * Image returned by the last successful upload; its id is read on submit whenever headChanged
     * is true, and only the upload success callback sets both.
     */
    Image headImage;
    /**
     * Changed flags mark fields edited since the last submit; onRightClick copies each flagged
     * value into the command and clears that flag.
     */
    Boolean headChanged = false;
    Boolean nickNameChanged = false;
    private Boolean nameChanged = false;
    private Boolean genderChanged = false;
    private Boolean birthdayChanged = false;
    private Calendar calendar;

    /**
     * Missing flags are set when the fetched record has no value; the gender and birthday rows
     * open their editors only while their flag is true.
     */
    Boolean birthdayMissing = false;
    Boolean genderMissing = false;
    Boolean nameMissing = false;
    /**
     * Current calendar year, the base of every age shown here; it is read by both display methods
     * and by the date picker.
     */
    int currentYear;

    /**
     * 照片选取与性别选择弹出框监听
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // One listener serves the photo popup (camera, gallery) and the gender popup (male,
            // female), told apart by the clicked view id.
            int id = v.getId();
            if (id == R.id.tv_camera) {
                // When the permission check fails nothing else runs here, so the popup stays open.
                if (NetworkUtil.checkCameraPermission(AccountDocActivity.this)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可以用，可用进行存储
                    if (isExternalStorageMounted()) {
                        // Any old capture is deleted first, so when request 1282 returns,
                        // cameraFile.exists() reflects a new capture.
                        cameraFile = new File(AppCacheDirs.getCacheDir(AccountDocActivity.this) + "/tempCache", "applyHead.jpg");
                        if (cameraFile.exists()) {
                            try {
                                cameraFile.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Without mounted storage no EXTRA_OUTPUT is attached and the capture
                        // still starts; the 1282 branch then shows the no-storage toast.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(cameraFile));
                    }
                    startActivityForResult(intent, 1282);
                    photoPickDialog.dismiss();
                }
            } else if (id == R.id.tv_gallery) {
                // The gallery pick needs the storage permission; its result arrives as request
                // 1281 with a content URI.
                if (NetworkUtil.checkStoragePermission(AccountDocActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1281);
                    photoPickDialog.dismiss();
                }
            } else if (id == R.id.tv_sex_male) {
                // Only the row text changes here; onRightClick later maps 男 to "male" and any
                // other text to "female".
                genderView.setText("男");
                genderDialog.dismiss();
                genderChanged = true;

            } else if (id == R.id.tv_sex_female) {
                genderView.setText("女");
                genderDialog.dismiss();
                genderChanged = true;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_doc_info);
        setTitle("用户信息");
        showBackIcon();
        setTitleText("提交");
        // This cached record is read before the network fetch and is what showHeadImage falls back
        // to after upload failures.
        medicalWorker = DoctorHelper.getDoctor(this);

        headImageView = (RoundImageView) findViewById(R.id.ivAccountHeadImage);
        nickNameView = (ItemApplyView) findViewById(R.id.item_apply_edit_nickname);
        loginNameView = (ItemApplyView) findViewById(R.id.item_apply_edit_account);
        doctorNameView = (ItemApplyView) findViewById(R.id.item_doc_name);
        genderView = (ItemApplyView) findViewById(R.id.item_apply_edit_sex);
        birthdayView = (ItemApplyView) findViewById(R.id.item_doc_birth);
        ageView = (ItemApplyView) findViewById(R.id.item_apply_edit_age);
        hospitalView = (ItemApplyView) findViewById(R.id.item_apply_edit_hospital);
        officeView = (ItemApplyView) findViewById(R.id.item_apply_edit_office);
        professionView = (ItemApplyView) findViewById(R.id.item_apply_edit_profession);
        majorTypeView = (ItemApplyView) findViewById(R.id.prefix_apply_major_type);
        scheduleIntroView = (ItemApplyView) findViewById(R.id.prefix_apply_schedule);
        doctorTitleView = (ItemApplyView) findViewById(R.id.item_apply_edit_title);
        creditCardView = (ItemApplyView) findViewById(R.id.item_apply_edit_creditCardNo);
        skillIntroView = (ItemApplyView) findViewById(R.id.prefix_apply_skill);

        headLayout = (RelativeLayout) findViewById(R.id.rlayout_account_head);
        headLayout.setOnClickListener(this);
        nickNameView.setOnClickListener(this);
        doctorNameView.setOnClickListener(this);
        genderView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);

        // Medical workers have no major type, schedule or skill rows, so those are hidden before
        // the fetched data arrives.
        if (TextUtils.equals(user.getUserType(), "medical_worker")) {
            majorTypeView.setVisibility(View.GONE);
            scheduleIntroView.setVisibility(View.GONE);
            skillIntroView.setVisibility(View.GONE);
        }

        /*获取数据*/
        UserBridge.getUserData(user.getId(), new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                // The result is read once as a plain User only to get its type, then again as the
                // concrete class; a type other than the two handled leaves the rows empty and
                // caches nothing.
                String userType = result.getObject(User.class).getUserType();
                if (TextUtils.equals(userType, "doctor")) {
                    Doctor doctor = result.getObject(Doctor.class);
                    showDoctorInfo(doctor);
                    // The freshly fetched record replaces the session user, with the same third
                    // argument used after a successful submit.
                    UserSession.saveUser(AccountDocActivity.this, doctor, true);
                } else if (TextUtils.equals(userType, "medical_worker")) {
                    MedicalWorker worker = result.getObject(MedicalWorker.class);
                    showMedicalWorkerInfo(worker);
                    UserSession.saveUser(AccountDocActivity.this, worker, true);
                }
            }

            @Override
            public void onFailed(JSONResultO result) {
                ToastUtils.showToast(AccountDocActivity.this, result.getMessage());
            }
        });
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
    }

    /**
     * 显示医生资料
     */
    private void showDoctorInfo(Doctor doctor) {
        // Fills the read-only rows from the doctor record, then the doctor-only rows, the head
        // image, names, gender and birthday, setting the missing flags that gate editing.
        hospitalView.setText(doctor.getHospitalName());
        officeView.setText(doctor.getAdministrativeOfficeName());
        professionView.setText(doctor.getProfessionName());
        doctorTitleView.setText(doctor.getTitle());
        // The credit card row is shown and filled only when PackageNameChecker.isNotYangzhou
        // returns true; otherwise it is hidden.
        if (PackageNameChecker.isNotYangzhou(this)) {
            creditCardView.setVisibility(View.VISIBLE);
            creditCardView.setText(doctor.getCreditCardNo());
        } else {
            creditCardView.setVisibility(View.GONE);
        }
        // A null value is shown as empty text for these three doctor-only rows.
        majorTypeView.setText(doctor.getMajorTypeName() != null ? doctor.getMajorTypeName() : "");
        scheduleIntroView.setText(doctor.getExpertsScheduleIntro() != null ? doctor.getExpertsScheduleIntro() : "");
        skillIntroView.setText(doctor.getSkillIntro() != null ? doctor.getSkillIntro() : "");
        showHeadImage(doctor);
        nickNameView.setText(doctor.getBaseInfo().getNickName());
        // For doctors the name row icon is hidden whether or not a name is present, and
        // nameMissing is never set here.
        doctorNameView.setIcon(false);
        if (!TextUtils.isEmpty(doctor.getBaseInfo().getName())) {
            doctorNameView.setText(doctor.getBaseInfo().getName());
        }
        loginNameView.setText(doctor.getBaseInfo().getLoginName());
        String gender = doctor.getBaseInfo().getGender();
        // A null gender sets genderMissing so the row opens the gender popup; a value other than
        // null, "male" or "female" leaves both the row and the flag as they were.
        if (gender == null) {
            genderView.setText("");
            genderMissing = true;
            new StringBuilder().append(genderMissing);
        } else if (gender.equals("male")) {
            genderView.setText("男");
            genderMissing = false;
            genderView.setIcon(false);
        } else if (gender.equals("female")) {
            genderView.setText("女");
            genderMissing = false;
            genderView.setIcon(false);
        }
        Date birthDate = doctor.getBaseInfo().getBirthday();
        if (birthDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            birthdayView.setText(dateFormat.format(birthDate));
            // The year is cut from the first four characters of the yyyy-MM-dd text.
            int birthYear = Integer.parseInt(dateFormat.format(birthDate).substring(0, 4));
            // Age counts the birth year as year one, as for workers: born 1990 and current year
            // 2025 shows 36岁; month and day are ignored.
            ageView.setText(currentYear - birthYear + 1 + "岁");
            birthdayMissing = false;
            birthdayView.setIcon(false);
        } else {
            // With no birthday the row keeps its icon and becomes editable through the date
            // picker.
            birthdayMissing = true;
        }
    }

    /**
     * 显示医务人员资料
     */
    private void showMedicalWorkerInfo(MedicalWorker worker) {
        // Same filling as for doctors, minus the doctor-only rows, which onCreate hid for medical
        // workers.
        hospitalView.setText(worker.getHospitalName());
        officeView.setText(worker.getAdministrativeOfficeName());
        professionView.setText(worker.getProfessionName());
        doctorTitleView.setText(worker.getTitle());
        if (PackageNameChecker.isNotYangzhou(this)) {
            creditCardView.setVisibility(View.VISIBLE);
            creditCardView.setText(worker.getCreditCardNo());
        } else {
            creditCardView.setVisibility(View.GONE);
        }
        showHeadImage(worker);
        nickNameView.setText(worker.getBaseInfo().getNickName());
        // The name is written even when null; the icon is hidden only for a non-empty name, while
        // nameMissing is set only for a null name, so an empty string sets neither.
        doctorNameView.setText(worker.getBaseInfo().getName());
        if (!TextUtils.isEmpty(worker.getBaseInfo().getName())) {
            doctorNameView.setIcon(false);
        }
        if (worker.getBaseInfo().getName() == null) {
            nameMissing = true;
        }
        loginNameView.setText(worker.getBaseInfo().getLoginName());
        String gender = worker.getBaseInfo().getGender();
        if (gender == null) {
            genderView.setText("");
            genderMissing = true;
            new StringBuilder().append(genderMissing);
        } else if (gender.equals("male")) {
            genderView.setText("男");
            genderMissing = false;
            genderView.setIcon(false);
        } else if (gender.equals("female")) {
            genderView.setText("女");
            genderMissing = false;
            genderView.setIcon(false);
        }
        Date birthDate = worker.getBaseInfo().getBirthday();
        if (birthDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            birthdayView.setText(dateFormat.format(birthDate));
            int birthYear = Integer.parseInt(dateFormat.format(birthDate).substring(0, 4));
            // Same year-based rule as for doctors: a birth year 30 years before currentYear shows
            // 31岁.
            ageView.setText(currentYear - birthYear + 1 + "岁");
            birthdayMissing = false;
            birthdayView.setIcon(false);
        } else {
            birthdayMissing = true;
        }
    }


    /**
     * 完善信息接口
     */
    @Override
    protected final void onRightClick() {
        // Builds the update with only the fields whose changed flag is set; unflagged fields are
        // left unset on the command.
        final ModifyUserBySelfCommand command = new ModifyUserBySelfCommand();
        command.setUserId(user.getId());

        if (nickNameChanged) {
            command.setNickName(nickNameView.getText().toString());
            nickNameChanged = false;

        }

        if (genderChanged) {
            // The gender row can only hold 男 or 女 once genderChanged is true, since only the
            // gender popup sets that flag.
            if (genderView.getText().toString().equals("男")) {
                command.setGender("male");
                genderChanged = false;

            } else {
                command.setGender("female");
                genderChanged = false;

            }
        }

        if (birthdayChanged) {
            command.setBirthday(birthday);
            birthdayChanged = false;
        }

        if (headChanged) {
            // headImage is non-null here because only the upload success callback sets
            // headChanged, right after storing it.
            command.setHeadImageId(headImage.getId());
            headChanged = false;

        }
        if (nameChanged) {
            command.setName(doctorNameView.getText().toString());
            nameChanged = false;
        }


        // The flags above are already cleared before this request runs, whatever its outcome.
        showDefaultLoading();
        PostEngine.requestObject(DoctorApiPaths.modifyUserInfo, command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                dismissLoading();
                // The response is read as a MedicalWorker for both user types and cached as the
                // session user before the page closes.
                MedicalWorker medicalWorker = result.getObject(MedicalWorker.class);
                UserSession.saveUser(AccountDocActivity.this, (User) medicalWorker, true);
                ToastUtils.showToast(AccountDocActivity.this, "信息保存成功!");
                finish();
            }

            @Override
            public void onFailed(JSONResultO result) {
                dismissLoading();
                // A failed save only shows the message; the user stays logged in.
                ToastUtils.showToast(AccountDocActivity.this, result.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // The head area only shows a notice; no photo picker is opened from this click.
        if (id == R.id.rlayout_account_head) {
            ToastUtils.showToast(this, "真实头像需到认证页面内修改!");


        } else if (id == R.id.item_apply_edit_nickname) {
            String nickName = nickNameView.getText().toString();
            // The popup is seeded with the nickname currently shown in the row.
            nickNameDialog = new NicknamePopupWindow(this, nickName, getString(R.string.title_account_nickname));
            nickNameDialog.showAtLocation((View) findViewById(R.id.layout_account_doc_info),
                    Gravity.CENTER, 0, 0);

            // The window is dimmed to 0.2 alpha while the nickname popup is shown.
            WindowUtils.setWindowAlpha(0.2f, this);

            if (nickNameDialog != null) {
                // Submitting in the popup only updates the row and the flag; nothing is sent until
                // onRightClick.
                nickNameDialog.setListener(new NicknamePopupWindow.NicknameListener() {
                    @Override
                    public void onNicknameSubmit(String nickname) {
                        nickNameView.setText(nickname);
                        nickNameChanged = true;
                    }
                });
            }


        } else if (id == R.id.item_apply_edit_sex) {
            // Gender can be picked only while the fetched record had none, and the toast warns
            // that it cannot be changed after saving.
            if (genderMissing) {
                genderDialog = new SexPopupWindow(
                        this, popupClickListener);
                genderDialog.showAtLocation((View) findViewById(R.id.layout_account_doc_info),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                ToastUtils.showToast(getApplicationContext(), "性别保存后将不可再修改，请认真核对");

            }

        } else if (id == R.id.item_doc_birth) {
            if (birthdayMissing) {
                // The date picker is built on the first click and reused afterwards, so it keeps
                // its listener across clicks.
                if (birthdayDialog == null) {
                    birthdayDialog = new DatePickerDialog2(AccountDocActivity.this,
                            new DatePickerDialog2.OnDateSelectedListener() {

                                @Override
                                public void onDateSelected(Date date) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    birthday = date;

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                    int year = calendar.get(Calendar.YEAR);
                                    // Age ignores month and day: a pick 40 years before
                                    // currentYear shows 41岁.
                                    int age = currentYear - year + 1;
                                    ageView.setText(age + "岁");
                                    birthdayView.setText(dateFormat.format(date));
                                    birthdayChanged = true;
                                }
                            });
                }
                birthdayDialog.show();
                ToastUtils.showToast(this, "生日保存后将不可再修改，请认真核对");
            }


        }
    }

    /**
     * 存储卡是否是可用的
     */
    private static boolean isExternalStorageMounted() {
        // True only for the exact MEDIA_MOUNTED state; read-only or missing storage counts as
        // unavailable.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Chooses the head picture: a remote URL when present, otherwise a placeholder by gender,
     * otherwise the default placeholder.
     */
    private void showHeadImage(MedicalWorker medicalWorker) {

        String headImageUrl = null;
        try {
            // Any failure along this chain, such as a null head image or size map, is swallowed
            // and leaves the URL null, falling through to the placeholders.
            headImageUrl = medicalWorker.getHeadImage().getSpecImageMap().get("default");
        } catch (Exception e) {
        }
        String gender = null;
        try {
            gender = medicalWorker.getBaseInfo().getGender();
        } catch (Exception e) {
        }

        // 加载头像图片
        if (!TextUtils.isEmpty(headImageUrl)) {
            ImageLoaderManager.getInstance().displayImage(headImageUrl, headImageView);
        } else if (TextUtils.equals(gender, "female")) {
            headImageView.setImageResource(R.drawable.photo_account_head_female);
        } else if (TextUtils.equals(gender, "male")) {
            headImageView.setImageResource(R.drawable.photo_account_head_male);
        } else {
            headImageView.setImageResource(R.drawable.photo_account_head_default);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code; resultCode is read only in the 1296 branch.
        switch (requestCode) {
            case 1281:
                if (data != null) {
                    Uri uri = data.getData();
                    // Gallery results are content URIs, so the DATA column is queried to turn the
                    // URI into a file path for the crop step.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    if (uri != null) {
                        Cursor cursor = getContentResolver().query(uri, projection,
                                null, null, null);
                        if (cursor != null) {
                            String imgPath = null;
                            try {
                                int columnIndex = cursor.getColumnIndex(projection[0]);
                                // An empty cursor or a missing column leaves imgPath null, and
                                // then nothing further happens.
                                if (cursor.moveToFirst() && columnIndex >= 0) {
                                    imgPath = cursor.getString(columnIndex);
                                }
                            } finally {
                                // The cursor is closed in finally so an exception while reading
                                // does not leak it.
                                cursor.close();
                            }
                            if (imgPath != null) {
                                Uri rawUri = Uri.fromFile(new File(imgPath));
                                cropHeadImage(rawUri);
                            }
                        }
                    }
                } else {
                    // With no data returned, uploadHeadImage(null) only redraws the head from the
                    // cached record.
                    uploadHeadImage(null);
                }

                break;
            case 1282:
                if (isExternalStorageMounted()) {
                    // The file was deleted before the capture, so it exists only if the camera
                    // wrote a new one.
                    if (cameraFile != null && cameraFile.exists()) {
                        Uri rawUri = Uri.fromFile(cameraFile);
                        cropHeadImage(rawUri);
                    } else {
                        uploadHeadImage(null);
                    }

                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }

                if (cameraFile != null) {
                    new StringBuilder("uri path").append(cameraFile.getPath());
                }

                break;
            case 4100:
                if (isExternalStorageMounted()) {
                    // cropFile exists only if the crop step wrote its output, because
                    // cropHeadImage deletes it first.
                    if (cropFile != null && cropFile.exists()) {
                        uploadHeadImage(cropFile);
                    } else {
                        uploadHeadImage(null);
                    }

                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                // The crop file is kept for the asynchronous preview and upload; it is cleared
                // before the next crop and deleted in onDestroy.

                break;
            case 1296:

                // The "nickName" extra is read only for RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    String nickName = extras.getString("nickName");
                    nickNameView.setText(nickName);

                    nickNameChanged = true;
                }


                break;

            case 1297:
                // Any non-null data sets the name from its "name" extra and marks it for submit,
                // whatever the resultCode.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String name = bundle.getString("name");
                    doctorNameView.setText(name);
                    nameChanged = true;
                    ToastUtils.showToast(this, "姓名保存后将不可再修改，请认真核对");

                }


                break;


            default:
                break;
        }

    }

    /**
     * With a file it previews, compresses and uploads the picture and keeps the returned Image;
     * with null it only redraws the head from medicalWorker.
     */
    private void uploadHeadImage(File file) {
        // 头像显示选项：使用默认头像图，不做内存和磁盘缓存
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.drawable.photo_account_head_default);
            builder.showImageForEmptyUri(R.drawable.photo_account_head_default);
            builder.showImageOnFail(R.drawable.photo_account_head_default);
            // Caching is off because every crop writes to the same headCrop.jpg path, so a cached
            // copy would show an older crop.
            builder.cacheInMemory(false);
            builder.cacheOnDisk(false);
         com.nostra13.universalimageloader.core.DisplayImageOptions discOptions = builder.build();
        if (file != null) {
            new StringBuilder("tem crop==").append(file.getAbsolutePath());


            // The local file is shown as a preview right away, before the upload finishes.
            ImageLoaderManager.getInstance().displayImage("file://" + file.getAbsolutePath(), headImageView, discOptions);

            ImageFileCompressor imageFileCompressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
            // The compressor is given screenHeight for both bounds, matching the square size asked
            // of the crop step.
            imageFileCompressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
            new StringBuilder("path==").append(imageFileCompressor.file.getAbsolutePath());
            // The loading indicator is dismissed in both the success and the failure callback.
            showDefaultLoading();
            PostEngine.uploadData(imageFileCompressor, new UIProgressListener() {
                @Override
                public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                    new StringBuilder("currentBytes==").append(currentBytes).append("\n contentLength==").append(contentLength).append("\n done==").append(done);

                }
            }, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO result) {
                    dismissLoading();
                    headImage = result.getObject(Image.class);

                    ToastUtils.showToast(getApplicationContext(), "头像已上传，请确认提交");
                    // The head counts as changed only after a successful upload, and the user must
                    // still submit to save it.
                    headChanged = true;

                }

                @Override
                public void onFailed(JSONResultO result) {
                    dismissLoading();
                    ToastUtils.showToast(AccountDocActivity.this, result.getMessage());
                    // On failure the flag is cleared and the head is redrawn from the cached
                    // record, hiding the preview.
                    headChanged = false;
                    showHeadImage(medicalWorker);


                }
            }, new PostEngine.OnCallListener() {
                @Override
                public void onListenCall(Call call) {
                }
            });
        } else {
            showHeadImage(medicalWorker);
        }

    }

    /**
     * 图片裁切
     */
    private void cropHeadImage(Uri rawUri) {
        // Starts a square crop of the given image and asks for a JPEG written to the cache file
        // that request 4100 then checks.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(rawUri, "image/*");

        final int MAX_SIZE = 1024;
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        int size;
        // An unknown screen height (zero or less) falls back to 1024; a 1920 screen height asks
        // for 1920 by 1920 output.
        if (DisplayState.screenHeight <= 0) {
            size = MAX_SIZE;
        } else {
            size = DisplayState.screenHeight;
        }
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true).putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection


        if (isExternalStorageMounted()) {
            // Any old crop is deleted first so its existence after the result reflects a new crop;
            // without mounted storage no output file is requested.
            cropFile = new File(AppCacheDirs.getCacheDir(this) + "/tempCache", "headCrop.jpg");
            if (cropFile.exists()) {
                try {
                    cropFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Uri tempUri = Uri.fromFile(cropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        // The result comes back as request 4100, handled in onActivityResult.
        startActivityForResult(intent, 4100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The crop file outlives the preview and upload, so it is removed only when the page is
        // destroyed.
        if (cropFile != null) {
            cropFile.delete();
        }
    }

}
