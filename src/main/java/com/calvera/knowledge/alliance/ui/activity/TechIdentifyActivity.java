/*
 * Collects an alliance qualification application: legal name, contact phone, organization name,
 * unit number, register number, an introduction and two certificate photos. Each text row opens an
 * EditPopupWindow whose confirmed text is written back into the row, and a row still showing its
 * hint string counts as not filled in. Tapping a certificate image records photoSlot and opens a
 * camera/album popup. onActivityResult passes the chosen file to displayPhoto, which checks the
 * extension, shows a preview and uploads the file through uploadWithNetworkCheck and uploadImage.
 * Uploaded Image results are kept per slot, and submit sends only their ids inside an
 * ApplyAllianceAuthCommand, whose reply SubmitResponseListener handles.
 */
package com.calvera.knowledge.alliance.ui.activity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import okhttp3.Call;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.alliance.model.command.ApplyAllianceAuthCommand;
import com.calvera.knowledge.alliance.ui.view.ItemApplyView;

import java.io.File;

/**
 * 技术联盟资格认证页面
 */
public class TechIdentifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 法人姓名
     */
    private ItemApplyView docNameView;
    /**
     * 联系电话
     */
    private ItemApplyView phoneView;
    /**
     * 单位名称
     */
    private ItemApplyView hospitalView;
    /**
     * 单位编号
     */
    private ItemApplyView unitNumView;
    /**
     * 单位注册号
     */
    private ItemApplyView registerView;
    /**
     * 机构介绍
     */
    private EditText introEdit;
    /**
     * 法人身份证照片
     */
    private ScaleImageView cert1Image;
    /**
     * 营业执照照片
     */
    private ScaleImageView cert2Image;
    /**
     * 申请记录
     */
    private ItemApplyView recordItem;

    /**
     * 拍照弹窗
     */
    private PopupWindow photoPopup;

    /**
     * 上传不同的图片
     * 1.法人身份证
     * 2.营业执照
     */
    private int photoSlot = 1;
    /**
     * 相机、临时文件存放
     */
    private String photoFileName = "demonstrateCert1.jpg";
    /**
     * Target file for the camera's output, set when the camera is launched and read back in the
     * 4098 case of onActivityResult.
     */
    private File tempPhotoFile;

    /**
     * 填写的信息
     */
    private String legalName;
    /**
     * Cached copies of the row texts, refreshed from the views on every submit, so they always
     * reflect the views at the last submit.
     */
    private String contactPhone;
    private String hospitalName;
    private String unitNum;
    private String registerNum;

    /**
     * 选择照片弹窗
     */
    private LayoutInflater inflater;
    private TextView cameraOption;
    private TextView albumOption;
    private TextView cancelOption;

    /**
     * Server image for slot 1 (ID card) and slot 2 (license), set only by a successful upload;
     * while null, submit leaves the matching id out of the command.
     */
    private Image idCardImage;
    private Image licenseImage;

    /**
     * Introduction text read at submit; an empty field is not sent.
     */
    private String introText;

    /**
     * 用户提交申请
     */
    @Override
    protected final void onRightClick() {
        // Only name and phone are required. A value equal to its hint resource counts as empty, so
        // an untouched row fails the check exactly like a blank one.
        boolean verify = false;
        legalName = docNameView.getText().toString();
        contactPhone = phoneView.getText().toString();

        if (TextUtils.isEmpty(legalName) || TextUtils.equals(legalName, getResources().getString(R.string.write_legal_name))) {
            ToastUtils.showToast(this, "请输入法人姓名！");
        } else if (TextUtils.isEmpty(contactPhone) || TextUtils.equals(contactPhone, getResources().getString(R.string.write_contact_phone))) {
            ToastUtils.showToast(this, "请先输入联系方式！");
        } else {
            verify = true;
        }

        if (verify) {
            // Refreshes the inherited user field from the session before the request is built.
            user = UserSession.getUser(this);
            ApplyAllianceAuthCommand command = new ApplyAllianceAuthCommand();
            command.setName(legalName);
            command.setMobile(contactPhone);
            hospitalName = hospitalView.getText().toString();
            // Optional fields follow one rule: set on the command only when non-empty and
            // different from the row's hint text, otherwise left unset.
            if (!TextUtils.isEmpty(hospitalName) && !TextUtils.equals(hospitalName, getResources().getString(R.string.chose_hospital_name))) {
                command.setAgencyName(hospitalName);
            }
            unitNum = unitNumView.getText().toString();
            if (!TextUtils.isEmpty(unitNum) && !TextUtils.equals(unitNum, getResources().getString(R.string.write_unit_num))) {
                command.setAgencyCode(unitNum);
            }
            registerNum = registerView.getText().toString();
            if (!TextUtils.isEmpty(registerNum) && !TextUtils.equals(registerNum, getResources().getString(R.string.write_unit_register_num))) {
                command.setLicenseCode(registerNum);
            }
            // Only the ids returned by earlier uploads are sent, not the files; a slot whose
            // upload never succeeded contributes nothing.
            if (idCardImage != null) {
                command.setIdCardImageId(idCardImage.getId());
            }
            if (licenseImage != null) {
                command.setLicenseImageId(licenseImage.getId());
            }
            introText = introEdit.getText().toString();
            if (!TextUtils.isEmpty(introText)) {
                command.setAgencyIntro(introText);
            }
            // The listener keeps a reference to this activity so that its success dialog can later
            // finish this page.
            PostEngine.requestObject(KnowledgeUrls.allianceAuthApplyPath, command, new SubmitResponseListener(this));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_identify);

        // id初始化
        docNameView = (ItemApplyView) findViewById(R.id.item_doc_name);
        docNameView.setOnClickListener(this);
        phoneView = (ItemApplyView) findViewById(R.id.item_contact_phone);
        phoneView.setOnClickListener(this);
        hospitalView = (ItemApplyView) findViewById(R.id.item_apply_edit_hospital);
        hospitalView.setOnClickListener(this);
        unitNumView = (ItemApplyView) findViewById(R.id.item_apply_edit_num);
        unitNumView.setOnClickListener(this);
        registerView = (ItemApplyView) findViewById(R.id.item_apply_edit_register);
        registerView.setOnClickListener(this);
        introEdit = (EditText) findViewById(R.id.edt_unit_intro);

        cert1Image = (ScaleImageView) findViewById(R.id.img_apply_photo_cert1);
        cert1Image.setOnClickListener(this);
        cert2Image = (ScaleImageView) findViewById(R.id.img_apply_photo_cert2);
        cert2Image.setOnClickListener(this);

        recordItem = (ItemApplyView) findViewById(R.id.item_apply_edit_record);
        recordItem.setOnClickListener(this);

        inflater = LayoutInflater.from(this);
        showBackIcon();
        setTitle("资格认证");
        // The right title text reads as the submit action; the base class handles its click.
        setTitleText((CharSequence) "提交");

        // Clears camera files left over from earlier runs, so an existing file in tempCache can
        // only come from a capture made on this screen.
        deleteTempPhoto("demonstrateCert1.jpg");
        deleteTempPhoto("demonstrateCert2.jpg");

        // 清除缓存
        ImageLoaderManager.getInstance().clearMemoryCache();
        ImageLoaderManager.getInstance().clearDiskCache();
    }

    @Override
    public void onClick(View view) {
        // BaseActivity sees the click first; the ids below are this page's own rows, images and
        // popup options.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.item_doc_name) {
            // Each row passes its hint resource and a numeric type, which showInputDialog hands
            // unchanged to EditPopupWindow.
            showInputDialog(docNameView, R.string.write_legal_name, 273);

        } else if (id == R.id.item_contact_phone) {
            showInputDialog(phoneView, R.string.write_contact_phone, 275);

        } else if (id == R.id.item_apply_edit_hospital) {
            showInputDialog(hospitalView, R.string.chose_hospital_name, 274);

        } else if (id == R.id.item_apply_edit_num) {
            showInputDialog(unitNumView, R.string.write_unit_num, 280);

        } else if (id == R.id.item_apply_edit_register) {
            showInputDialog(registerView, R.string.write_unit_register_num, 280);

        } else if (id == R.id.img_apply_photo_cert1) {
            // photoSlot decides which image view the result goes to and which slot the upload
            // reports to; it must be set before the popup so onActivityResult and displayPhoto see
            // it.
            photoFileName = "demonstrateCert1.jpg";
            photoSlot = 1;
            showPhotoPopup();

        } else if (id == R.id.img_apply_photo_cert2) {
            photoFileName = "demonstrateCert2.jpg";
            photoSlot = 2;
            showPhotoPopup();

        } else if (id == R.id.tv_popup_album) {
            // 打开系统相册
            if (NetworkUtil.checkStoragePermission(this)) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 4099);
            }
            photoPopup.dismiss();

        } else if (id == R.id.tv_popup_camera) {
            // 打开系统相机
            if (NetworkUtil.checkCameraPermission(this)) {
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 系统相机
                if (isSdCardMounted()) {
                    // SDcard 临时存储文件
                    tempPhotoFile = new File(AppCacheDirs.getCacheDir(this)
                            + "/tempCache", photoFileName);
                    // Deleting an existing file first means that, when the camera returns, the
                    // file exists only if the camera wrote a new picture.
                    if (tempPhotoFile != null && tempPhotoFile.exists()) {
                        try {
                            tempPhotoFile.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Uri photoUri = Uri.fromFile(tempPhotoFile);
                    it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                }
                // Request code 4098 is the camera case and 4099 the album case in
                // onActivityResult; the numbers must match there.
                startActivityForResult(it, 4098);
            }
            photoPopup.dismiss();

        } else if (id == R.id.tv_popup_cancel) {
            photoPopup.dismiss();

        } else if (id == R.id.item_apply_edit_record) {
            startActivity(new Intent(this, TechIdfRecordListActivity.class));

        }
    }

    /**
     * 展示输入对话框
     *
     * @param hintResId 输入前的提示文字语言ID
     */
    private void showInputDialog(final ItemApplyView itemView, final int hintResId, int type) {
        // If the row still shows its hint, the editor opens empty instead of pre-filled with the
        // hint text.
        String text = itemView.getText().toString();
        if (TextUtils.equals(text, getString(hintResId))) {
            text = "";
        }
        new EditPopupWindow(this, type, text, getString(hintResId),
                new EditPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // The confirmed text replaces the row text, and submit reads it back from
                        // the view.
                        itemView.setText(result);
                    }
                }).show();
    }

    /**
     * 判断是否有SD卡
     *
     * @return boolean
     */
    private static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 弹出拍照选择窗口
     */
    private void showPhotoPopup() {
        // The popup and its three option views are built once; later calls only dim the window and
        // show the existing popup again.
        if (photoPopup == null) {
            View contentView = inflater.inflate(R.layout.popup_pick_photo_selector, null);
            cameraOption = (TextView) contentView.findViewById(R.id.tv_popup_camera);
            albumOption = (TextView) contentView.findViewById(R.id.tv_popup_album);
            cancelOption = (TextView) contentView.findViewById(R.id.tv_popup_cancel);
            cameraOption.setOnClickListener(this);
            albumOption.setOnClickListener(this);
            cancelOption.setOnClickListener(this);
            photoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            photoPopup.setTouchable(true);
            photoPopup.setOutsideTouchable(true);
            photoPopup.setFocusable(true);
            // A non-null background drawable is what lets a PopupWindow be dismissed by outside
            // touches and the back key on older platform versions.
            photoPopup.setBackgroundDrawable(new BitmapDrawable());

            // Dims the activity window to 0.2 alpha while the popup shows; the dismiss listener
            // restores it to 1.
            WindowUtils.setWindowAlpha(0.2f, this);

            photoPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            photoPopup.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean consume = false;
                    // Touches outside the popup dismiss it and are consumed; any other touch
                    // returns false and reaches the popup's own views.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        photoPopup.dismiss();
                        consume = true;
                    }
                    return consume;
                }
            });
            photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // 恢复窗口透明度
                    WindowUtils.setWindowAlpha(1f, TechIdentifyActivity.this);
                }
            });
        } else {
            WindowUtils.setWindowAlpha(0.2f, this);
            // Later shows use the currently focused view as the anchor, while the first show used
            // the popup's own content view.
            photoPopup.showAtLocation(getCurrentFocus(), Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 1. 展示选择的照片。2. 上传图片
     *
     * @param file
     */
    private void displayPhoto(final File file) {
        // Memory and disk caching are off for the preview, so a new photo saved under a reused
        // file name is always read from disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.ic_def_photo_upload);
        builder.showImageOnLoading(R.drawable.ic_def_photo_upload);
        builder.showImageOnFail(R.drawable.ic_def_photo_upload);
        builder.cacheInMemory(false);
        builder.cacheOnDisk(false);
        DisplayImageOptions options = builder.build();

        // Only slots 1 and 2 are handled; any other photoSlot value leaves both images unchanged.
        switch (photoSlot) {
            case 1: {
                if (file != null) {
                    // A null file or a rejected extension puts the placeholder back in that slot,
                    // and no upload starts.
                    final ImageFileCompressor compressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
                    if (isImageFormatValid(compressor)) {
                        ImageLoaderManager.getInstance().displayImage("file://" + file.getAbsolutePath(), cert1Image, options);
                        // The compressor is given the screen height for both dimensions before
                        // upload; for example, on a screen 1920 pixels high the target is 1920 by
                        // 1920.
                        compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                        uploadWithNetworkCheck(compressor, 1);
                    } else {
                        cert1Image.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                } else {
                    cert1Image.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            }
            case 2: {
                if (file != null) {
                    final ImageFileCompressor compressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
                    if (isImageFormatValid(compressor)) {
                        ImageLoaderManager.getInstance().displayImage("file://" + file.getAbsolutePath(), cert2Image, options);
                        compressor.setSize(DisplayState.screenHeight, DisplayState.screenHeight);
                        uploadWithNetworkCheck(compressor, 2);
                    } else {
                        cert2Image.setImageResource(R.drawable.ic_def_photo_upload);
                    }
                } else {
                    cert2Image.setImageResource(R.drawable.ic_def_photo_upload);
                }
                break;
            }
        }
    }

    /**
     * Accepts names ending in .jpg, .png, .JPG or .PNG only, so a mixed-case name such as a.Jpg is
     * rejected with a toast; a null file name is let through.
     */
    private boolean isImageFormatValid(ImageFileCompressor compressor) {
        boolean isValid = true;
        String path = compressor.getFileName();
        if (path != null && (!path.endsWith(".jpg") && !path.endsWith(".png")
                && !path.endsWith(".JPG") && !path.endsWith(".PNG"))) {
            // 格式判断
            isValid = false;
            ToastUtils.showToast(this, "请上传格式为jpg或png的图片!");
        }
        return isValid;
    }

    /**
     * 上传照片
     *
     * @param slot            插槽位置
     * @param imageCompressor 待上传的图片
     */
    private void uploadWithNetworkCheck(final ImageFileCompressor imageCompressor, final int slot) {
        // Network type 0 stops with a toast and no upload, any value above 1 asks for confirmation
        // through a non-wifi dialog, and 1 uploads at once.
        int networkType = NetworkUtil.getNetworkType(this);
        if (networkType == 0) {
            ToastUtils.showToast(this, "当前无网络!");
        } else if (networkType > 1) {
            // 非wifi网络时弹框提示用户
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog alertDialog = builder.setTitle("网络类型").setMessage("现在是非wifi环境，是否继续上传照片！")
                    .setPositiveButton("继续上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            uploadImage(imageCompressor, slot);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Cancelling resets both certificate images to the placeholder, then
                            // displayPhoto(null) resets the current slot's image; any Image
                            // already stored from an earlier upload stays as it was.
                            cert1Image.setImageResource(R.drawable.ic_def_photo_upload);
                            cert1Image.setImageResource(R.drawable.ic_def_photo_upload);
                            cert2Image.setImageResource(R.drawable.ic_def_photo_upload);
                            displayPhoto(null);
                        }
                    }).create();
            alertDialog.show();
        } else {
            uploadImage(imageCompressor, slot);
        }
    }

    /**
     * 请求服务上传图片
     */
    private void uploadImage(final ImageFileCompressor imageCompressor, final int slot) {
        // The loading indicator stays up until onSuccess or onFailed dismisses it.
        showDefaultLoading();
        PostEngine.uploadData(imageCompressor, new UIProgressListener() {
            @Override
            public void onUIProgress(long current, long total, boolean isFinish) {
                new StringBuilder("currentBytes==").append(current)
                        .append("\n contentLength==").append(total)
                        .append("\n done==").append(isFinish);
            }
        }, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                // The slot comes from the call's argument, not from photoSlot, so the result lands
                // in the slot chosen when the upload began, even if the user taps the other image
                // meanwhile.
                switch (slot) {
                    case 1: {
                        // The parsed Image's id is what submit later sends as the ID-card image
                        // id.
                        idCardImage = resultO.getObject(Image.class);
                        ToastUtils.showToast(TechIdentifyActivity.this, "法人身份证上传成功");
                        break;
                    }
                    case 2: {
                        licenseImage = resultO.getObject(Image.class);
                        ToastUtils.showToast(TechIdentifyActivity.this, "营业执照上传成功");
                        break;
                    }
                }
                new StringBuilder("response data==")
                        .append(JsonUtils.toJson(resultO.getData()));
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                // On failure the server message is shown, and the slot's stored Image is left as
                // it was.
                ToastUtils.showToast(TechIdentifyActivity.this, resultO.getMessage());
            }
        }, new PostEngine.OnCallListener() {
            @Override
            public void onListenCall(Call call) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read; each case judges the outcome only from the file or the returned
        // Intent.
        switch (requestCode) {
            case 4098: {
                // 相机访问
                if (isSdCardMounted()) {
                    // A missing file, for example after the camera returned without writing, puts
                    // the slot's placeholder back.
                    if (tempPhotoFile == null || !tempPhotoFile.exists()) {
                        displayPhoto(null);
                    } else {
                        displayPhoto(tempPhotoFile);
                    }
                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
            }
            case 4099: {
                // 相册访问
                if (data == null) {
                    displayPhoto(null);
                    return;
                }
                Uri uri = data.getData();
                // The media DATA column gives the picked image's file path; only the first row of
                // the cursor is read, and the cursor is closed before the path is used.
                String[] proj = {MediaStore.Images.Media.DATA};
                if (uri != null) {
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(uri, proj, null, null, null);
                    if (cursor != null) {
                        String imagePath = null;
                        int index = cursor.getColumnIndex(proj[0]);
                        if (index >= 0 && cursor.moveToFirst()) {
                            imagePath = cursor.getString(index);
                        }
                        cursor.close();
                        // A path that FilePathUtils rejects shows a toast and returns, leaving the
                        // current preview as it was.
                        if (FilePathUtils.isUnsupportedImage(imagePath)) {
                            ToastUtils.showToast(this, "图片格式不正确，请重新选择!");
                            return;
                        }
                        File imageFile = new File(imagePath);
                        displayPhoto(imageFile);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 删除临时文件
     */
    private void deleteTempPhoto(String photoFileName) {
        // Runs only with external storage mounted; any exception while deleting is printed and
        // ignored.
        if (isSdCardMounted()) {
            try {
                File file = new File(
                        AppCacheDirs.getCacheDir(this) + "/tempCache",
                        photoFileName);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
