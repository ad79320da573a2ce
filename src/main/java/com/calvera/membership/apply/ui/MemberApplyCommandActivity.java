/*
 * Collects a member application form and hands the filled command to
 * MemberApplyCommandNextActivity. When the current user is a doctor or medical worker, the form is
 * first prefilled from that user; each field is then edited through popups, pickers and a photo
 * flow. An ApplyAuthMedicalWorkerCommand arrives as JSON in the COMMAND extra, is restored in
 * applyTransition, and is refilled from the ApplyDoctorViewModel on submit. The view model is
 * bound to the layout together with a ClickHandler, so each tap on a field lands in a ClickHandler
 * callback and each chosen value is written into a view-model field or a bound view. The head
 * image is uploaded as soon as it is picked and only the returned image id is kept, and onSubmit
 * will not continue until that id and the other required fields are non-blank.
 */
package com.calvera.membership.apply.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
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
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.ListPickerAdapter;
import com.calvera.baselibrary.view.CascadePopup;
import com.calvera.baselibrary.view.SexPopupWindow;
import com.calvera.baselibrary.view.pickerview.listener.OnAddressSelectListener;
import com.calvera.baselibrary.view.pickerview.model.CityBean;
import com.calvera.baselibrary.view.pickerview.model.ProvinceBean;
import com.calvera.baselibrary.view.pickerview.options.PickerOptions;
import com.calvera.baselibrary.view.pickerview.style.citypickerview.CityPicker;
import com.calvera.baseresource.common.activity.PhotoCaptureActivity;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.dialog.PhotoSelectDialog;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.mapper.MemberApplyProgressMapper;
import com.calvera.membership.apply.mapper.MemberApplyResultParsers;
import com.calvera.membership.apply.model.Nation;
import com.calvera.membership.apply.model.NationQO;
import com.calvera.membership.apply.viewmodel.ApplyDoctorViewModel;
import com.calvera.membership.binding.MemberApplyCommandBinding;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 会员申请
 */
public class MemberApplyCommandActivity extends BaseBindToolbarActivity {

    /**
     * Default instance, so the field is not null before applyTransition runs. It is replaced by
     * the decoded extra, and again by fillCommand on submit.
     */
    private ApplyAuthMedicalWorkerCommand command = new ApplyAuthMedicalWorkerCommand();

    /**
     * Serializes the command to JSON under the COMMAND key, the same key applyTransition reads.
     * This lets command state chosen on an earlier screen survive the move between activities.
     */
    public static void start(Context context, ApplyAuthMedicalWorkerCommand command) {
        Intent intent = new Intent(context, MemberApplyCommandActivity.class);
        intent.putExtra("COMMAND", JsonUtils.toJson(command));
        context.startActivity(intent);
    }

    /**
     * Restores the command passed through start. When the extra is absent or fromJson yields null,
     * a fresh empty command is used, so fillCommand later has an object to fill.
     */
    @Override
    protected final void applyTransition(Intent intent) {
        command = JsonUtils.fromJson(intent.getStringExtra("COMMAND"), ApplyAuthMedicalWorkerCommand.class);
        if (command == null) {
            command = new ApplyAuthMedicalWorkerCommand();
        }
    }

    /**
     * Province and city picker shared by loadData, which loads its data, and onPickNativePlace,
     * which configures and shows it.
     */
    CityPicker cityPicker = new CityPicker();
    /**
     * Province and city decoded from the extras handled in onActivityResult.
     */
    private Province province;
    private City city;

    /**
     * Holds the form values. It is created in initView and bound to the layout, so setting a field
     * here updates the screen.
     */
    ApplyDoctorViewModel viewModel;

    private MemberApplyProgressMapper presenter;
    private MemberApplyCommandBinding binding;
    private ClickHandler clickHandler;

    /**
     * Both pickers are created on first use and then reused; each tap only refreshes their items
     * and their selection callback.
     */
    private ListPickerAdapter<Nation> nationDialog;
    private ListPickerAdapter<String> educationDialog;

    /**
     * Creates the view model and click handler before inflating, because the binding is given both
     * right away. createMenuListener later returns this same handler.
     */
    @Override
    protected final void initView() {
        viewModel = new ApplyDoctorViewModel();
        clickHandler = new ClickHandler();
        binding = (MemberApplyCommandBinding) inflate4(R.layout.activity_member_apply_command);
        binding.setViewModel(viewModel);
        binding.setHandler(clickHandler);
    }

    @Override
    protected final void initData() {
    }

    /**
     * Creates the mapper only once, so repeated loads reuse it. It then asks the city picker to
     * load its province and city data, and prefills the form when the current user is a doctor or
     * medical worker.
     */
    @Override
    protected final void loadData() {
        if (presenter == null) {
            presenter = new MemberApplyProgressMapper();
        }
        cityPicker
                .provinceCityData(this);

        // 回显
        if (isDoctorOrMedicalWorker()) {
            Doctor doctor = (Doctor) getCurrentUser();
            if (doctor != null) {
                viewModel.headImageId.set(doctor.getHeadImageId());
                // The default-size head image URL is copied only when the image, its map and the
                // default entry all exist.
                if (doctor.getHeadImage() != null && doctor.getHeadImage().getSpecImageMap() != null && doctor.getHeadImage().getSpecImageMap().containsKey("default")) {
                    viewModel.defaultHeadImage.set(doctor.getHeadImage().getSpecImageMap().get("default"));
                }
                if (doctor.getBaseInfo() != null) {
                    viewModel.name.set(doctor.getBaseInfo().getName());
                    viewModel.gender.set(doctor.getBaseInfo().getGender());
                    // politicalStatus carries the gender label that onSubmit checks: male becomes
                    // 男, and female or any other non-empty value becomes 女. An empty gender leaves
                    // it unset.
                    if (!TextUtils.isEmpty(viewModel.gender.get())) {
                        switch (viewModel.gender.get()) {
                            case "male":
                                viewModel.politicalStatus.set("男");
                                break;
                            case "female":
                                viewModel.politicalStatus.set("女");
                                break;
                            default:
                                viewModel.politicalStatus.set("女");
                                break;
                        }
                    }
                    viewModel.nation.set(doctor.getNation());
                    viewModel.idCard.set(doctor.getBaseInfo().getIdCard());
                    if (doctor.getBaseInfo().getBirthday() != null) {
                        // The birthday is shown as yyyy-MM-dd, the same shape onPickBirthday
                        // builds.
                        viewModel.birthday.set(new SimpleDateFormat("yyyy-MM-dd").format(doctor.getBaseInfo().getBirthday()));
                    }
                    viewModel.graduateSchool.set(doctor.getGraduateSchool());
                    viewModel.education.set(doctor.getEducation());
                    viewModel.graduateMajor.set(doctor.getMajorTypeName());
                }
                if (doctor.getContactInfo() != null) {
                    // The address field is filled from the contact mobile number, and onSubmit
                    // reports a blank address with the phone hint.
                    viewModel.address.set(doctor.getContactInfo().getMobile());
                }
            }
        }
    }

    /**
     * Starts from the base toolbar style and replaces only its title.
     */
    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle config = super.createToolbarConfig();
        config.title.set("会员申请");
        return config;
    }

    @Override
    protected final ToolbarListeners.BackListener createMenuListener() {
        return clickHandler;
    }

    /**
     * Treats null, empty and whitespace-only text alike, so a value of three spaces counts as
     * blank. It is the emptiness test onSubmit uses for every field.
     */
    private static boolean isBlank(String value) {
        return value == null || "".equals(value.trim());
    }

    /**
     * 处理城市选择与头像选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code. 8737 is the code onSelectHeadImage passes to
        // PhotoCaptureActivity, and codes not listed here are ignored.
        switch (requestCode) {
            // Reads the province and city as JSON from the PROVINCE_KEY and city_data extras and
            // shows their names joined by a hyphen: a province named A and a city named B show as
            // A-B.
            case 64:
                if (data != null) {
                    // 取回省市对象
                    String pString = data.getStringExtra("PROVINCE_KEY");
                    province = JsonUtils.fromJson(pString, Province.class);
                    String cString = data.getStringExtra("city_data");
                    city = JsonUtils.fromJson(cString, City.class);
                    viewModel.nativePlace.set(province.getName() + "-" + city.getName());
                }
                break;
            case 8737:
                // Only a successful capture is handled; a cancelled one leaves the current avatar
                // as it is.
                if (resultCode == Activity.RESULT_OK) {
                    String path = FilePathUtils.getPath(this, data.getData());
                    // Stops quietly when the returned Uri resolves to no path, or to a file that
                    // does not exist.
                    if (path == null || "".equals(path) || !new File(path).exists()) {
                        return;
                    }
                    File file = new File(path);

                    // The local preview is shown with caching off in memory and on disk, so each
                    // newly cropped file is read fresh rather than served from an earlier copy.
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                    builder.showImageOnLoading(R.drawable.photo_account_head_default);// 设置图片下载期间显示的图片
                    builder.showImageForEmptyUri(R.drawable.photo_account_head_default);// 设置图片Uri为空或是错误的时候显示的图片
                    builder.showImageOnFail(R.drawable.photo_account_head_default);// 设置图片加载或解码过程中发生错误显示的图片
                    builder.cacheInMemory(false);// 设置下载的图片是否缓存在内存中
                    builder.cacheOnDisk(false);// 设置下载的图片是否缓存在SD卡中
                    DisplayImageOptions options = builder.build();
                    if (file.exists()) {
                        new StringBuilder("tem crop==").append(file.getAbsolutePath());
                        ImageLoaderManager.getInstance().displayImage(Uri.fromFile(file).toString(),
                                binding.avatarImage, options);
                        // The file is compressed within screenHeight in both dimensions before
                        // upload, and the task also caps width and height at the screen size.
                        ImageFileCompressor compressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
                        compressor.compress(DisplayState.screenHeight, DisplayState.screenHeight);
                        new StringBuilder("path==").append(compressor.file.getAbsolutePath());
                        // The loading indicator stays up until one of the two callbacks below
                        // dismisses it.
                        showDefaultLoading();
                        UploadImageTask task = new UploadImageTask.Builder().setFile(compressor.file)
                                .setMaxWidth(DisplayState.screenWidth).setMaxHeight(DisplayState.screenHeight)
                                .setNetResponseListener(new NetResponseListener() {
                                    @Override
                                    public void onSuccess(JSONResultO resultObject) {
                                        dismissLoading();
                                        // On success the server image id is stored in headImageId,
                                        // which onSubmit requires; the preview already shows the
                                        // local file.
                                        Image image = resultObject.getObject(Image.class);
                                        ToastUtils.showToast(getApplicationContext(), "头像已上传，请确认提交");
                                        viewModel.headImageId.set(image.getId());
                                    }

                                    @Override
                                    public void onFailed(JSONResultO resultObject) {
                                        dismissLoading();
                                        ToastUtils.showToast(MemberApplyCommandActivity.this, resultObject.getMessage());
                                        // On failure the avatar is reset from the user's stored
                                        // head image, so the preview does not keep showing a file
                                        // that was never uploaded.
                                        loadHeadImage(user);
                                    }
                                }).build();
                        UploadImageManager.getInstance().addUploadImageTask(task);
                    } else {
                        loadHeadImage(user);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the avatar in order of preference: first the stored default-size head image URL if
     * present and non-empty, then a male or female placeholder based on gender, then the generic
     * placeholder. A gender that is neither male nor female leaves the current image unchanged.
     */
    private void loadHeadImage(User user) {
        // load head image
        if (user != null && user.getBaseInfo() != null && user.getBaseInfo().getHeadImage() != null
                && user.getBaseInfo().getHeadImage().getSpecImageMap() != null && !TextUtils
                .isEmpty(user.getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
            String imageUrl = user.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
            ImageLoaderManager.getInstance().displayImage(imageUrl, binding.avatarImage);
        } else if (user != null && user.getBaseInfo() != null && user.getBaseInfo().getGender() != null) {
            if (TextUtils.equals(user.getBaseInfo().getGender(), "male")) {
                binding.avatarImage.setImageResource(R.drawable.photo_account_head_male);
            } else if (TextUtils.equals(user.getBaseInfo().getGender(), "female")) {
                binding.avatarImage.setImageResource(R.drawable.photo_account_head_female);
            }
        } else {
            binding.avatarImage.setImageResource(R.drawable.photo_account_head_default);
        }
    }

    /**
     * click listener
     */
    private final class ClickHandler implements ToolbarListeners.BackListener, ApplyDoctorViewModel.Callback {

        /**
         * Opens the photo source dialog. Flag 0 starts camera capture and flag 1 starts gallery
         * selection, both in a crop mode with request code 8737, so the result returns to
         * onActivityResult.
         */
        @Override
        public void onSelectHeadImage() {
            PhotoSelectDialog dialog = new PhotoSelectDialog(MemberApplyCommandActivity.this,
                    new PhotoSelectDialog.OnPhotoSelectListener() {
                        @Override
                        public void onSelect(int flag) {
                            switch (flag) {
                                case 0:
                                    // 拍照
                                    PhotoCaptureActivity.start(MemberApplyCommandActivity.this, PhotoCaptureActivity.CaptureMode
                                            .ZOOM_AFTER_TAKE_PHOTO, 8737);
                                    break;
                                case 1:
                                    // 相册
                                    PhotoCaptureActivity.start(MemberApplyCommandActivity.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_PICTURE_CAPTURE, 8737);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            dialog.showDialog();
        }

        /**
         * Opens a text popup seeded with the bound view's current text, passing 20 to the popup.
         * The seed is cleared to empty when it still equals the name hint, so the hint is not
         * offered as text to edit.
         */
        @Override
        public void onPickName() {
            final TextView text = binding.birthdayText;
            String value = text.getText().toString();
            if (TextUtils.equals(value, getString(R.string.member_apply_name_hint))) {
                value = "";
            }
            EditPopupWindow popupWindow = new EditPopupWindow(MemberApplyCommandActivity.this, value,
                    getString(R.string.member_apply_name_hint), 20, new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String value) {
                    // Blank or whitespace-only input is dropped and the previous text stays; the
                    // other text popups below do the same.
                    if (value == null || "".equals(value.trim())) {
                        return;
                    }
                    text.setText(value);
                }
            });
            popupWindow.show();
        }

        /**
         * Kept as a field so the click listener, which is created before the popup exists, can
         * dismiss that same popup.
         */
        private SexPopupWindow genderPopup;
        /**
         * Shows the gender popup at the bottom centre of layout_main. Choosing male or female sets
         * the shown label and writes the gender code, male or female, into the view model; cancel
         * only closes the popup.
         */
        @Override
        public void onPickGender() {
            final TextView gendText = binding.addressText;
            genderPopup = new SexPopupWindow(MemberApplyCommandActivity.this, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_sex_male) {
                        gendText.setText("男");
                        viewModel.gender.set("male");
                        genderPopup.dismiss();

                    } else if (v.getId() == R.id.tv_sex_female) {
                        gendText.setText("女");
                        viewModel.gender.set("female");
                        genderPopup.dismiss();

                    } else if (v.getId() == R.id.tv_sex_cancle) {
                        genderPopup.dismiss();

                    }
                }

            });

            genderPopup.showAtLocation((View) findViewById(R.id.layout_main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * The nation list is fetched only while the cached list is empty. NationObserver then
         * fills the cache and opens the picker, and later taps open the picker straight from the
         * cache. An empty response leaves the cache empty, so the next tap fetches again.
         */
        @Override
        public void onPickNation() {
            if (viewModel.nations.size() <= 0) {
                NationObserver nationObserver = new NationObserver();
                NationQO qo = new NationQO();
                // Asks the query for a list result, which NationListParser maps into the
                // List<Nation> that NationObserver casts to.
                qo.setResultType(BaseQO.RESULT_TYPE_LIST);
                PostEngine.getNetPOSTResultObservable(MemberApplyApiPaths.queryNationUrl, qo)
                        .map(new MemberApplyResultParsers.NationListParser()).observeOn(AndroidSchedulers.mainThread()).subscribe(nationObserver);
            } else {
                if (nationDialog == null) {
                    nationDialog = new ListPickerAdapter<Nation>(MemberApplyCommandActivity.this,
                            DisplayState.screenWidth / 3) {
                        @Override
                        public void bindParent(TextView listItemText, Nation data) {
                            Nation nation = data;
                            listItemText.setText(nation.getName());
                        }
                    };
                }
                // Refreshing with a new callback each time lets the same adapter be reused;
                // selecting a row stores only the nation's name.
                nationDialog.refreshItems(viewModel.nations, new CascadePopup.SelectCallback() {
                    @Override
                    public void onSelect(Object value) {
                        Nation nation = (Nation) value;
                        viewModel.nation.set(nation.getName());
                    }
                });
            }
        }

        /**
         * Same seed-and-confirm flow as onPickName, using the ID number hint and the popup
         * constructor that takes 290 before the text.
         */
        @Override
        public void onPickIdCard() {
            final TextView text = binding.genderText;
            String value = text.getText().toString();
            if (TextUtils.equals(value, getString(R.string.member_apply_id_number_hint))) {
                value = "";
            }
            EditPopupWindow popupWindow = new EditPopupWindow(MemberApplyCommandActivity.this, 290, value,
                    getString(R.string.member_apply_id_number_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String value) {
                    if (value == null || "".equals(value.trim())) {
                        return;
                    }
                    text.setText(value);
                }
            });
            popupWindow.show();

        }

        /**
         * Opens a date dialog that starts at today's date. A chosen date before the current moment
         * is written as yyyy-MM-dd into the bound view; any other date only shows a toast.
         */
        @Override
        public void onPickBirthday() {
            StringBuffer sb = new StringBuffer();
            Calendar ca = Calendar.getInstance();
            int mYear = ca.get(Calendar.YEAR);
            int mMonth = ca.get(Calendar.MONTH);
            int mDay = ca.get(Calendar.DAY_OF_MONTH);
            /**
             * 直接创建一个DatePickerDialog对话框实例，并将它显示出
             */
            DatePickerDialog datePickerDialog = new DatePickerDialog(MemberApplyCommandActivity.this,
                    //绑定监听器
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view,
                                              int year, int month, int day) {
                            Date today = new Date();
                            // Date(int, int, int) takes years since 1900 and a zero-based month,
                            // so the year is offset by 1900 and the month is passed as given. The
                            // time is midnight.
                            Date selectDay = new Date(year - 1900, month, day);
                            // The current moment is after today's midnight, so picking today
                            // itself is accepted.
                            if (today.after(selectDay)) {
                                // The month is zero-based, so it is printed plus one and padded
                                // below index 9: index 2 prints 03 and index 9 prints 10. Days
                                // below 10 get a leading zero, so 7 prints 07.
                                sb.append(year + "-").append((month < 9 ? "0" : "") + (month + 1) + "-")
                                        .append((day < 10 ? "0" : "") + day);
                                binding.nameText.setText(sb.toString());
                            } else {
                                ToastUtils.showToast(MemberApplyCommandActivity.this, "选中日期不得早于当前日期");
                            }
                        }
                    }
                    // 设置初始日期
                    , mYear, mMonth, mDay) {
                // onStop is overridden with an empty body, so the dialog's own stop handling does
                // not run.
                @Override
                protected void onStop() {
                }
            };
            datePickerDialog.show();
        }

        /**
         * Configures the shared city picker for province and city levels, preselects the last
         * province and city from the view model, and shows it. A selection with both parts
         * non-null is stored separately and as a hyphen-joined native place; dismissing the picker
         * shows a cancelled toast.
         */
        @Override
        public void onPickNativePlace() {
            PickerOptions config = new PickerOptions.OptionsBuilder()
                    .pickerType(PickerOptions.PickerLevel.PRO_CITY)
                    .separator(" ")
                    .defaultProvince(viewModel.province.get())
                    .defaultCity(viewModel.city.get())
                    .itemTextSize(20)
                    .backgroundColor(String.format("#%08X", (0xFFFFFFFF & ContextCompat
                            .getColor(MemberApplyCommandActivity.this, R.color.bg_unpressed))))
                    .confirmTextColor(String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(
                            MemberApplyCommandActivity.this, R.color.colorPrimary))))
                    .titleBackgroundColor(String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(
                            MemberApplyCommandActivity.this, R.color.colorPrimary))))
                    .confirmText("完成")
                    .build();
            cityPicker.setConfig(config);
            cityPicker.setOnCityItemClickListener(new OnAddressSelectListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city) {
                    if (province != null && city != null) {
                        viewModel.province.set(province.getName());
                        viewModel.city.set(city.getName());

                        viewModel.nativePlace.set(province.getName() + "-" + city.getName());
                    }
                }

                @Override
                public void onDismiss() {
                    ToastUtils.showToast(MemberApplyCommandActivity.this, "已取消");
                }
            });
            cityPicker.show();

        }

        /**
         * Same seed-and-confirm flow for the phone hint, passing the same 20 as onPickName.
         */
        @Override
        public void onPickPhone() {
            final TextView text = binding.nationText;
            String value = text.getText().toString();
            if (TextUtils.equals(value, getString(R.string.member_apply_phone_hint))) {
                value = "";
            }

            EditPopupWindow popupWindow = new EditPopupWindow(MemberApplyCommandActivity.this, value,
                    getString(R.string.member_apply_phone_hint), 20, new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String value) {
                    if (value == null || "".equals(value.trim())) {
                        return;
                    }
                    text.setText(value);
                }
            });

            popupWindow.show();
        }

        /**
         * Same flow for the graduate school hint, passing 30 to the popup.
         */
        @Override
        public void onPickGraduateSchool() {
            final TextView text = binding.educationText;
            String value = text.getText().toString();
            if (TextUtils.equals(value, getString(R.string.member_apply_school_hint))) {
                value = "";
            }
            EditPopupWindow popupWindow = new EditPopupWindow(MemberApplyCommandActivity.this, value,
                    getString(R.string.member_apply_school_hint), 30, new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String value) {
                    if (value == null || "".equals(value.trim())) {
                        return;
                    }
                    text.setText(value);
                }
            });
            popupWindow.show();
        }

        /**
         * The five education levels are added only while the list is empty, so repeated taps do
         * not duplicate them. The adapter is created once, and the chosen string is stored as the
         * education value.
         */
        @Override
        public void onPickEducation() {
            // 学历选择
            if (viewModel.educationList.size() <= 0) {
                viewModel.educationList.add("高中");
                viewModel.educationList.add("大专");
                viewModel.educationList.add("本科");
                viewModel.educationList.add("研究生");
                viewModel.educationList.add("博士");
            }
            if (educationDialog == null) {
                educationDialog = new ListPickerAdapter<String>(MemberApplyCommandActivity.this,
                        DisplayState.screenWidth / 3) {
                    @Override
                    public void bindParent(TextView listItemText, String data) {
                        String educ = data;
                        listItemText.setText(educ);
                    }
                };
            }
            educationDialog.refreshItems(viewModel.educationList, new CascadePopup.SelectCallback() {
                @Override
                public void onSelect(Object value) {
                    String educ = (String) value;
                    viewModel.education.set(educ);
                }
            });
        }

        /**
         * Same flow for the graduate major hint, passing 30 to the popup.
         */
        @Override
        public void onPickGraduateMajor() {
            final TextView text = binding.idCardText;
            String value = text.getText().toString();
            if (TextUtils.equals(value, getString(R.string.member_apply_graduate_major_hint))) {
                value = "";
            }
            EditPopupWindow popupWindow = new EditPopupWindow(MemberApplyCommandActivity.this, value,
                    getString(R.string.member_apply_graduate_major_hint), 30, new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String value) {
                    if (value == null || "".equals(value.trim())) {
                        return;
                    }
                    text.setText(value);
                }
            });
            popupWindow.show();
        }

        /**
         * Checks required fields in a fixed order and stops at the first blank one, showing that
         * field's hint as a toast, so only one message appears per tap. Only when every check
         * passes is the view model copied into the command and the next screen started with it.
         */
        @Override
        public void onSubmit() {
            boolean cancel = false;
            if (isBlank(viewModel.headImageId.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_head_icon_hint));
                cancel = true;
            } else if (isBlank(viewModel.name.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_name_hint));
                cancel = true;
            } else if (isBlank(viewModel.politicalStatus.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_gender_hint));
                cancel = true;
            } else if (isBlank(viewModel.nation.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_nation_hint));
                cancel = true;
            } else if (isBlank(viewModel.idCard.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_id_number_hint));
                cancel = true;
            } else if (isBlank(viewModel.birthday.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_birthday_hint));
                cancel = true;
            } else if (isBlank(viewModel.nativePlace.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_birth_place_hint));
                cancel = true;
            } else if (isBlank(viewModel.address.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_phone_hint));
                cancel = true;
            } else if (isBlank(viewModel.graduateSchool.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_school_hint));
                cancel = true;
            } else if (isBlank(viewModel.education.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_education_hint));
                cancel = true;
            } else if (isBlank(viewModel.graduateMajor.get())) {
                ToastUtils.showToast(MemberApplyCommandActivity.this, getString(R.string.member_apply_graduate_major_hint));
                cancel = true;
            }

            if (!cancel) {
                // The returned command replaces the field, so a later submit starts from the
                // filled one.
                command = ApplyDoctorViewModel.fillCommand(viewModel, command);
                MemberApplyCommandNextActivity.start(MemberApplyCommandActivity.this, command);
            }

        }

        /**
         * Back events from the toolbar reach this handler, which adds no action of its own.
         */
        @Override
        public void onBack() {
        }
    }

    /**
     * Receives the parsed nation list on the main thread, because onPickNation subscribes with
     * observeOn(AndroidSchedulers.mainThread()), so it can update views directly.
     */
    final class NationObserver extends BaseDataObserver {
        @Override
        public void onNext(Object value) {
            // MemberApplyResultParsers.NationListParser is expected to turn the response into List<Nation>. Anything else
            // fails the cast here.
            List<Nation> list = (List<Nation>) value;
            // Appends to the cached list that onPickNation checks, then builds or reuses the
            // picker and shows it. These are the same steps onPickNation takes when the cache is
            // already filled.
            viewModel.nations.addAll(list);
            if (nationDialog == null) {
                nationDialog = new ListPickerAdapter<Nation>(MemberApplyCommandActivity.this,
                        DisplayState.screenWidth / 3) {
                    @Override
                    public void bindParent(TextView listItemText, Nation data) {
                        Nation nation = data;
                        listItemText.setText(nation.getName());
                    }
                };
            }

            nationDialog.refreshItems(viewModel.nations, new CascadePopup.SelectCallback() {
                @Override
                public void onSelect(Object value) {
                    Nation nation = (Nation) value;
                    viewModel.nation.set(nation.getName());
                }
            });
        }

        /**
         * A data error only shows its message. The cache stays empty, so the next tap retries the
         * fetch.
         */
        @Override
        protected void onDataError(DataException dataException) {
            ToastUtils.showToast(MemberApplyCommandActivity.this, dataException.getMsg());
        }
    }

}
