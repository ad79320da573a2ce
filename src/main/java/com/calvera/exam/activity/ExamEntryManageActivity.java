/*
 * Runs an exam sign-up management screen: it reads the exam's id, join status, prices and location
 * from the launching Intent, binds an ExamFormViewModel to the layout, and loads either the user's
 * apply record list or the apply detail, depending on the join status. The inner ActionHandler
 * receives the form and exam-time callbacks and starts photo capture, area and hospital pickers,
 * text edit popups, payment, cancellation and result screens. onActivityResult routes returned
 * data by request code: it chains area selection (64) into hospital selection (49), uploads a
 * picked photo (8737) and handles payment results (291). Server replies arrive in the observer
 * inner classes, which update the shared entryForm and re-query the record or record list.
 * applyTransition writes into entryForm, so it relies on initView having created the form first.
 */
package com.calvera.exam.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.activity.PhotoCaptureActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.dialog.PhotoSelectDialog;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.exam.ExamApi;
import com.calvera.exam.R;
import com.calvera.exam.adapter.ExamEntryManageAdapter;
import com.calvera.exam.binding.ExamEntryManageBinding;
import com.calvera.exam.model.ExamFormViewModel;
import com.calvera.exam.model.ExamTimeViewModel;
import com.calvera.exam.model.command.user.CreateOfflineExamOrderCommand;
import com.calvera.exam.model.command.user.OfflineExamApplyCancelCommand;
import com.calvera.exam.model.entity.OfflineExamApplyOrder;
import com.calvera.exam.model.qo.OfflineExamApplyOrderQO;
import com.calvera.exam.offline2.ApplyOrderMapper;
import com.calvera.exam.offline2.ApplyOrderResponseMapper;
import com.calvera.exam.offline2.OfflineExamRepository;

import mrouter.RouterHolder;

import java.io.File;
import java.util.List;

/**
 * 报名管理 界面
 */
public class ExamEntryManageActivity extends BaseBindToolbarActivity {

    /**
     * Generated binding for the screen; it exposes the recordList, headImage, nameText and
     * idNumberText views used below.
     */
    private ExamEntryManageBinding binding;

    // bind data
    ExamFormViewModel entryForm;

    /**
     * One handler instance is given to both the layout binding and the list adapter, so form
     * buttons and list items reach the same callbacks.
     */
    private ActionHandler actionHandler;
    private ExamEntryManageAdapter adapter;

    /**
     * Region chosen in the area picker (request 64); it is sent back to the hospital picker, and
     * choosing a new region resets hospital to null.
     */
    private Province province;
    private City city;
    private Area area;
    private Hospital hospital;
    private ToolbarStyle toolbar;
    /**
     * Repository used for the record detail, record list and applyJoin calls; every observer below
     * reaches the server through it.
     */
    OfflineExamRepository examService;

    // param
    String offlineExamId;
    /**
     * Compared with "not_apply" in loadData to choose between loading the record list and loading
     * the apply detail.
     */
    private String joinStatus;
    /**
     * Both prices default to 0 when the extra is absent; when both are 0, onCancel applies
     * directly and skips order creation and payment.
     */
    private double priceRmb;
    private double pricePoint;
    /**
     * Only forwarded to the result screen in onDelete.
     */
    private String location;

    /**
     * Treats null and whitespace-only text as blank; for example "  " is blank, while " a " is
     * not.
     */
    private static boolean isBlank(String s) {
        return (s == null || "".equals(s.trim()));
    }

    @Override
    protected final void applyTransition(Intent intent) {
        // Each extra is read once here; a missing string extra leaves the field null, and a null
        // offlineExamId is then passed as-is to the repository queries.
        offlineExamId = intent.getStringExtra("offlineExamId");
        joinStatus = intent.getStringExtra("joinStatus");
        priceRmb = intent.getDoubleExtra("priceRMB", 0);
        pricePoint = intent.getDoubleExtra("pricePoint", 0);
        location = intent.getStringExtra("location");

        // The examEnd extra defaults to false when absent and is kept in the form's submitted
        // flag.
        entryForm.submitted.set(intent.getBooleanExtra("examEnd", false));
    }

    @Override
    protected final void initView() {
        // The form must exist before binding.setViewModel below and before applyTransition writes
        // its submitted flag.
        entryForm = new ExamFormViewModel();
        actionHandler = new ActionHandler();
        binding = inflate4(R.layout.activity_exam_entry_manage);
        binding.setViewModel(entryForm);
        binding.setActionHandler(actionHandler);
        // Created after the binding, and before loadData issues its first query.
        examService = new OfflineExamRepository();
    }

    @Override
    protected final void initData() {
        adapter = new ExamEntryManageAdapter();
        // Item callbacks from the record list are routed to the same ActionHandler as the form.
        adapter.listener = actionHandler;
        // Vertical, non-reversed list of apply records.
        binding.recordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recordList.setAdapter(adapter);
    }

    @Override
    protected final void loadData() {
        // Only the exact status "not_apply" counts as not yet applied; any other value, including
        // null, loads the detail instead.
        if (TextUtils.equals(joinStatus, "not_apply")) {
            // Leaves the edit callbacks in ActionHandler active, since each of them only acts
            // while verified is false.
            entryForm.verified.set(false);
            // 查询报名记录列表
            examService.queryRecordList(new ApplyRecordListObserver(), getCurrentUser().getId(), offlineExamId);
        } else {
            // Makes ActionHandler ignore edits until EntryInfoObserver overwrites verified with
            // the server's value.
            entryForm.verified.set(true);
            // 查报名详情
            examService.queryRecord(new EntryInfoObserver(), getCurrentUser().getId(), offlineExamId);
        }
        // Prefills jobTitle with the login name; isFormValid reports this field with the
        // phone-number hint.
        entryForm.jobTitle.set(getCurrentUser().getBaseInfo().getLoginName());
        // The id card is copied only when present, so a null value never overwrites remark, which
        // is checked with the id-number hint.
        if (getCurrentUser().getBaseInfo().getIdCard() != null) {
            entryForm.remark.set(getCurrentUser().getBaseInfo().getIdCard());
        }
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        // Starts from the base toolbar style and only changes the title; the instance is kept in
        // the toolbar field.
        toolbar = super.createToolbarConfig();
        toolbar.title.set("报名管理");
        return toolbar;
    }

    // 获取个人信息各栏目的内容
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Every request code needs data, so a result without an Intent is ignored, including a
        // payment result.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 8737 is the request code onConfirmData passes to PhotoCaptureActivity for both
            // capture modes.
            case 8737:
                if (resultCode == Activity.RESULT_OK) {
                    // Resolves the returned content Uri to a file path; a null or empty path, or a
                    // file that does not exist, ends handling with no message.
                    final String imagePath = FilePathUtils.getPath(this, data.getData());
                    if (null != imagePath && !"".equals(imagePath)) {
                        final File tempFile = new File(imagePath);
                        if (tempFile != null && tempFile.exists()) {
                            File file = new File(imagePath);
                            // Uses the default head drawable for loading, empty and failed states,
                            // and turns off memory and disk caching so a new pick at the same path
                            // is shown fresh.
                            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
                            optionsBuilder.showImageOnLoading(R.drawable.photo_account_head_default);
                            optionsBuilder.showImageForEmptyUri(R.drawable.photo_account_head_default);
                            optionsBuilder.showImageOnFail(R.drawable.photo_account_head_default);
                            optionsBuilder.cacheInMemory(false);
                            optionsBuilder.cacheOnDisk(false);
                            com.nostra13.universalimageloader.core.DisplayImageOptions options = optionsBuilder.build();

                            if (file.exists()) {
                                new StringBuilder("tem crop==").append(file.getAbsolutePath());
                                // Shows the local preview before the upload starts, so the user
                                // sees the photo even while the upload is pending or failing.
                                ImageLoaderManager.getInstance().displayImage(Uri.fromFile(file).toString(), binding.headImage, options);

                                ImageFileCompressor imageFileCompressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
                                // Both bounds come from the screen height; for a 1920-pixel-high
                                // screen the image is compressed within 1920 by 1920.
                                int rate = DisplayState.screenHeight;
                                imageFileCompressor.compress(rate, rate);
                                new StringBuilder("path==").append(imageFileCompressor.file.getAbsolutePath());

                                // The loading indicator stays up until one of the upload callbacks
                                // dismisses it.
                                showDefaultLoading();
                                UploadImageTask uploadImageTask = new UploadImageTask.Builder()
                                        .setFile(imageFileCompressor.file)
                                        .setMaxWidth(DisplayState.screenWidth)
                                        .setMaxHeight(DisplayState.screenHeight)
                                        .setNetResponseListener(new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO resultO) {
                                                dismissLoading();
                                                // The uploaded image's id is stored in
                                                // entryForm.address, which the head-image checks
                                                // validate and applyJoin sends as its first form
                                                // argument.
                                                Image image = resultO.getObject(Image.class);
                                                ToastUtils.showToast(getApplicationContext(), "头像上传成功");
                                                entryForm.address.set(image.getId());
                                            }

                                            @Override
                                            public void onFailed(JSONResultO resultO) {
                                                dismissLoading();
                                                ToastUtils.showToast(ExamEntryManageActivity.this, resultO.getMessage());
                                                // On a failed upload, the preview is replaced with
                                                // the user's existing head image.
                                                loadHeadImage(user);
                                            }
                                        }).build();
                                UploadImageManager.getInstance().addUploadImageTask(uploadImageTask);
                            } else {
                                loadHeadImage(user);
                            }
                        }
                    }
                }
                break;
            // 64 is the result of the area picker that onEditData opens.
            case 64:
                province = JsonUtils.fromJson(data.getStringExtra("PROVINCE_KEY"), Province.class);
                city = JsonUtils.fromJson(data.getStringExtra("city_data"), City.class);
                area = JsonUtils.fromJson(data.getStringExtra("area_data"), Area.class);
                // A new region makes any earlier hospital choice stale, so it is cleared and sent
                // to the hospital picker as the JSON of null.
                hospital = null;

                Intent intent = new Intent();
                intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
                intent.putExtra("city_data", JsonUtils.toJson(city));
                intent.putExtra("area_data", JsonUtils.toJson(area));
                intent.putExtra("hospital_data", JsonUtils.toJson(hospital));
                // Chains straight into the hospital picker with request code 49, passing along the
                // region just chosen.
                RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_HOSPITAL_DOCTOR, 49, intent);
                break;
            case 49:
                // The hospital's name is shown in workUnit and its id is kept in education;
                // workUnit is the field isFormValid checks with the company hint.
                hospital = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Hospital.class);
                entryForm.workUnit.set(hospital.getName());
                entryForm.education.set(hospital.getId());
                break;
            // 291 is the request code submitApplyOrder passes to PayUtils.payWithPaymentOrder.
            case 291:
                PayUtils.handlePayResult(data, new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        // After a successful payment the user must dismiss this dialog before the
                        // application is submitted.
                        new AlertDialog.Builder(ExamEntryManageActivity.this)
                                .setTitle("提示")
                                .setMessage("缴费成功!")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Runs in the dismiss listener, so applyJoin fires whether the
                                // dialog closes through the OK button or by any other dismissal.
                                examService.applyJoin(new ApplySubmitObserver(), getCurrentUser().getId(), offlineExamId, entryForm.address.get(), entryForm.name.get(), entryForm.workUnit.get(), entryForm.remark.get());
                            }
                        }).create().show();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showToast(ExamEntryManageActivity.this, "您取消了支付!");
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(ExamEntryManageActivity.this, "支付失败:" + message);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Picks the head image by precedence: the "default" entry of the image spec map when it is
     * non-empty, then a gender drawable, then the default drawable; a gender other than "male" or
     * "female" leaves the current image unchanged.
     */
    private void loadHeadImage(User user) {
        if (user != null && user.getBaseInfo() != null
                && user.getBaseInfo().getHeadImage() != null
                && user.getBaseInfo().getHeadImage().getSpecImageMap() != null
                && !TextUtils.isEmpty(user.getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
            String imageUrl = user.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
            ImageLoaderManager.getInstance().displayImage(imageUrl, binding.headImage);
        } else if (user != null && user.getBaseInfo() != null && user.getBaseInfo().getGender() != null) {
            if (TextUtils.equals(user.getBaseInfo().getGender(), "male")) {
                // 男头像
                binding.headImage.setImageResource(R.drawable.photo_account_head_male);
            } else if (TextUtils.equals(user.getBaseInfo().getGender(), "female")) {
                // 女头像
                binding.headImage.setImageResource(R.drawable.photo_account_head_female);
            }
        } else {
            binding.headImage.setImageResource(R.drawable.photo_account_head_default);
        }
    }

    /**
     * Creates a payment order for this exam and, on success, starts payment with request code 291;
     * the outcome comes back through onActivityResult and leads to applyJoin. The user id and exam
     * id are only set when they are non-null.
     */
    public final void submitApplyOrder() {
        CreateOfflineExamOrderCommand command = new CreateOfflineExamOrderCommand();
        if (user != null && user.getId() != null) {
            command.setUserId(user.getId());
        }
        if (offlineExamId != null) {
            command.setOfflineExamId(offlineExamId);
        }
        showDefaultLoading();
        PostEngine.requestObject(ExamApi.createOrderPath, command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                OfflineExamApplyOrder offlineExamApplyOrder = resultO.getObject(OfflineExamApplyOrder.class);
                // A reply without an order or without a payment order counts as a failure and
                // shows a toast instead of starting payment.
                if (offlineExamApplyOrder != null && offlineExamApplyOrder.getPaymentOrder() != null) {
                    PayUtils.payWithPaymentOrder(ExamEntryManageActivity.this, offlineExamApplyOrder.getPaymentOrder(), 291);
                } else {
                    ToastUtils.showToast(ExamEntryManageActivity.this, "订单创建失败!");
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(ExamEntryManageActivity.this, resultO.getMessage());
            }
        });
    }

    // 校验报名必填项，首个缺失项给出提示
    private boolean isFormValid() {
        // Checks run in a fixed order (head image, name, work unit, phone, id number), so only the
        // first missing field is reported.
        if (isBlank(entryForm.address.get())) {
            ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_head_image_hint));
            return false;
        }
        if (isBlank(entryForm.name.get())) {
            ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_name_hint));
            return false;
        }
        if (isBlank(entryForm.workUnit.get())) {
            ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_company_hint));
            return false;
        }
        if (isBlank(entryForm.jobTitle.get())) {
            ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_phone_hint));
            return false;
        }
        if (isBlank(entryForm.remark.get())) {
            ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_id_number_hint));
            return false;
        }
        return true;
    }

    /**
     * Receives the form and exam-time callbacks from the layout and the list adapter; the five
     * form-edit callbacks act only while the form is not verified.
     */
    private final class ActionHandler implements
            ExamFormViewModel.FormActionListener,
            ExamTimeViewModel.ExamTimeCallback {

        @Override
        public void onConfirmData(ExamFormViewModel model) {
            if (!model.verified.get()) {
                new PhotoSelectDialog(ExamEntryManageActivity.this, new PhotoSelectDialog.OnPhotoSelectListener() {
                    @Override
                    public void onSelect(int which) {
                        // Choice 0 and choice 1 each start one of the two capture modes; both
                        // return through request code 8737, and any other choice does nothing.
                        switch (which) {
                            case 0:
                                PhotoCaptureActivity.start(ExamEntryManageActivity.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_TAKE_PHOTO, 8737);
                                break;
                            case 1:
                                PhotoCaptureActivity.start(ExamEntryManageActivity.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_PICTURE_CAPTURE, 8737);
                                break;
                            default:
                                break;
                        }
                    }
                }).showDialog();
            }
        }

        @Override
        public void onCancelData(ExamFormViewModel model) {
            if (!model.verified.get()) {
                // Edits the name shown in nameText through a popup.
                final TextView view = binding.nameText;
                String initialText = view.getText().toString();
                // When the view still shows the hint, the popup opens empty rather than prefilled
                // with the hint.
                if (TextUtils.equals(initialText, getString(R.string.exam_entry_name_hint))) {
                    initialText = "";
                }
                new EditPopupWindow(
                        ExamEntryManageActivity.this,
                        281,
                        initialText,
                        getString(R.string.exam_entry_name_hint),
                        new EditPopupWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Empty or whitespace-only input is ignored, so the current text
                                // is kept.
                                if (text != null && !"".equals(text.trim())) {
                                    view.setText(text);
                                }
                            }
                        }).show();
            }
        }

        @Override
        public void onEditData(ExamFormViewModel model) {
            if (!model.verified.get()) {
                //显示选择地区界面
                Intent intent = new Intent();
                // Opens the area picker with an empty Intent; the reply arrives in
                // onActivityResult under request code 64.
                RouterHolder.Router.getInstance().openForResult(ExamEntryManageActivity.this, AppRouteUris.USER_HOSPITAL_CITY, 64, intent);
            }
        }

        @Override
        public void onDeleteData(ExamFormViewModel model) {
            if (!model.verified.get()) {
                // The phone field cannot be edited here; the user only gets a toast.
                ToastUtils.showToast(ExamEntryManageActivity.this, "如需修改手机号请到个人资料界面");
            }
        }

        @Override
        public void onRefresh(ExamFormViewModel model) {
            if (!model.verified.get()) {
                // Same edit flow as onCancelData, applied to the id-number view.
                final TextView view = binding.idNumberText;
                String initialText = view.getText().toString();
                if (TextUtils.equals(initialText, getString(R.string.exam_entry_id_number_hint))) {
                    initialText = "";
                }
                new EditPopupWindow(
                        ExamEntryManageActivity.this,
                        290,
                        initialText,
                        getString(R.string.exam_entry_id_number_hint),
                        new EditPopupWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (text != null && !"".equals(text.trim())) {
                                    view.setText(text);
                                }
                            }
                        }).show();
            }
        }

        @Override
        public void onConfirm() {
            // Opens the admission check screen for this exam.
            ExamEntryCheckAdmissionActivity.start(ExamEntryManageActivity.this, offlineExamId);
        }

        /**
         * Submits the application. It checks the required fields in the same order as isFormValid,
         * then chooses between a free apply, checking an existing order, or creating a new order.
         */
        @Override
        public void onCancel() {
            if (isBlank(entryForm.address.get())) {
                ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_head_image_hint));
                return;
            }
            if (isBlank(entryForm.name.get())) {
                ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_name_hint));
                return;
            }
            if (isBlank(entryForm.workUnit.get())) {
                ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_company_hint));
                return;
            }
            if (isBlank(entryForm.jobTitle.get())) {
                ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_phone_hint));
                return;
            }
            if (isBlank(entryForm.remark.get())) {
                ToastUtils.showToast(ExamEntryManageActivity.this, getString(R.string.exam_entry_id_number_hint));
                return;
            }
            // The exam is paid if either the money price or the points price is above zero; for
            // example priceRmb 0 and pricePoint 10 still goes through payment.
            if (priceRmb > 0 || pricePoint > 0) {
                // When a record already exists, its order status is looked up first rather than
                // creating another order.
                if (entryForm.signed.get() && entryForm.name.get() != null) {
                    OfflineExamRepository repository = examService;
                    OrderStatusObserver observer = new OrderStatusObserver();
                    // The form's name field is used as the apply record id for the order query.
                    String recordId = entryForm.name.get();
                    OfflineExamApplyOrderQO qo = new OfflineExamApplyOrderQO();
                    // Requests a single order instead of a list; OrderStatusObserver casts the
                    // result to one OfflineExamApplyOrder.
                    qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                    qo.setOfflineExamApplyRecordId(recordId);
                    // Looks up the single order for this apply record. The result goes through
                    // ApplyOrderResponseMapper and then ApplyOrderMapper before OrderStatusObserver
                    // receives it.
                    PostEngine.getNetPOSTResultObservable(ExamApi.queryOrderPath, qo)
                            .map(new ApplyOrderResponseMapper())
                            .map(new ApplyOrderMapper(repository))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(observer);
                } else {
                    submitApplyOrder();
                }
            } else {
                // Free exam: apply at once with the form values, with no order or payment.
                examService.applyJoin(new ApplySubmitObserver(), getCurrentUser().getId(), offlineExamId, entryForm.address.get(), entryForm.name.get(), entryForm.workUnit.get(), entryForm.remark.get());
            }
        }

        @Override
        public void onEdit() {
            // Cancels the application only after the user confirms in this dialog.
            new AlertDialog.Builder(ExamEntryManageActivity.this)
                    .setTitle("提示")
                    .setMessage("确定取消报名？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OfflineExamApplyCancelCommand cancelCommand = new OfflineExamApplyCancelCommand();
                            cancelCommand.setOfflineExamId(offlineExamId);
                            PostEngine.requestObject(ExamApi.cancelApplyPath, cancelCommand, new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO resultO) {
                                    ToastUtils.showToast(ExamEntryManageActivity.this, "取消报名成功");
                                    // 更新报名信息
                                    examService.queryRecord(new EntryInfoObserver(), getCurrentUser().getId(), offlineExamId);
                                }

                                @Override
                                public void onFailed(JSONResultO resultO) {
                                    ToastUtils.showToast(ExamEntryManageActivity.this, resultO.getMessage());
                                }
                            });
                            // The dialog closes at once, without waiting for the cancel request to
                            // finish.
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }

        @Override
        public void onDelete() {
            // Results are only shown once the application has been approved, as given by the
            // agreed flag.
            if (!entryForm.agreed.get()) {
                ToastUtils.showToast(ExamEntryManageActivity.this, "您的考试报名审核未通过，无法查看成绩");
            } else {
                ExamEntryViewResultActivity.start(ExamEntryManageActivity.this, offlineExamId, location);
            }
        }
    }

    /**
     * Fills the record list and sets signed, which onCancel uses to decide whether to query an
     * existing order.
     */
    private final class ApplyRecordListObserver extends BaseDataObserver {
        @Override
        public void onNext(Object value) {
            // The reply is cast to a raw List and passed to the adapter as-is, even when it is
            // null.
            List data = (List) value;
            adapter.setItems(data);
            // signed is true only for a non-null, non-empty list; for example 2 records gives
            // true, and null or 0 records gives false.
            entryForm.signed.set(data != null && data.size() > 0);
        }

        @Override
        protected void onDataError(DataException dataException) {
            ToastUtils.showToast(ExamEntryManageActivity.this, dataException.getMsg());
        }
    }

    /**
     * Copies the server's apply detail into the bound form, then loads the record list.
     */
    final class EntryInfoObserver extends BaseDataObserver {
        @Override
        public void onNext(Object value) {
            ExamFormViewModel from = (ExamFormViewModel) value;
            // Fields are copied into the existing entryForm instead of replacing it, so the
            // binding keeps observing the same instance.
            ExamFormViewModel form = entryForm;
            // A null reply leaves the form unchanged, but the record list is still loaded.
            if (from != null) {
                form.name.set(from.name.get());
                form.address.set(from.address.get());
                form.photoUrl.set(from.photoUrl.get());
                form.name.set(from.name.get());
                form.workUnit.set(from.workUnit.get());
                form.jobTitle.set(from.jobTitle.get());
                form.remark.set(from.remark.get());
                form.verified.set(from.verified.get());
                form.agreed.set(from.agreed.get());
                form.signed.set(from.signed.get());
            }
            entryForm = form;
            examService.queryRecordList(new ApplyRecordListObserver(), getCurrentUser().getId(), offlineExamId);
        }

        @Override
        protected void onDataError(DataException dataException) {
            ToastUtils.showToast(ExamEntryManageActivity.this, dataException.getMsg());
            // On an error the record list is still loaded, so the list shows even when the detail
            // fails.
            examService.queryRecordList(new ApplyRecordListObserver(), getCurrentUser().getId(), offlineExamId);
        }
    }

    /**
     * Reloads the detail after a submission, whether it succeeded or failed, so the form shows the
     * server's current state.
     */
    final class ApplySubmitObserver extends BaseDataObserver {
        @Override
        public void onNext(Object value) {
            ToastUtils.showToast(ExamEntryManageActivity.this, "报名成功");
            examService.queryRecord(new EntryInfoObserver(), getCurrentUser().getId(), offlineExamId);
        }

        @Override
        protected void onDataError(DataException dataException) {
            ToastUtils.showToast(ExamEntryManageActivity.this, dataException.getMsg());
            examService.queryRecord(new EntryInfoObserver(), getCurrentUser().getId(), offlineExamId);
        }
    }

    /**
     * Decides the next step for an existing apply record from its order status: apply directly if
     * already paid, or otherwise create and pay a new order.
     */
    final class OrderStatusObserver extends BaseDataObserver {
        @Override
        public void onNext(Object value) {
            final OfflineExamApplyOrder order = (OfflineExamApplyOrder) value;
            if (order != null) {
                switch (order.getStatus()) {
                    // Both success statuses mean the fee is already paid, so after the dialog is
                    // dismissed the application is submitted with no new payment.
                    case "pay_success":
                    case "transfer_success":
                        new AlertDialog.Builder(ExamEntryManageActivity.this)
                                .setTitle("提示")
                                .setMessage("您之前已经缴费成功，点击确定进行报名!")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                examService.applyJoin(new ApplySubmitObserver(), getCurrentUser().getId(), offlineExamId, entryForm.address.get(), entryForm.name.get(), entryForm.workUnit.get(), entryForm.remark.get());
                            }
                        }).create().show();
                        break;
                    // Any other status revalidates the form and creates a fresh order, which leads
                    // to payment under request code 291.
                    default: {
                        if (isFormValid()) {
                            submitApplyOrder();
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected void onDataError(DataException dataException) {
            // On an error the detail is reloaded, so the form shows the server's current state
            // instead of stale input.
            ToastUtils.showToast(ExamEntryManageActivity.this, dataException.getMsg());
            examService.queryRecord(new EntryInfoObserver(), getCurrentUser().getId(), offlineExamId);
        }
    }
}
