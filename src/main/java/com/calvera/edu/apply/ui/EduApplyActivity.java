/*
 * Runs the apply screen: the user fills a bound EduApplyForm, picks a head photo, and submits
 * through the toolbar listener. Photo capture returns through onActivityResult, where the image is
 * shown, compressed and uploaded, and a successful upload stores the server image id in the form.
 * On submit, onBack checks the fields in a fixed order and, when all are filled, posts a
 * SocietyStudentApplyCommand whose result SubmitObserver handles on the main thread. Every
 * handler, loadData and the upload callback read or write the form created in initView.
 */
package com.calvera.edu.apply.ui;

import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baseresource.common.activity.PhotoCaptureActivity;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.dialog.PhotoSelectDialog;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.edu.R;
import com.calvera.edu.api.SocietyApplyApi;
import com.calvera.edu.api.SocietyPaths;
import com.calvera.edu.api.model.cmd.SocietyStudentApplyCommand;
import com.calvera.edu.apply.form.EduApplyForm;
import com.calvera.edu.apply.query.ApplyRecordRepository;
import com.calvera.edu.binding.ApplyActivityBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class EduApplyActivity extends BaseBindToolbarActivity {

    /**
     * Treats null and whitespace-only text as blank; for example "  " trims to an empty string and
     * counts as blank, while " a " does not.
     */
    private static boolean isBlank(String text) {
        return text == null || "".equals(text.trim());
    }

    /**
     * Package-private and shared by the binding, the listeners and the upload callback; its values
     * are read at submit time.
     */
    EduApplyForm form;
    private FormEventHandler formListener;
    private ApplyActivityBinding binding;
    private ApplyRecordRepository repository;

    /**
     * Creates form and formListener before they are set on the binding, so the layout's view model
     * and listener are non-null from the start.
     */
    @Override
    protected final void initView() {
        form = new EduApplyForm();
        formListener = new FormEventHandler();
        binding = (ApplyActivityBinding) inflate4(R.layout.activity_edu_medical_apply);
        binding.setViewModel(form);
        binding.setListener(formListener);
        repository=new ApplyRecordRepository();
    }

    @Override
    protected final void initData() {
        super.initData();
    }

    /**
     * Prefills id and phone from the current user; with a phone already set, onPhoneChecked opens
     * no editor.
     */
    @Override
    protected final void loadData() {
        form.id=getCurrentUser().getId();
        form.phone.set(getCurrentUser().getContactInfo().getMobile());
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set(getResources().getString(R.string.edu_medical_apply_title));
        style.rightText.set(getResources().getString(R.string.edu_medical_apply_submit));
        return style;
    }

    /**
     * Returns the form handler, whose onBack validates and submits instead of simply closing the
     * screen.
     */
    @Override
    protected final ToolbarListeners.BackListener createMenuListener() {
        return formListener;
    }

    /**
     * Acts only on a non-null result with the photo request code and RESULT_OK; any other result
     * leaves the form untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            switch (requestCode) {
                // request code passed to PhotoCaptureActivity
                case 8737:
                    switch (resultCode) {
                        case RESULT_OK:
                            // The returned URI is resolved to a file path, and a null, empty or
                            // missing path ends handling without an upload.
                            String path=FilePathUtils.getPath(this,data.getData());
                            if (path!=null && !"".equals(path) && new File(path).exists()){
                                File tem_crop = new File(path);
                                //压缩图片，然后上传
                                //显示头像
                                com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
                                optionsBuilder.showImageOnLoading(R.drawable.photo_account_head_default);
                                optionsBuilder.showImageForEmptyUri(R.drawable.photo_account_head_default);
                                optionsBuilder.showImageOnFail(R.drawable.photo_account_head_default);
                                // Memory and disk caching are off for the preview, so the image is
                                // loaded from the file each time it is displayed.
                                optionsBuilder.cacheInMemory(false);
                                optionsBuilder.cacheOnDisk(false);
                                com.nostra13.universalimageloader.core.DisplayImageOptions photoOptions = optionsBuilder.build();
                                if (tem_crop.exists()) {
                                    new StringBuilder("tem crop==").append(tem_crop.getAbsolutePath());
                                    ImageLoaderManager.getInstance();
                                    ImageLoaderManager.displayImage(Uri.fromFile(tem_crop).toString(), binding.headImage, photoOptions);
                                    ImageFileCompressor compressor=new ImageFileCompressor(new File(tem_crop.getAbsolutePath()));
                                    // Compresses with the screen height as both limits; the upload
                                    // below then sends compressor.file.
                                    compressor.compress(DisplayState.screenHeight,DisplayState.screenHeight);
                                    new StringBuilder("path==").append(compressor.file.getAbsolutePath());
                                    //异步上传图片
                                    showDefaultLoading();
                                    // Max width uses the screen width and max height uses the
                                    // screen height.
                                    UploadImageTask mUploadImageTask = new UploadImageTask.Builder()
                                            .setFile(compressor.file)
                                            .setMaxWidth(DisplayState.screenWidth)
                                            .setMaxHeight(DisplayState.screenHeight)
                                            .setNetResponseListener(new NetResponseListener() {

                                                // Runs when the upload succeeds: hides the loading
                                                // view, shows a toast, and stores the returned Image
                                                // id in headImageId, which onBack requires before
                                                // submitting.
                                                @Override
                                                public void onSuccess(JSONResultO jsonResultO) {
                                                    dismissLoading();
                                                    Image image = jsonResultO.getObject(Image.class);
                                                    ToastUtils.showToast(getApplicationContext(), "头像已上传，请确认提交");
                                                    form.headImageId.set(image.getId());
                                                }

                                                // On failure the server message is shown and
                                                // headImageId keeps its previous value, so submit
                                                // still reports the missing photo if none was
                                                // uploaded before.
                                                @Override
                                                public void onFailed(JSONResultO jsonResultO) {
                                                    dismissLoading();
                                                    ToastUtils.showToast(EduApplyActivity.this,jsonResultO.getMessage());
                                                }
                                            }).build();
                                    // The task is queued with the shared upload manager, and the
                                    // listener above receives its result.
                                    UploadImageManager.getInstance().addUploadImageTask(mUploadImageTask);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the submit response: any emitted value shows a success toast and leaves the screen
     * through onBackPressed, while a data error only shows its message and keeps the form for
     * another try.
     */
    private final class SubmitObserver extends BaseDataObserver<Object> {
        @Override
        public final void onNext(Object o) {
            ToastUtils.showToast(EduApplyActivity.this,"提交成功");
            onBackPressed();
        }

        @Override
        protected final void onDataError(DataException e) {
            ToastUtils.showToast(EduApplyActivity.this,e.getMsg());
        }
    }

    /**
     * Serves both as the toolbar back listener and as the form listener bound to the layout, so
     * submit and field edits share the activity's form.
     */
    private final class FormEventHandler implements ToolbarListeners.BackListener, EduApplyForm.ApplyFormListener {


        @Override
        public final void onNameClick() {
            final ObservableField<String> nameField = form.name;
            String text=nameField.get();
            // When the field still holds the hint text, the editor opens empty instead of
            // pre-filled with the hint.
            if(TextUtils.equals(text,getString(R.string.edu_medical_apply_name_hint))){
                text="";
            }
            new EditPopupWindow(EduApplyActivity.this, 281, text, getString(R.string.edu_medical_apply_name_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String content) {
                    // Blank or whitespace-only input is ignored, so the popup never clears a name
                    // that was already set.
                    if (content != null && !"".equals(content.trim())) {
                        nameField.set(content);
                    }
                }
            }).show();
        }

        @Override
        public final void onPhoneChecked(EduApplyForm form) {
            // The editor opens only when the passed form's phone is empty, so a phone prefilled in
            // loadData is not edited here; the popup writes into the activity's form.
            if(TextUtils.isEmpty(form.phone.get())){
                final ObservableField<String> phoneField = EduApplyActivity.this.form.phone;
                String text=phoneField.get();
                if(TextUtils.equals(text,getString(R.string.edu_medical_apply_phone_hint))){
                    text="";
                }
                new EditPopupWindow(EduApplyActivity.this, 288, text,getString(R.string.edu_medical_apply_phone_hint), new EditPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        if (content != null && !"".equals(content.trim())) {
                            phoneField.set(content);
                        }
                    }
                }).show();
            }
        }

        @Override
        public final void onPhotoClick() {
            new PhotoSelectDialog(EduApplyActivity.this, new PhotoSelectDialog.OnPhotoSelectListener() {
                @Override
                public final void onSelect(int position) {
                    // Position 0 takes a new photo and 1 picks an existing picture; both use the
                    // same request code, so onActivityResult handles either result the same way,
                    // and other positions do nothing.
                    switch (position) {
                        case 0:
                            PhotoCaptureActivity.start(EduApplyActivity.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_TAKE_PHOTO, 8737);
                            break;
                        case 1:
                            PhotoCaptureActivity.start(EduApplyActivity.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_PICTURE_CAPTURE, 8737);
                            break;
                        default:
                            break;
                    }
                }
            }).showDialog();
        }

        @Override
        public final void onRecordClick() {
            EduApplyRecordActivity.start(EduApplyActivity.this);
        }

        /**
         * Validates before any request: checks stop at the first blank field in the order name,
         * school, phone, reason, head image, and show that field's hint as a toast.
         */
        @Override
        public final void onBack() {
            boolean isValid = true;
            // For example a name of "  " fails here, so school and the rest are not checked and
            // nothing is sent.
            if (isBlank(form.name.get())) {
                ToastUtils.showToast(EduApplyActivity.this, getString(R.string.edu_medical_apply_name_hint));
                isValid = false;
            } else if (isBlank(form.school.get())) {
                ToastUtils.showToast(EduApplyActivity.this, getString(R.string.edu_medical_apply_school_hint));
                isValid = false;
            } else if (isBlank(form.phone.get())) {
                ToastUtils.showToast(EduApplyActivity.this, getString(R.string.edu_medical_apply_phone_hint));
                isValid = false;
            } else if (isBlank(form.reason.get())) {
                ToastUtils.showToast(EduApplyActivity.this, getString(R.string.edu_medical_apply_reason_hint));
                isValid = false;
            } else if (isBlank(form.headImageId.get())) {
                ToastUtils.showToast(EduApplyActivity.this, getString(R.string.edu_medical_apply_head_icon_hint));
                isValid = false;
            }
            // Values are read from the form only after validation, so the command gets strings
            // that passed the non-blank checks.
            if (isValid) {
                String name = form.name.get();
                String school = form.school.get();
                String phone = form.phone.get();
                String reason = form.reason.get();
                String headImageId = form.headImageId.get();
                SubmitObserver observer = new SubmitObserver();
                // The school field is sent as the organisation name.
                SocietyStudentApplyCommand command = new SocietyStudentApplyCommand();
                command.setName(name);
                command.setOrgName(school);
                command.setReason(reason);
                command.setMobile(phone);
                command.setImageId(headImageId);
                // Success depends on the body carrying data, through SocietyApplyApi.ApplyResultMapper, and is
                // handled on the thread from AndroidSchedulers.mainThread().
                PostEngine.getNetPOSTResultObservable(SocietyPaths.studentApplyPath, command)
                        .map(new SocietyApplyApi.ApplyResultMapper())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        }
    }
}
