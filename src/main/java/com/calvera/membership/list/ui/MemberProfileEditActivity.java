/*
 * Lets a member edit a profile application and submit it with uploaded images. start() puts a
 * MemberProfileDataModel into the launching Intent as JSON. applyTransition decodes it into the
 * MemberApplyForm that initView creates, so initView must have run first. loadData fetches the
 * profession list. ProfileActionListener, bound as the layout's presenter, drives the pickers,
 * popups, photo requests and the final submit. Picker screens answer through onActivityResult
 * under request codes 4097, 4098 and 4099. Each photo is uploaded at once, and its server image is
 * kept in viewModel.images under the item's hashCode until submit turns those entries into image
 * ids.
 */
package com.calvera.membership.list.ui;

import io.reactivex.android.schedulers.AndroidSchedulers;
import mrouter.RouterHolder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.base.entity.MedicalWorkerProfession;
import com.calvera.baselibrary.model.base.entity.Title;
import com.calvera.baselibrary.model.base.qo.MedicalWorkerProfessionQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.CascadePopup;
import com.calvera.baselibrary.view.ListPickerAdapter;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.activity.PhotoCaptureActivity;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.dialog.PhotoSelectDialog;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.binding.ProfileEditBinding;
import com.calvera.membership.binding.ProfileImageBinding;
import com.calvera.membership.list.api.ProfessionTitleParsers.ProfessionListMapper;
import com.calvera.membership.list.api.TitleUrls;
import com.calvera.membership.list.vm.MemberImageItem;
import com.calvera.membership.list.vm.MemberApplyForm;
import com.calvera.membership.list.model.MemberProfileDataModel;
import com.calvera.membership.list.model.MemberProfileModel;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.repository.TitleCacheHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The inner classes are non-static so they can reach this activity's viewModel, repository,
 * pickers and removedImages.
 */
public class MemberProfileEditActivity extends BaseBindToolbarActivity {

    /**
     * Intent extra key under which start() stores the profile as JSON and applyTransition reads it
     * back.
     */
    private static String EXTRA_DATA = "DATA_DATA";
    private static String EXTRA_IMAGES = "DATA_IMGS";

    /**
     * Supplies the title list for a profession id when onSelectProfession asks for it.
     */
    private TitleCacheHolder titleCache;

    /**
     * Image items the user removed by tapping. ImageUploadObserver checks this list so that an
     * upload finishing after the removal is not added to viewModel.images. Entries are never
     * cleared while the activity lives.
     */
    private final List<MemberImageItem> removedImages = new ArrayList<>();

    private ProfileEditBinding binding;
    private ProfileActionListener listener;
    MemberApplyForm viewModel;
    /**
     * Built on first use in onSelectDepartment and reused on every later call with fresh items and
     * a fresh callback. titlePicker is handled the same way in TitleListObserver.
     */
    private ListPickerAdapter<MedicalWorkerProfession> professionPicker;
    private ListPickerAdapter<Title> titlePicker;
    private MemberRepository repository;

    /**
     * Only the profile model travels to the new activity, as a JSON string, so the edit screen
     * depends on JsonUtils round-tripping MemberProfileDataModel.
     */
    public static void start(Context context, MemberProfileDataModel profileDataModel) {

        Intent intent = new Intent(context, MemberProfileEditActivity.class);
        intent.putExtra(EXTRA_DATA, JsonUtils.toJson(profileDataModel));
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {

        // The form and listener are created before inflating so they can be bound at once; the
        // form must also exist before applyTransition fills it.
        viewModel = new MemberApplyForm();
        listener = new ProfileActionListener();

        binding = (ProfileEditBinding) inflate4(R.layout.member_activity_profile_edit);
        binding.setViewModel(viewModel);
        binding.setPresenter(listener);

        titleCache = new TitleCacheHolder();
        repository = new MemberRepository();
    }

    @Override
    protected final void applyTransition(Intent intent) {
        super.applyTransition(intent);
        // Reads the JSON that start() stored under EXTRA_DATA.
        String data = intent.getStringExtra(EXTRA_DATA);
        MemberProfileDataModel profileDataModel = JsonUtils.fromJson(data, MemberProfileDataModel.class);

        // Each id goes into a plain field and each shown name into an observable field:
        // hospitalName and realName get the company id and name, idCard and idNumber the
        // profession id and name, title and mobile the title id and name, gender and email the
        // office id and name, and sex gets the office job.
        viewModel.hospitalName = profileDataModel.getCompanyId();
        viewModel.realName.set(profileDataModel.getCompany());
        viewModel.idCard = profileDataModel.getProfessionId();
        viewModel.idNumber.set(profileDataModel.getProfession());
        viewModel.title = profileDataModel.getTitleId();
        viewModel.mobile.set(profileDataModel.getTitleJob());
        viewModel.gender = profileDataModel.getOfficeId();
        viewModel.email.set(profileDataModel.getOffice());
        viewModel.sex.set(profileDataModel.getOfficeJob());
        // birthday receives the start date, job the card number and jobTitle the medical number.
        // The three text fields below receive the work intro, scholarship and skill intro.
        viewModel.birthday.set(profileDataModel.getStartDate());
        viewModel.job.set(profileDataModel.getCardNo());
        viewModel.jobTitle.set(profileDataModel.getMeidicalNo());

        viewModel.introduction.set(profileDataModel.getWorkIntro());
        viewModel.remark.set(profileDataModel.getScholarship());
        viewModel.company.set(profileDataModel.getSkillIntro());
    }

    @Override
    protected final void initData() {
        super.initData();
    }

    @Override
    protected final void loadData() {

        ProfessionListObserver professionListObserver = new ProfessionListObserver();

        // Asks for the profession list as a list result, maps the raw response through
        // ProfessionListMapper, and delivers it on the main thread so the observer may write into
        // viewModel.
        MedicalWorkerProfessionQO medicalWorkerProfessionQO = new MedicalWorkerProfessionQO();
        medicalWorkerProfessionQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.getNetPOSTResultObservable(TitleUrls.baseUrl, medicalWorkerProfessionQO)
                .map(new ProfessionListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(professionListObserver);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarConfig = super.createToolbarConfig();
        // Replaces only the inherited toolbar title; every other toolbar setting comes from the
        // base class.
        toolbarConfig.title.set(getResources().getString(R.string.member_list_profileEdit_title));

        return toolbarConfig;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code pairs with one launcher in ProfileActionListener: 4097 with onSubmit,
        // 4098 with onSelectImage, and 4099 with the two PhotoCaptureActivity starts in onCancel.
        // A result code other than RESULT_OK leaves the form unchanged.
        switch (requestCode) {
            // 选择医院
            case 4097:
                switch (resultCode) {
                    case RESULT_OK:
                        // The organization picker returns JSON under this key. Its id and name
                        // replace the company pair loaded in applyTransition.
                        String json = data.getStringExtra("hospital_data");
                        Organization organization = JsonUtils.fromJson(json, Organization.class);
                        viewModel.hospitalName = organization.getId();
                        viewModel.realName.set(organization.getName());
                        break;
                    default:
                        break;
                }
                break;

            // 选择科室
            case 4098:
                switch (resultCode) {
                    case RESULT_OK:
                        // Both offices are kept so onSelectImage can send them back when the
                        // picker is opened again. Only the child office's name and id fill the
                        // fields that submit checks.
                        String office = data.getStringExtra("office_child");
                        viewModel.department = JsonUtils.fromJson(office, AdministrativeOffice.class);
                        office = data.getStringExtra("office_parent");
                        viewModel.office = JsonUtils.fromJson(office, AdministrativeOffice.class);
                        viewModel.email.set(viewModel.department.getName());
                        viewModel.gender = viewModel.department.getId();
                        break;
                    default:
                        break;
                }
                break;

            case 4099:
                switch (resultCode) {
                    case RESULT_OK:
                        Uri uri = data.getData();
                        // Turns the returned Uri into a file path. If no path is found, the method
                        // shows a toast and returns, so no view is added and no upload starts.
                        String realPath = FilePathUtils.getPath(this, uri);
                        if (StringUtils.isEmpty((CharSequence) realPath)) {
                            ToastUtils.showToast(this, "资源文件不存在");
                            return;
                        }
                        File picture = new File(realPath);
                        String imageUri = Uri.fromFile(picture).toString();
                        // Inflated without attaching, then inserted before the layout's last
                        // child, so that child stays at the end.
                        ProfileImageBinding imageBinding = (ProfileImageBinding) inflate3(R.layout.member_view_profile_img, binding.imgLayout, false);
                        binding.imgLayout.addView(imageBinding.getRoot(), binding.imgLayout.getChildCount() - 1);
                        // Counts children after the insert. For example, a count of 9 sets agreed
                        // to true and a count of 10 sets it to false; onItemClick repeats the same
                        // test after a removal.
                        viewModel.agreed.set(binding.imgLayout.getChildCount() < 10);
                        // The item first shows the local file Uri; ImageUploadObserver replaces it
                        // with the uploaded title once the upload succeeds.
                        final MemberImageItem imageItem = new MemberImageItem();
                        imageItem.title.set(imageUri);
                        imageBinding.setItem(imageItem);
                        imageBinding.setHandler(listener);

                        // The observer gets this same item instance, which the hashCode keying
                        // relies on.
                        repository.uploadImage(picture, new ImageUploadObserver(imageItem));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }

    }

    /**
     * Shows the profession hint and returns false when either the profession id or its name is
     * empty. It is used before titles are loaded and again during submit.
     */
    private Boolean validateProfession() {
        Boolean result = true;
        if (StringUtils.isEmpty((CharSequence) viewModel.idCard)
                || StringUtils.isEmpty((CharSequence) viewModel
                .idNumber.get())) {

            ToastUtils.showToastRes(this, R.string
                    .member_list_profileEdit_item_discipline_hint);
            result = false;
        }
        return result;
    }

    /**
     * Tied to one image item, so each upload result updates the view that started it.
     */
    private final class ImageUploadObserver extends BaseDataObserver<MemberImageItem> {

        private MemberImageItem imageItem;

        public ImageUploadObserver(MemberImageItem imageItem) {
            this.imageItem = imageItem;
        }

        @Override
        public final void onNext(MemberImageItem uploaded) {
            // The shown title switches to the uploaded one even if the item was already removed;
            // only the map entry is skipped.
            imageItem.title.set(uploaded.title.get());
            // Images are keyed by the item's hashCode. onItemClick removes with the same key, so
            // both must use the same MemberImageItem instance. A failed upload leaves the view on
            // screen but never adds an entry here, and an item already removed is not added.
            if (removedImages.contains(imageItem)) {
                return;
            }
            MemberProfileEditActivity.this.viewModel.images.put(imageItem.hashCode(), uploaded.image);
        }

        @Override
        protected final void onDataError(DataException dataException) {
            // On failure only a toast appears. The image view stays on screen, but with no map
            // entry it is neither counted nor sent at submit.
            ToastUtils.showToast(MemberProfileEditActivity.this, dataException.getMsg());
        }

    }

    private final class ProfessionListObserver extends BaseDataObserver<List<MedicalWorkerProfession>> {

        @Override
        public final void onNext(List<MedicalWorkerProfession> professions) {
            // Stores the list in the form for onSelectDepartment. Until it arrives, that picker is
            // given whatever the form's professions field holds.
            viewModel.professions = professions;
        }

        @Override
        protected final void onDataError(DataException dataException) {
            ToastUtils.showToast(MemberProfileEditActivity.this, dataException.getMsg());
        }
    }

    /**
     * Delivers the titles for the chosen profession. Picking one writes its id to title and its
     * name to mobile, the pair that submit checks.
     */
    final class TitleListObserver extends BaseDataObserver<List<Title>> {

        @Override
        public final void onNext(final List<Title> titles) {
            if (titlePicker == null) {
                // The picker width is a third of DisplayState.screenWidth; for example, 1080 gives
                // 360.
                titlePicker = new ListPickerAdapter<Title>(MemberProfileEditActivity.this, DisplayState.screenWidth / 3) {
                    @Override
                    public final void bindParent(TextView childTextView, Title data) {
                        childTextView.setText(data.getName());
                    }
                };
            }

            // Passing a new callback on every refresh makes the latest handler the one that writes
            // the selection.
            titlePicker.refreshItems(titles, new CascadePopup.SelectCallback<Title>() {
                @Override
                public final void onSelect(Title data) {
                    viewModel.title = data.getId();
                    viewModel.mobile.set(data.getName());
                }
            });
        }

        @Override
        protected final void onDataError(DataException dataException) {
            ToastUtils.showToast(MemberProfileEditActivity.this, dataException.getMsg());
        }
    }

    /**
     * Receives the layout's actions through binding.setPresenter and the image views' removal taps
     * through setHandler.
     */
    private final class ProfileActionListener implements MemberApplyForm.MemberApplyFormListener, MemberImageItem.MemberImageListener {

        @Override
        public final void onSubmit() {
            // Opens organization search; the answer comes back through onActivityResult under
            // request code 4097.
            RouterHolder.Router.getInstance().openForResult(MemberProfileEditActivity.this, AppRouteUris.USER_ORGANIZATION_SEARCH_APPLY, 4097);
        }

        @Override
        public final void onSelectCompany(MemberApplyForm form) {
            // Checks fields in a fixed order and stops at the first gap, showing only that field's
            // hint: company, profession, title, office, office job, the three text fields, and
            // then at least one uploaded image.
            Boolean validate = true;
            if (StringUtils.isEmpty((CharSequence) viewModel.hospitalName)
                    || StringUtils.isEmpty((CharSequence) viewModel.realName.get())) {

                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string
                        .member_list_profileEdit_item_company_hint);
                validate = false;
            } else if (!validateProfession()) {
                validate = false;
            } else if (StringUtils.isEmpty((CharSequence) viewModel.idCard)
                    || StringUtils.isEmpty((CharSequence) viewModel.idNumber.get())) {

                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string
                        .member_list_profileEdit_item_discipline_hint);
                validate = false;
            } else if (StringUtils.isEmpty((CharSequence) viewModel.title)
                    || StringUtils.isEmpty((CharSequence) viewModel.mobile.get())) {

                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string
                        .member_list_profileEdit_item_job_hint);
                validate = false;
            } else if (StringUtils.isEmpty((CharSequence) viewModel.gender)
                    || StringUtils.isEmpty((CharSequence) viewModel.email.get())) {

                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string
                        .member_list_profileEdit_item_unit_hint);
                validate = false;
            } else if (StringUtils.isEmpty((CharSequence) viewModel.sex.get())) {

                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string
                        .member_list_profileEdit_item_level_hint);
                validate = false;
            } else if (StringUtils.isEmpty((CharSequence) viewModel.introduction.get())) {

                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string
                        .member_list_profileEdit_item_resume_hint);
                validate = false;
            } else if (StringUtils.isEmpty((CharSequence) viewModel.remark.get())) {

                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string
                        .member_list_profileEdit_item_academic_hint);
                validate = false;
            } else if (StringUtils.isEmpty((CharSequence) viewModel.company.get())) {

                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string
                        .member_list_profileEdit_item_profession_hint);
                validate = false;
            } else if (viewModel.images.size() <= 0) {
                ToastUtils.showToastRes(MemberProfileEditActivity.this, R.string.member_list_profileEdit_item_images_min_hint);
                validate = false;
            }
            if (validate) {
                // The model is built from the form passed in, while the checks above read
                // viewModel.
                MemberProfileModel model = new MemberProfileModel(
                        form.hospitalName,
                        form.idCard,
                        form.title,
                        form.gender,
                        form.sex.get(),
                        form.company.get(),
                        form.introduction.get(),
                        form.remark.get(),
                        form.birthday.get(),
                        form.job.get(),
                        form.jobTitle.get());
                SubmitObserver observer = new SubmitObserver();

                // Walks the map by index, reading each key with keyAt and then its stored image,
                // to collect the server ids sent with the application.
                List<String> imageIds = new ArrayList<>();
                for (int i = 0; i < form.images.size(); i++) {
                    int key = form.images.keyAt(i);
                    imageIds.add(form.images.get(key).getId());
                }

                // The current user's id and name accompany the model; SubmitObserver closes the
                // screen on success.
                repository.submitExpertApply(
                        getCurrentUser().getId(),
                        getCurrentUser().getBaseInfo().getName(),
                        model,
                        observer,
                        imageIds
                );
            }
        }

        @Override
        public final void onSelectImage(MemberApplyForm form) {

            // Sends the currently chosen child and parent offices to the office filter; the answer
            // returns under request code 4098.
            Intent intent = new Intent();
            intent.putExtra("office_child", JsonUtils.toJson(form.department));
            intent.putExtra("office_parent", JsonUtils.toJson(form.office));
            RouterHolder.Router.getInstance().openForResult(MemberProfileEditActivity.this, AppRouteUris.DOCTOR_FILTER_OFFICE, 4098, intent);
        }

        @Override
        public final void onSelectDepartment(final MemberApplyForm form) {
            if (professionPicker == null) {
                professionPicker = new ListPickerAdapter<MedicalWorkerProfession>(MemberProfileEditActivity.this, DisplayState.screenWidth / 3) {
                    @Override
                    public final void bindParent(TextView childTextView, MedicalWorkerProfession data) {
                        childTextView.setText(data.getName());
                    }
                };
            }

            // Fills the picker from form.professions, which ProfessionListObserver loaded. A null
            // selection changes nothing.
            professionPicker.refreshItems(form.professions, new CascadePopup.SelectCallback<MedicalWorkerProfession>() {
                @Override
                public final void onSelect(MedicalWorkerProfession data) {
                    if (data != null) {
                        form.idNumber.set(data.getName());
                        // Changing the profession clears the previously chosen title.
                        form.idCard = data.getId();
                        form.title = null;
                        form.mobile.set(null);
                    }
                }
            });
        }

        /**
         * On success it shows a toast and finishes the activity. On a data error only a toast is
         * shown, and the form stays filled for another try.
         */
        private final class SubmitObserver extends BaseDataObserver<Object> {

            @Override
            public final void onNext(Object result) {
                ToastUtils.showToast(MemberProfileEditActivity.this, "提交成功");
                finish();
            }

            @Override
            protected final void onDataError(DataException dataException) {
                ToastUtils.showToast(MemberProfileEditActivity.this, dataException.getMsg());
            }
        }

        @Override
        public final void onSelectProfession(MemberApplyForm form) {
            // Titles are fetched only once a profession is chosen, keyed by its id; otherwise
            // validateProfession has already shown the hint.
            if (validateProfession()) {
                TitleListObserver observer = new TitleListObserver();
                titleCache.getTitles(form.idCard, observer);
            }
        }

        @Override
        public final void onSelectTitle(final MemberApplyForm form) {

            // Edits jobTitle in a popup prefilled with the current value under the certificate
            // number hint. Confirmed text is trimmed, and blank input leaves the field unchanged.
            new EditPopupWindow(MemberProfileEditActivity.this, 280, form.jobTitle.get(), getResources().getString(R.string.member_list_profileEdit_item_certificate_no_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public final void onConfirm(String result) {
                    if (!TextUtils.isEmpty(result.trim())) {
                        form.jobTitle.set(result.trim());
                    }
                }
            }).show();
        }

        @Override
        public final void onSelectBirthday(final MemberApplyForm form) {

            // Same popup pattern for job, this time under the card number hint.
            new EditPopupWindow(MemberProfileEditActivity.this, 280, form.job.get(), getResources().getString(R.string.member_list_profileEdit_item_card_no_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public final void onConfirm(String result) {
                    if (!TextUtils.isEmpty(result.trim())) {
                        form.job.set(result.trim());
                    }
                }
            }).show();
        }

        @Override
        public final void onSelectGender(final MemberApplyForm form) {
            // Opens the picker at the stored birthday when it is a positive millisecond value;
            // otherwise it opens at the current date.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            if (form.birthday.get() != null && form.birthday.get() > 0) {
                calendar.setTimeInMillis(form.birthday.get());
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    MemberProfileEditActivity.this, 0,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                            // Calendar.set with year, month and day keeps the time of day from
                            // getInstance, so the stored millis include the hour and minute of the
                            // pick. The month is zero-based in both DatePicker and Calendar.
                            Calendar calendar = Calendar.getInstance(Locale.getDefault());
                            calendar.set(year, month, day);

                            form.birthday.set(calendar.getTimeInMillis());
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.show();
        }

        /**
         * Named listener for the popup in onSelectOffice. It trims the input and ignores blanks,
         * like the anonymous listeners above, before writing sex.
         */
        private final class LevelConfirmListener implements EditPopupWindow.OnConfirmListener {

            private final MemberApplyForm form;

            LevelConfirmListener(MemberApplyForm form) {

                this.form = form;
            }

            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result.trim())) {
                    form.sex.set(result.trim());
                }
            }
        }

        @Override
        public final void onSelectOffice(MemberApplyForm form) {
            // Edits sex in a popup prefilled with its current value under the level hint.
            new EditPopupWindow(MemberProfileEditActivity.this, 281, form.sex.get(), getResources().getString(R.string.member_list_profileEdit_item_level_hint), new LevelConfirmListener(form)).show();
        }

        @Override
        public final void onCancel() {
            // Both choices use request code 4099, which the photo branch of onActivityResult
            // handles; any other index does nothing.
            new PhotoSelectDialog(MemberProfileEditActivity.this, new PhotoSelectDialog.OnPhotoSelectListener() {
                @Override
                public final void onSelect(int index) {
                    switch (index) {
                        case 0:
                            PhotoCaptureActivity.start(MemberProfileEditActivity.this, PhotoCaptureActivity.CaptureMode.TAKE_PHOTO, 4099);
                            break;
                        case 1:
                            PhotoCaptureActivity.start(MemberProfileEditActivity.this, PhotoCaptureActivity.CaptureMode.PICTURE_CAPTURE, 4099);
                            break;
                        default:
                            break;
                    }
                }
            }).showDialog();
        }

        @Override
        public final void onItemClick(View view, MemberImageItem item) {
            // The tapped view is removed from the layout before the map is updated, so the child
            // count below already excludes it.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            // Uses the same hashCode key as ImageUploadObserver.onNext. If the upload has not
            // finished or has failed, there is no entry and the removal does nothing; the item is
            // recorded so a later upload result is not added.
            removedImages.add(item);
            MemberProfileEditActivity.this.viewModel.images.remove(item.hashCode());

            // Recomputes agreed from the remaining children. For example, removing one of 10
            // children leaves 9 and sets it back to true.
            viewModel.agreed.set(parent.getChildCount() < 10);
        }
    }
}
