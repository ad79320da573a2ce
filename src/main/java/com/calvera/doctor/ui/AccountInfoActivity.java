/*
 * Shows and edits the signed-in user's profile. It fetches the latest user record from the server
 * and fills the screen with it. The user can change the avatar and nickname at any time, and can
 * set the name, sex and birthday only while the server has no value for them. Each field's editor
 * updates the on-screen text and raises a matching *Changed flag. Pressing the title-bar submit
 * button makes onRightClick build one modify command from only the flagged fields, and it clears
 * those flags. The avatar follows its own chain of activity results (camera or gallery, then the
 * system crop, then compression and upload), and the uploaded image id is what submit sends.
 */
package com.calvera.doctor.ui;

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
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.command.ModifyUserBySelfCommand;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.dialog.date.DatePickerDialog2;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.view.HeadPhotoPopupWindow;
import com.calvera.doctor.ui.view.NamePopupWindow;
import com.calvera.doctor.ui.view.NicknamePopupWindow;
import com.calvera.doctor.ui.view.SexPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Relies on the base activity for the title bar, the loading indicator and the onRightClick hook,
 * which this screen uses as its submit action.
 */
public class AccountInfoActivity extends BaseUserLoginActivity {

    private RelativeLayout headLayout;

    private RelativeLayout sexLayout;

    private RelativeLayout birthLayout;

    private RelativeLayout nicknameLayout;

    private RelativeLayout nameLayout;

    /**
     * A new popup is built on every tap of the head row; popupClickListener dismisses it after
     * launching the camera or gallery, so it must be set before those buttons can fire.
     */
    private HeadPhotoPopupWindow photoPicker;

    /**
     * Rebuilt on each tap of the sex row while sex is editable; popupClickListener dismisses it
     * after a choice.
     */
    private SexPopupWindow sexPicker;

    TextView sexText;

    /**
     * Only built when birthdayEditable is true; the birth-cancel branch of popupClickListener
     * dismisses it.
     */
    private DatePickerDialog2 birthDialog;

    private NicknamePopupWindow nicknameDialog;

    private NamePopupWindow nameDialog;

    /**
     * Read once in onCreate to fix currentYear.
     */
    private Calendar calendar;
    TextView nicknameText;
    TextView nameText;
    TextView birthText;
    private ImageView avatarView;
    TextView ageText;
    TextView numberText;

    /**
     * Every age shown on this screen is this year minus a birth year, so month and day never
     * affect it.
     */
    int currentYear;
    /**
     * A fixed file name in the app cache tempCache folder that the crop activity writes to; the
     * 4100 result uploads it only if it exists.
     */
    private File cropFile;

    /**
     * Target file for the camera capture. It is deleted before each capture, so the existence
     * check in the 1282 result reflects only the new photo and not a file left from an earlier
     * attempt.
     */
    private File cameraFile;

    /**
     * Set only by a successful upload; onRightClick sends its id while headChanged is true.
     */
    Image uploadedHeadImage;

    /**
     * 标志位 判断是否要网络修改
     */
    Boolean headChanged = false;
    /**
     * Each *Changed flag is raised by its field's editor and then read and reset in onRightClick,
     * so a field enters the modify command only if it was edited since the last submit.
     */
    Boolean nicknameChanged = false;
    Boolean nameChanged = false;
    private Boolean sexChanged = false;
    private Boolean birthdayChanged = false;
    /**
     * Set from the fetched record: a field is editable only while its server value is null, which
     * makes name, sex and birthday one-time entries. All three stay false until the fetch
     * succeeds.
     */
    Boolean birthdayEditable = false;
    Boolean sexEditable = false;
    Boolean nameEditable = false;
    /**
     * Keeps the picked date as a Date for the command, so birthText never has to be parsed back.
     */
    private Date selectedBirthday = null;

    /**
     * Starts as the session copy, is replaced by the server query result and later by the saved
     * result; its id keys both requests.
     */
    User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        //标题栏
        showBackIcon();
        setTitle("个人中心");
        // Labels the right title button as submit; its click arrives in onRightClick.
        setTitleText("提交");
        //用户信息
        currentUser = UserSession.getUser(this);
        //界面初始化
        headLayout = (RelativeLayout) findViewById(R.id.llayout_account_head);
        sexLayout = (RelativeLayout) findViewById(R.id.llayout_account_sex);
        birthLayout = (RelativeLayout) findViewById(R.id.llayout_account_birth);
        sexText = (TextView) findViewById(R.id.tv_account_sex);
        nicknameLayout = (RelativeLayout) findViewById(R.id.llayout_account_nickname);
        nicknameText = (TextView) findViewById(R.id.tvNickname);
        nameLayout = (RelativeLayout) findViewById(R.id.llayout_account_name);
        nameText = (TextView) findViewById(R.id.tv_account_name);
        birthText = (TextView) findViewById(R.id.tv_account_birth);
        ageText = (TextView) findViewById(R.id.tv_account_age);
        numberText = (TextView) findViewById(R.id.tv_account_number);
        avatarView = (RoundImageView) findViewById(R.id.ivAccountHeadImage);

        //获取最新用户信息 加载到界面
        UserQO qo = new UserQO();
        // Asks for a single unique record by the session user's id; on success the response
        // replaces currentUser entirely.
        qo.setId(currentUser.getId());
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject(DoctorApiPaths.userQuery, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                currentUser = result.getObject(User.class);
                // Binds the avatar first, so the remote image or the gender placeholder matches
                // the fresh record.
                bindHeadImage(currentUser);
                if (currentUser.getBaseInfo() != null && currentUser.getBaseInfo().getNickName() != null) {
                    nicknameText.setText(currentUser.getBaseInfo().getNickName());
                }
                numberText.setText(currentUser.getBaseInfo().getLoginName());
                //姓名
                nameText.setText(currentUser.getBaseInfo().getName());
                // A null name unlocks the name row; any existing name keeps it locked.
                if (currentUser.getBaseInfo().getName() == null) {
                    nameEditable = true;
                }
                //性别
                String sex = currentUser.getBaseInfo().getGender();
                // A null gender shows blank and unlocks the sex row. "male" and "female" show 男
                // and 女 and lock it. Any other string leaves both the text and the flag unchanged.
                if (sex == null) {
                    sexText.setText("");
                    sexEditable = true;
                    new StringBuilder().append(sexEditable);
                } else if (sex.equals("male")) {
                    sexText.setText("男");
                    sexEditable = false;
                } else if (sex.equals("female")) {
                    sexText.setText("女");
                    sexEditable = false;
                }
                //生日、年龄
                Date birthDate = currentUser.getBaseInfo().getBirthday();
                if (birthDate != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    birthText.setText(format.format(birthDate));
                    // Takes the year from the first four characters of the yyyy-MM-dd text. A
                    // person whose birthday falls later in the current year is already shown at
                    // the higher age.
                    int birthYear = Integer.parseInt(format.format(birthDate).substring(0, 4));
                    int age = currentYear - birthYear;
                    ageText.setText(age + "岁");
                    birthdayEditable = false;
                } else {
                    birthdayEditable = true;
                }
            }

            @Override
            public void onFailed(JSONResultO result) {
                // On failure the fields keep their layout defaults and the editable flags stay
                // false, so the name, sex and birthday rows do not respond.
                ToastUtils.showToast(AccountInfoActivity.this, "个人信息加载失败");
            }
        });

        //获取时间
        calendar = Calendar.getInstance();
        // Fixes the year that both the fetched birthday and a picked birthday are subtracted from.
        currentYear = calendar.get(Calendar.YEAR);

        birthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只取一次生日
                if (birthdayEditable) {
                    // Picking a date updates the text, the age and selectedBirthday and raises the
                    // flag; nothing is sent until submit.
                    birthDialog = new DatePickerDialog2(AccountInfoActivity.this, new DatePickerDialog2.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(Date date) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            selectedBirthday = date;
                            String dateText = simpleDateFormat.format(date);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // Here the birth year comes from a Calendar set to the picked date,
                            // not from formatted text.
                            int birthYear = calendar.get(Calendar.YEAR);
                            int age = currentYear - birthYear;
                            ageText.setText(age + "岁");
                            birthText.setText(dateText);
                            birthdayChanged = true;
                        }
                    });
                    birthDialog.show();
                    ToastUtils.showToast(getApplicationContext(), "生日保存后将不可再修改，请认真核对");
                }

            }
        });

        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head popup and the sex popup share popupClickListener, which tells their
                // buttons apart by view id.
                photoPicker = new HeadPhotoPopupWindow(AccountInfoActivity.this, popupClickListener);
                photoPicker.showAtLocation((View) findViewById(R.id.layout_account_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing once the fetched record has a gender or before the fetch
                // succeeds.
                if (sexEditable) {
                    sexPicker = new SexPopupWindow(AccountInfoActivity.this, popupClickListener);
                    sexPicker.showAtLocation((View) findViewById(R.id.layout_account_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    ToastUtils.showToast(getApplicationContext(), "性别保存后将不可再修改，请认真核对");
                }

            }
        });

        nicknameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-fills the dialog with the nickname shown now; unlike the name, sex and
                // birthday rows, this row is always editable.
                String code = nicknameText.getText().toString();
                String title = getString(R.string.title_account_nickname);
                nicknameDialog = new NicknamePopupWindow(AccountInfoActivity.this, code, title);
                nicknameDialog.showAtLocation((View) findViewById(R.id.layout_account_info), Gravity.CENTER, 0, 0);
                //设置背景透明度
                WindowUtils.setWindowAlpha(0.2f, AccountInfoActivity.this);
                // The listener is attached after the popup is shown; a submitted nickname replaces
                // the text and raises nicknameChanged.
                if (nicknameDialog != null) {
                    nicknameDialog.setListener(new NicknamePopupWindow.NicknameListener() {
                        @Override
                        public void onNicknameSubmit(String nickname) {
                            nicknameText.setText(nickname);
                            nicknameChanged = true;
                        }
                    });
                }
            }
        });

        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens while the fetched record had no name.
                if (nameEditable) {
                    String code = nameText.getText().toString();
                    nameDialog = new NamePopupWindow(AccountInfoActivity.this, code);
                    nameDialog.showAtLocation((View) findViewById(R.id.layout_account_info), Gravity.CENTER, 0, 0);
                    ToastUtils.showToast(getApplicationContext(), "姓名保存后将不可再修改，请认真核对");
                    //设置背景透明度
                    WindowUtils.setWindowAlpha(0.2f, AccountInfoActivity.this);
                    if (nameDialog != null) {
                        // The listener is assigned straight to the dialog's public field; a
                        // submitted name updates the text and raises nameChanged.
                        nameDialog.listener = new NamePopupWindow.NameListener() {
                            @Override
                            public void onNameSubmit(String name) {
                                nameText.setText(name);
                                nameChanged = true;
                            }
                        };
                        if (nameDialog.listener != null) {
                            // When a listener is present, the dialog's name field is set to null.
                            nameDialog.name = null;
                        }
                    }
                }

            }
        });
    }

    /**
     * 提交修改
     */
    @Override
    protected final void onRightClick() {
        super.onRightClick();

        // The command always carries the user id; every other field stays unset unless its change
        // flag is true.
        ModifyUserBySelfCommand command = new ModifyUserBySelfCommand();
        command.setUserId(currentUser.getId());

        if (nicknameChanged) {
            command.setNickName(nicknameText.getText().toString());
            nicknameChanged = false;
        }
        if (sexChanged) {
            // The text 男 maps to "male" and any other text maps to "female"; both branches reset
            // the flag.
            if (sexText.getText().toString().equals("男")) {
                command.setGender("male");
                sexChanged = false;
            } else {
                command.setGender("female");
                sexChanged = false;
            }
        }
        if (birthdayChanged) {
            command.setBirthday(selectedBirthday);
            birthdayChanged = false;
        }
        // headChanged only becomes true in the upload success callback, which also sets
        // uploadedHeadImage.
        if (headChanged) {
            command.setHeadImageId(uploadedHeadImage.getId());
            headChanged = false;
        }
        JsonUtils.log(command);

        if (nameChanged) {
            command.setName(nameText.getText().toString());
            nameChanged = false;
        }
        // Both callbacks below dismiss this loading indicator.
        showDefaultLoading();
        PostEngine.requestObject(DoctorApiPaths.modifyUserInfo, command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                dismissLoading();
                // The response is read as a MedicalWorker. The RMB and point balances are copied
                // from the previous currentUser before it is replaced, so the stored session user
                // keeps them.
                User savedUser = result.getObject(MedicalWorker.class);
                savedUser.setAccountRMB(currentUser.getAccountRMB());
                savedUser.setAccountPoint(currentUser.getAccountPoint());
                currentUser = savedUser;
                // The session copy is overwritten before the screen closes, so other screens
                // reading UserSession see the saved values.
                UserSession.saveUser(AccountInfoActivity.this, savedUser, true);
                ToastUtils.showToast(AccountInfoActivity.this, "信息保存成功!");
                finish();
            }

            @Override
            public void onFailed(JSONResultO result) {
                dismissLoading();
                // The change flags were already reset before the request, so pressing submit again
                // without new edits sends only the user id.
                ToastUtils.showToast(AccountInfoActivity.this, result.getMessage());
            }
        });
    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the camera, gallery, male, female and birth-cancel buttons,
            // dispatching on the clicked view id.
            int id = v.getId();
            // 拍照
            if (id == R.id.tv_camera) {
                // If the permission check fails, nothing is launched and the popup stays open.
                if (NetworkUtil.checkCameraPermission(AccountInfoActivity.this)) {
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // When storage is not mounted, no EXTRA_OUTPUT is set, and the camera result
                    // branch then shows the no-storage toast instead of cropping.
                    if (isSdCardMounted()) {
                        cameraFile = new File(AppCacheDirs.getCacheDir(AccountInfoActivity.this) + "/tempCache", "applyHead.jpg");
                        if (cameraFile.exists()) {
                            try {
                                cameraFile.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Uri uri = Uri.fromFile(cameraFile);
                        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    // Request code 1282 routes the capture result to the camera branch of
                    // onActivityResult.
                    startActivityForResult(camera, 1282);
                    photoPicker.dismiss();
                }
            // 打开图库
            } else if (id == R.id.tv_gallery) {
                if (NetworkUtil.checkStoragePermission(AccountInfoActivity.this)) {
                    Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 1281 routes the picked image to the gallery branch of
                    // onActivityResult.
                    startActivityForResult(gallery, 1281);
                    photoPicker.dismiss();
                }
            } else if (id == R.id.tv_sex_male) {
                sexText.setText("男");
                sexPicker.dismiss();
                // The sex is only sent on submit, and only while this flag is still set.
                sexChanged = true;
            } else if (id == R.id.tv_sex_female) {
                sexText.setText("女");
                sexPicker.dismiss();
                sexChanged = true;
            } else if (id == R.id.tv_account_birth_cancel) {
                birthDialog.dismiss();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results both lead to cropImage, and the crop result (4100) leads to
        // uploadHeadImage. Results 1296 and 1297 fill the nickname and name directly.
        switch (requestCode) {
            //昵称
            case 1296:
                // The nickname result needs RESULT_OK, but the name result below only needs
                // non-null data.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String nickname = bundle.getString("nickName");
                    nicknameText.setText(nickname);
                    nicknameChanged = true;
                }
                break;
            //姓名
            case 1297:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String name = bundle.getString("name");
                    nameText.setText(name);
                    nameChanged = true;
                    ToastUtils.showToast(this, "姓名保存后将不可再修改，请认真核对");
                }
                break;
            //图库
            case 1281: {
                // With no data, as when the picker returns nothing, uploadHeadImage(null) just
                // rebinds the current avatar.
                if (data == null) {
                    uploadHeadImage(null);
                    return;
                }
                Uri uri = data.getData();
                // Turns the picked content URI into a file path through the DATA column. If the
                // cursor, the column or the first row is missing, nothing further happens.
                String[] columns = {MediaStore.Images.Media.DATA};
                String filePath = null;
                if (uri != null) {
                    Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(columns[0]);
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            filePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                        if (filePath != null) {
                            File file = new File(filePath);
                            Uri theUri = Uri.fromFile(file);
                            // The crop reads from a file URI built from the resolved path.
                            cropImage(theUri);
                        }
                    }
                }
            }
            break;
            //拍照
            case 1282:
                if (isSdCardMounted()) {
                    // A missing capture file leads to a rebind of the existing avatar instead of a
                    // crop.
                    if (cameraFile != null && cameraFile.exists()) {
                        cropImage(Uri.fromFile(cameraFile));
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
            //裁剪
            case 4100:
                if (isSdCardMounted()) {
                    // Only a crop output that exists is uploaded; otherwise the avatar is rebound
                    // from currentUser.
                    if (cropFile != null && cropFile.exists()) {
                        uploadHeadImage(cropFile);
                    } else {
                        uploadHeadImage(null);
                    }
                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
            default:
                break;
        }
    }

    //判断SD卡是否挂载
    private static boolean isSdCardMounted() {
        // Compares the external storage state with MEDIA_MOUNTED; the camera and crop steps use it
        // to decide whether to write into the cache folder.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * description: 头像绑定
     */
    private void bindHeadImage(User user) {
        //图片
        if (user == null || user.getBaseInfo() == null || user.getBaseInfo().getHeadImage() == null
                || user.getBaseInfo().getHeadImage().getSpecImageMap() == null
                || TextUtils.isEmpty(user.getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
            // A placeholder is used whenever there is no non-empty "default" entry in the head
            // image spec map. It is the generic one when the gender is unknown, otherwise the male
            // or female one. Any other gender string leaves the view as it is.
            if (user == null || user.getBaseInfo() == null || user.getBaseInfo().getGender() == null) {
                avatarView.setImageResource(R.drawable.photo_account_head_default);
            } else {
                if (TextUtils.equals(user.getBaseInfo().getGender(), "male")) {
                    avatarView.setImageResource(R.drawable.photo_account_head_male);
                } else if (TextUtils.equals(user.getBaseInfo().getGender(), "female")) {
                    avatarView.setImageResource(R.drawable.photo_account_head_female);
                }
            }
        } else {
            // The "default" spec entry is treated as the image URL for the shared image loader.
            String headUrl = user.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
            ImageLoaderManager.getInstance().displayImage(headUrl, avatarView);
        }
    }

    /**
     * @param uri 裁剪
     */
    private void cropImage(Uri uri) {
        // Asks the system crop action for a square crop: aspectX and aspectY are both 1.
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(uri, "image/*");
        crop.putExtra("crop", "true");
        crop.putExtra("aspectX", 1);
        crop.putExtra("aspectY", 1);
        // The output edge comes from the screen height: a height of 1920 gives a 1920×1920 crop,
        // and a value of 0 or less falls back to 1024×1024.
        int screenWidth = DisplayState.screenHeight;
        if (screenWidth <= 0) {
            screenWidth = 1024;
        }
        crop.putExtra("outputX", screenWidth);
        crop.putExtra("outputY", screenWidth);
        crop.putExtra("scale", true).putExtra("scaleUpIfNeeded", true);
        crop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        crop.putExtra("noFaceDetection", true);
        // Without mounted storage no output URI is given, and the 4100 result branch then shows
        // the no-storage toast.
        if (isSdCardMounted()) {
            cropFile = new File(AppCacheDirs.getCacheDir(this) + "/tempCache", "headCrop.jpg");
            if (cropFile.exists()) {
                try {
                    cropFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Uri outUri = Uri.fromFile(cropFile);
            crop.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        }
        // Request code 4100 routes the crop result to the branch that uploads cropFile.
        startActivityForResult(crop, 4100);
    }

    /**
     * 上传头像
     *
     * @param file 头像文件
     */
    private void uploadHeadImage(File file) {

        // Memory and disk caching are off because every crop is written to the same path, so a
        // cached entry for that URI could show an earlier crop.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.photo_account_head_default);
        optionsBuilder.showImageForEmptyUri(R.drawable.photo_account_head_default);
        optionsBuilder.showImageOnFail(R.drawable.photo_account_head_default);
        optionsBuilder.cacheInMemory(false);
        optionsBuilder.cacheOnDisk(false);
        com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = optionsBuilder.build();

        if (file != null && file.exists()) {
            new StringBuilder("tem crop==").append(file.getAbsolutePath());

            // Shows the local crop at once as a preview, before the upload finishes.
            ImageLoaderManager.getInstance().displayImage(Uri.fromFile(file).toString(), avatarView, displayOptions);
            //压缩
            ImageFileCompressor imageFileCompressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
            // Compresses within screen-height bounds in both dimensions; the compressor's
            // outputFile, not the crop itself, is what gets uploaded.
            imageFileCompressor.compress(DisplayState.screenHeight, DisplayState.screenHeight);
            new StringBuilder("path==").append(imageFileCompressor.outputFile.getAbsolutePath());

            //上传
            showDefaultLoading();
            UploadImageTask uploadImageTask = new UploadImageTask.Builder()
                    .setFile(imageFileCompressor.outputFile)
                    .setMaxWidth(DisplayState.screenWidth)
                    .setMaxHeight(DisplayState.screenHeight)
                    .setNetResponseListener(new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            dismissLoading();
                            // The avatar only becomes part of the profile when submit sends this
                            // image's id; until then it exists only as an upload.
                            uploadedHeadImage = jsonResultO.getObject(Image.class);
                            ToastUtils.showToast(getApplicationContext(), "头像已上传，请确认提交");
                            headChanged = true;
                        }

                        @Override
                        public void onFailed(JSONResultO result) {
                            dismissLoading();
                            ToastUtils.showToast(AccountInfoActivity.this, result.getMessage());
                            // On failure the flag is cleared and the avatar is rebound from
                            // currentUser, which replaces the local preview.
                            headChanged = false;
                            bindHeadImage(currentUser);
                        }
                    }).build();
            UploadImageManager.getInstance().addUploadImageTask(uploadImageTask);
        } else {
            // A null or missing file restores the avatar from currentUser.
            bindHeadImage(currentUser);
        }
    }
}
