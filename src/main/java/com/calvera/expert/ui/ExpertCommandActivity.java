/*
 * Runs the first page of an expert application form. It loads the user's records from the server,
 * fills a data-bound view model from the first one, lets the user edit each field through edit
 * popups, a gender picker, a date picker, a city picker and a photo capture and upload flow, and
 * on "next" checks every field and hands the collected command to ExpertCommandNextActivity. The
 * view model applyForm is the shared state: every handler writes into it and onNextClick reads it
 * back. initBinding has to run before initListeners, because the network callback and every
 * handler use binding and applyForm. Results from the photo and city pickers come back through
 * onActivityResult, matched by the request codes 8737 and 64 used when they are started.
 */
package com.calvera.expert.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.baseresource.common.activity.PhotoCaptureActivity;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.dialog.PhotoSelectDialog;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.expert.ApplyAuthMedicalExpertCommand;
import com.calvera.baselibrary.model.expert.MedicalExpertAuthApplyRecord;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ActivityExpertCommandBinding;
import com.calvera.expert.api.ExpertApi;
import com.calvera.expert.model.qo.MedicalExpertAuthApplyRecordQO;
import com.calvera.expert.popup.GenderPopup;
import com.calvera.expert.popup.TwoChoiceDialog;
import com.calvera.expert.storage.SharedPreferencesUtil;
import com.calvera.expert.viewmodel.ExpertDetailViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import mrouter.RouterHolder;

/**
 * 专家申请
 */
public class ExpertCommandActivity extends BaseLogicDataBindingActivity{

    /**
     * databinding
     */
    ActivityExpertCommandBinding binding;

    /**
     * data
     */
    ExpertDetailViewModel applyForm;

    /**
     * Set true only when the avatar upload in onActivityResult succeeds, and back to false when an
     * upload fails. onNextClick adds the uploaded image id as an intent extra only while this is
     * true and headImage is non-null. It starts false, so an avatar id that only came from a
     * prefilled record never produces that extra.
     */
    Boolean headImageUploaded = false;

    /**
     * 申请表对象
     */
    private ApplyAuthMedicalExpertCommand command = new ApplyAuthMedicalExpertCommand();

    /**
     * 头像图片
     */
    Image headImage;

    /**
     * 页面点击事件
     */
    private ExpertDetailViewModel.ExpertDetailListener listener;

    /**
     * 省
     */
    private Province province;
    /**
     * 市
     */
    private City city;
    /**
     * 区
     */
    private Area area;

    /**
     * Inflates the layout through data binding, then attaches a new view model and the
     * ActionListener to it, so the layout's click bindings reach the handlers in ActionListener
     * and its fields show applyForm's values.
     */
    @Override
    protected final void initBinding() {
        // Has to come first: it creates binding, which the view model and listener are attached to
        // and which the handlers later read their TextViews from.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_expert_command);
        applyForm = new ExpertDetailViewModel();
        binding.setViewModel(applyForm);
        listener = new ActionListener();
        binding.setListener(listener);
    }

    @Override
    protected final void initViews() {

    }

    /**
     * Kept as a field so the confirm and cancel listeners built in brige_new_tip can dismiss the
     * same dialog they belong to.
     */
    TwoChoiceDialog tipDialog;
    /**
     * Sends the record query and, on success, fills applyForm from the first record, caches that
     * record as JSON and shows its avatar. The tip dialog is then shown right after the request is
     * sent, without waiting for the response.
     */
    @Override
    protected final void initListeners() {
        //获取最新一条记录
        MedicalExpertAuthApplyRecordQO qo = new MedicalExpertAuthApplyRecordQO();

        // user comes from getCurrentUser() and is reused later by showHeadImage when an avatar
        // upload fails. A user whose user type is empty is queried by the visitor id from
        // VisitorSession instead of by the user id.
        user = getCurrentUser();
        String userId = TextUtils.isEmpty(user.getUserType()) ? VisitorSession.getVisitorId(this) : user.getId();
        qo.setUserId(userId);

        // Asks for a list result, which onSuccess reads back with res.getList.
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);

        PostEngine.requestObject(ExpertApi.expertRecordQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO res) {
                // Only the element at index 0 is used, both for the form and for the cache. A null
                // or empty list leaves the form, the cache and the avatar untouched.
                List<MedicalExpertAuthApplyRecord> authApplyRecords = res.getList(MedicalExpertAuthApplyRecord.class);
                if (authApplyRecords != null && authApplyRecords.size() > 0) {

                    ExpertDetailViewModel item = applyForm;
                    MedicalExpertAuthApplyRecord record = authApplyRecords.get(0);
                    // A null first element skips the form fill but still reaches the cache step,
                    // which then removes the cached key. It also reaches the avatar step, where
                    // the null record throws inside both try blocks, so the default drawable is
                    // shown.
                    if (record != null) {
                        item.headImageId.set(record.getHeadImageId());
                        item.name.set(record.getName());
                        item.gender.set(record.getGender());

                        // Maps the stored gender code to its display text: "male" gives "男" and
                        // "female" gives "女". A null gender is switched on as "" so the switch
                        // does not throw. Any other value leaves genderText as it was, while
                        // gender still holds the raw code.
                        switch (record.getGender() == null ? "" : record.getGender()) {
                            case "male":
                                item.genderText.set("男");
                                break;
                            case "female":
                                item.genderText.set("女");
                                break;
                            default:
                                break;
                        }

                        item.nation.set(record.getNation());
                        item.idCard.set(record.getIdCard());
                        // Formats the birthday as yyyy-MM-dd, so 7 March 1980 becomes
                        // "1980-03-07". The date picker in onBirthdayClick writes no leading zeros
                        // ("1980-3-7"), so this field can hold either form.
                        if (record.getBirthday() != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            item.birthday.set(sdf.format(record.getBirthday()));
                        }
                        item.birthPlace.set(record.getBirthPlace());
                        item.homePlace.set(record.getHomePlace());
                        // The phone field is filled from the record's login name; onNextClick
                        // writes phone back as the command's login name, so the two stay paired.
                        item.phone.set(record.getLoginName());
                        item.email.set(record.getEmail());
                    }
                    applyForm = item;

                    // 缓存最新一条记录
                    Context context = ExpertCommandActivity.this;
                    MedicalExpertAuthApplyRecord lastRecord = authApplyRecords.get(0);
                    // The ConfigStore preferences handle is created lazily from the private
                    // "config_base" file when nothing has set it yet, so the editor below is never
                    // taken from a null handle.
                    if (ConfigStore.preferences == null) {
                        ConfigStore.preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor editor = ConfigStore.preferences.edit();
                    // lastRecord is the same element as record. A null element clears the
                    // "expert_query_id" entry; otherwise the record's JSON replaces whatever was
                    // stored under that key.
                    if (lastRecord == null) {
                        editor.remove("expert_query_id").apply();
                    } else {
                        editor.putString("expert_query_id", JsonUtils.toJson(lastRecord)).apply();
                    }

                    // 头像
                    ImageLoaderManager.getInstance();
                    // The avatar URL is looked up first as the "default" entry of the record's
                    // head image spec map. The catch swallows any exception, such as a record with
                    // no head image or no spec map, and leaves imageUrl null.
                    String imageUrl = null;
                    try {
                        if (!TextUtils.isEmpty(record.getHeadImage().getSpecImageMap().get("default"))) {
                            imageUrl = record.getHeadImage().getSpecImageMap().get("default");
                        }
                    } catch (Exception e) {
                        // do nothing
                    }
                    try {
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = "drawable://" + R.drawable.photo_account_head_default;
                            if (TextUtils.equals(record.getGender(), "male")) {
                                imageUrl = "drawable://" + R.drawable.photo_account_head_male;
                            } else if (TextUtils.equals(record.getGender(), "female")) {
                                imageUrl = "drawable://" + R.drawable.photo_account_head_female;
                            }
                        }
                    } catch (Exception e) {
                        imageUrl = "drawable://" + R.drawable.photo_account_head_default;
                    }


                    // The same loader call handles both the remote URL and the drawable URI, so
                    // either outcome of the lookup above ends up in the head icon.
                    ImageLoaderManager.displayImage(imageUrl, binding.headIcon);
                }
            }

            // A failed query only shows the server's message as a toast. The form keeps the
            // layout's initial contents and no cache entry is written or removed.
            @Override
            public void onFailed(JSONResultO res) {
                ToastUtils.showToast(ExpertCommandActivity.this, res.getMessage());
            }
        });

        // Called right after the request is sent, so the tip dialog does not depend on the query
        // result and is shown each time initListeners runs.
        brige_new_tip();

    }

    /**
     * Builds and shows a two-button dialog that points the user to the review records. Confirm
     * dismisses it and opens ExpertRecordActivity; cancel only dismisses it so the user can keep
     * editing. The dialog's title, message, button texts and listeners are assigned as fields
     * before show() is called.
     */
    private void brige_new_tip() {
        TwoChoiceDialog.ConfirmListener confirmListener;
        TwoChoiceDialog.CancelListener cancelListener;

        tipDialog = new TwoChoiceDialog(this);
        tipDialog.setTitle("提示");
        tipDialog.message = "请先查看审核记录,再考虑要不要重新填写";

        confirmListener = new TwoChoiceDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                Intent intent = new Intent(ExpertCommandActivity.this, ExpertRecordActivity.class);
                startActivity(intent);

            }
        };
        tipDialog.yesText = "查看记录";
        tipDialog.confirmListener = confirmListener;

        cancelListener = new TwoChoiceDialog.CancelListener() {
            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }
        };
        tipDialog.noText = "继续填写";
        tipDialog.cancelListener = cancelListener;
        tipDialog.show();
        // Marks "isInfoCommitLastTime" true each time the dialog is shown. Every confirmed edit in
        // the text popups sets it back to false; the gender and date pickers leave it alone.
        SharedPreferencesUtil.putPreference(this, "isInfoCommitLastTime", true);
    }

    /**
     * 专家信息填写页的点击事件
     */
    private final class ActionListener implements ExpertDetailViewModel.ExpertDetailListener {

        /**
         * Goes through the normal back handling, so the close button behaves the same as the
         * system back key.
         */
        @Override
        public void onCloseClick() {
            // 关闭
            ExpertCommandActivity.this.onBackPressed();
        }

        /**
         * Opens the same ExpertRecordActivity as the tip dialog's confirm button, with no extras.
         */
        @Override
        public void onRecordClick() {
            // 审核记录
            Intent intent = new Intent(ExpertCommandActivity.this, ExpertRecordActivity.class);
            startActivity(intent);
        }

        @Override
        public void onHeadIconClick() {
            // 头像
            PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(ExpertCommandActivity.this, new PhotoSelectDialog.OnPhotoSelectListener() {
                @Override
                public void onSelect(int position) {

                    // Both choices start PhotoCaptureActivity with request code 8737, the code
                    // onActivityResult matches to receive the picture. Position 0 takes a new
                    // photo, position 1 picks from the image library, and any other position does
                    // nothing.
                    switch (position) {
                        // 拍照
                        case 0:
                            PhotoCaptureActivity.start(ExpertCommandActivity.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_TAKE_PHOTO, 8737);
                            break;
                        // 图片库
                        case 1:
                            PhotoCaptureActivity.start(ExpertCommandActivity.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_PICTURE_CAPTURE, 8737);
                            break;
                        default:
                            break;
                    }
                }
            });
            photoSelectDialog.showDialog();

        }

        /**
         * Edits the TextView held in binding.dateView through an EditPopupWindow. When the view
         * still shows the name hint, the popup opens with "" instead of the hint text; any other
         * current text is passed in to be edited.
         */
        @Override
        public void onNameClick() {
            // 姓名
            final TextView view = binding.dateView;
            String hintStr = "";
            String oldStr = view.getText().toString();
            if (TextUtils.equals(oldStr, getString(R.string.expert_apply_name_hint))) {
                oldStr = hintStr;
            }
            new EditPopupWindow(ExpertCommandActivity.this, 281, oldStr, getString(R.string.expert_apply_name_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String content) {
                    // Blank input is ignored: null, "" or whitespace such as "   " (trimmed to "")
                    // leaves the view, the form and the preferences unchanged.
                    if (content != null && !"".equals(content.trim())) {
                        view.setText(content);
                        // Which view-model field gets written depends only on the edited view's
                        // id, not on which handler opened the popup. An id matching one of the
                        // listed R.id values updates that field; an id matching none changes only
                        // the visible text. Every handler below uses this same chain.
                        int id = view.getId();
                        if (id == R.id.name) {
                            applyForm.name.set(view.getText().toString());
                        } else if (id == R.id.gender) {
                            // For the gender id the text is also mapped back to a code: "男" to
                            // "male" and "女" to "female". Other text leaves gender unchanged.
                            applyForm.genderText.set(view.getText().toString());
                            switch (view.getText().toString()) {
                                case "男":
                                    applyForm.gender.set("male");
                                    break;
                                case "女":
                                    applyForm.gender.set("female");
                                    break;
                                default:
                                    break;
                            }
                        } else if (id == R.id.nation) {
                            applyForm.nation.set(view.getText().toString());
                        } else if (id == R.id.id_number) {
                            applyForm.idCard.set(view.getText().toString());

                        } else if (id == R.id.birthday) {
                            applyForm.birthday.set(view.getText().toString());
                        } else if (id == R.id.birthday_place) {
                            applyForm.birthPlace.set(view.getText().toString());
                        } else if (id == R.id.address) {
                            applyForm.homePlace.set(view.getText().toString());
                        } else if (id == R.id.phone) {
                            applyForm.phone.set(view.getText().toString());
                        } else if (id == R.id.email) {
                            applyForm.email.set(view.getText().toString());
                        }
                        // After a confirmed edit, "isInfoCommitLastTime" becomes false and the
                        // entered text is cached under a key made of the view id's decimal digits
                        // ("" + id).
                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "isInfoCommitLastTime", false);
                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "" + view.getId(), content);
                    }

                }
            }).show();
        }

        /**
         * Shows a GenderPopup at the bottom centre of the window holding R.id.layout_main. The
         * male and female options write "男" or "女" into binding.typeView, pass it through the same
         * id chain and dismiss the popup; the cancel option only dismisses it. Unlike the text
         * popups, nothing is written to the preferences.
         */
        @Override
        public void onGenderClick() {
            // 性别
            final TextView view = binding.typeView;
            // The click listener dismisses the popup through the genderPopup field, which is
            // assigned here before the popup is shown and can be clicked.
            genderPopup = new GenderPopup(ExpertCommandActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the male, female and cancel ids are handled. A click on any other view
                    // inside the popup does nothing and leaves the popup open.
                    if (v.getId() == R.id.tv_sex_male) {
                        view.setText("男");
                        int id = view.getId();
                        if (id == R.id.name) {
                            applyForm.name.set(view.getText().toString());
                        } else if (id == R.id.gender) {
                            applyForm.genderText.set(view.getText().toString());
                            switch (view.getText().toString()) {
                                case "男":
                                    applyForm.gender.set("male");
                                    break;
                                case "女":
                                    applyForm.gender.set("female");
                                    break;
                                default:
                                    break;
                            }
                        } else if (id == R.id.nation) {
                            applyForm.nation.set(view.getText().toString());
                        } else if (id == R.id.id_number) {
                            applyForm.idCard.set(view.getText().toString());

                        } else if (id == R.id.birthday) {
                            applyForm.birthday.set(view.getText().toString());
                        } else if (id == R.id.birthday_place) {
                            applyForm.birthPlace.set(view.getText().toString());
                        } else if (id == R.id.address) {
                            applyForm.homePlace.set(view.getText().toString());
                        } else if (id == R.id.phone) {
                            applyForm.phone.set(view.getText().toString());
                        } else if (id == R.id.email) {
                            applyForm.email.set(view.getText().toString());
                        }



                        genderPopup.dismiss();
                    } else if (v.getId() == R.id.tv_sex_female) {
                        view.setText("女");
                        int id = view.getId();
                        if (id == R.id.name) {
                            applyForm.name.set(view.getText().toString());
                        } else if (id == R.id.gender) {
                            applyForm.genderText.set(view.getText().toString());
                            switch (view.getText().toString()) {
                                case "男":
                                    applyForm.gender.set("male");
                                    break;
                                case "女":
                                    applyForm.gender.set("female");
                                    break;
                                default:
                                    break;
                            }
                        } else if (id == R.id.nation) {
                            applyForm.nation.set(view.getText().toString());
                        } else if (id == R.id.id_number) {
                            applyForm.idCard.set(view.getText().toString());

                        } else if (id == R.id.birthday) {
                            applyForm.birthday.set(view.getText().toString());
                        } else if (id == R.id.birthday_place) {
                            applyForm.birthPlace.set(view.getText().toString());
                        } else if (id == R.id.address) {
                            applyForm.homePlace.set(view.getText().toString());
                        } else if (id == R.id.phone) {
                            applyForm.phone.set(view.getText().toString());
                        } else if (id == R.id.email) {
                            applyForm.email.set(view.getText().toString());
                        }

                        genderPopup.dismiss();
                    } else if (v.getId() == R.id.tv_sex_cancle) {
                        genderPopup.dismiss();
                    }
                }
            });
            genderPopup.showAtLocation((View) findViewById(R.id.layout_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * Same flow as onNameClick, applied to binding.timeView with the nation hint. The popup
         * opens empty when the view shows the hint, blank input is ignored, and confirmed text is
         * routed by the view's id and cached under that id.
         */
        @Override
        public void onNationClick() {
            // 民族
            final TextView view = binding.timeView;
            String hintStr = "";
            String oldStr = view.getText().toString();
            if (TextUtils.equals(oldStr, getString(R.string.expert_apply_nation_hint))) {
                oldStr = hintStr;
            }
            new EditPopupWindow(ExpertCommandActivity.this, 281, oldStr, getString(R.string.expert_apply_nation_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String content) {
                    if (content != null && !"".equals(content.trim())) {
                        view.setText(content);
                        int id = view.getId();
                        if (id == R.id.name) {
                            applyForm.name.set(view.getText().toString());
                        } else if (id == R.id.gender) {
                            applyForm.genderText.set(view.getText().toString());
                            switch (view.getText().toString()) {
                                case "男":
                                    applyForm.gender.set("male");
                                    break;
                                case "女":
                                    applyForm.gender.set("female");
                                    break;
                                default:
                                    break;
                            }
                        } else if (id == R.id.nation) {
                            applyForm.nation.set(view.getText().toString());
                        } else if (id == R.id.id_number) {
                            applyForm.idCard.set(view.getText().toString());

                        } else if (id == R.id.birthday) {
                            applyForm.birthday.set(view.getText().toString());
                        } else if (id == R.id.birthday_place) {
                            applyForm.birthPlace.set(view.getText().toString());
                        } else if (id == R.id.address) {
                            applyForm.homePlace.set(view.getText().toString());
                        } else if (id == R.id.phone) {
                            applyForm.phone.set(view.getText().toString());
                        } else if (id == R.id.email) {
                            applyForm.email.set(view.getText().toString());
                        }

                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "isInfoCommitLastTime", false);
                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "" + view.getId(), content);
                    }

                }
            }).show();

        }

        /**
         * Same edit-popup flow, applied to binding.nameView with the ID-number hint. It is the
         * only text handler that builds its popup with 290.
         */
        @Override
        public void onIdNumberClick() {
            // 身份证号
            final TextView view = binding.nameView;

            String hintStr = "";
            String oldStr = view.getText().toString();
            if (TextUtils.equals(oldStr, getString(R.string.expert_apply_id_number_hint))) {
                oldStr = hintStr;
            }

            new EditPopupWindow(ExpertCommandActivity.this, 290, oldStr, getString(R.string.expert_apply_id_number_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String content) {
                    if (content != null && !"".equals(content.trim())) {
                        view.setText(content);
                        int id = view.getId();
                        if (id == R.id.name) {
                            applyForm.name.set(view.getText().toString());
                        } else if (id == R.id.gender) {
                            applyForm.genderText.set(view.getText().toString());
                            switch (view.getText().toString()) {
                                case "男":
                                    applyForm.gender.set("male");
                                    break;
                                case "女":
                                    applyForm.gender.set("female");
                                    break;
                                default:
                                    break;
                            }
                        } else if (id == R.id.nation) {
                            applyForm.nation.set(view.getText().toString());
                        } else if (id == R.id.id_number) {
                            applyForm.idCard.set(view.getText().toString());

                        } else if (id == R.id.birthday) {
                            applyForm.birthday.set(view.getText().toString());
                        } else if (id == R.id.birthday_place) {
                            applyForm.birthPlace.set(view.getText().toString());
                        } else if (id == R.id.address) {
                            applyForm.homePlace.set(view.getText().toString());
                        } else if (id == R.id.phone) {
                            applyForm.phone.set(view.getText().toString());
                        } else if (id == R.id.email) {
                            applyForm.email.set(view.getText().toString());
                        }

                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "isInfoCommitLastTime", false);
                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "" + view.getId(), content);
                    }

                }
            }).show();
        }

        /**
         * Opens a DatePickerDialog preset to today and writes the picked date into
         * binding.codeView as year-month-day with no zero padding. DatePicker months start at 0,
         * so picking 7 March 1980 gives monthOfYear 2, and the +1 turns it into "1980-3-7".
         */
        @Override
        public void onBirthdayClick() {
            // 日期选择
            final TextView view = binding.codeView;
            // A new buffer is created on each click, so a newly opened dialog starts from an empty
            // string.
            final StringBuffer stringBuffer = new StringBuffer();

            Calendar c = Calendar.getInstance();
            int cyear = c.get(Calendar.YEAR);
            int cmonth = c.get(Calendar.MONTH);
            int cdate = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    stringBuffer.append(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    view.setText(stringBuffer.toString());
                    // Routed by the view's id like the popups. Unlike the text popups, the date
                    // picker writes nothing to the preferences.
                    int id = view.getId();
                    if (id == R.id.name) {
                        applyForm.name.set(view.getText().toString());
                    } else if (id == R.id.gender) {
                        applyForm.genderText.set(view.getText().toString());
                        switch (view.getText().toString()){
                            case "男":
                                applyForm.gender.set("male");
                                break ;
                            case "女":
                                applyForm.gender.set("female");
                                break;
                            default:
                                break;
                        }
                    } else if (id == R.id.nation) {
                        applyForm.nation.set(view.getText().toString());
                    } else if (id == R.id.id_number) {
                        applyForm.idCard.set(view.getText().toString());

                    } else if (id == R.id.birthday) {
                        applyForm.birthday.set(view.getText().toString());
                    } else if (id == R.id.birthday_place) {
                        applyForm.birthPlace.set(view.getText().toString());
                    } else if (id == R.id.address) {
                        applyForm.homePlace.set(view.getText().toString());
                    } else if (id == R.id.phone) {
                        applyForm.phone.set(view.getText().toString());
                    } else if (id == R.id.email){
                        applyForm.email.set(view.getText().toString());
                    }
                }
            };

            DatePickerDialog dialog = new DatePickerDialog(ExpertCommandActivity.this, d, cyear, cmonth, cdate) {
                @Override
                final protected void onStop() {
                    // 不调用父类实现
                }
            };
            dialog.show();
        }

        /**
         * Opens the city picker route for a result with request code 64, passing an empty intent.
         * The chosen province and city come back in onActivityResult, which sets birthPlace; this
         * handler writes nothing itself.
         */
        @Override
        public void onBirthPlaceClick() {
            // 籍贯
            Intent intent = new Intent();
            RouterHolder.Router.getInstance().openForResult(ExpertCommandActivity.this, AppRouteUris.USER_HOSPITAL_CITY, 64, intent);

        }

        /**
         * Same edit-popup flow, applied to binding.titleView with the address hint, including the
         * hint-to-empty prefill rule and the preference writes on confirm.
         */
        @Override
        public void onAddressClick() {
            // 居住地址
            final TextView view = binding.titleView;
            String hintStr = "";
            String oldStr = view.getText().toString();
            if (TextUtils.equals(oldStr, getString(R.string.expert_apply_address_hint))) {
                oldStr = hintStr;
            }
            new EditPopupWindow(ExpertCommandActivity.this, 281, oldStr, getString(R.string.expert_apply_address_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String content) {
                    if (content != null && !"".equals(content.trim())) {
                        view.setText(content);
                        int id = view.getId();
                        if (id == R.id.name) {
                            applyForm.name.set(view.getText().toString());
                        } else if (id == R.id.gender) {
                            applyForm.genderText.set(view.getText().toString());
                            switch (view.getText().toString()){
                                case "男":
                                    applyForm.gender.set("male");
                                    break ;
                                case "女":
                                    applyForm.gender.set("female");
                                    break;
                                default:
                                    break;
                            }
                        } else if (id == R.id.nation) {
                            applyForm.nation.set(view.getText().toString());
                        } else if (id == R.id.id_number) {
                            applyForm.idCard.set(view.getText().toString());

                        } else if (id == R.id.birthday) {
                            applyForm.birthday.set(view.getText().toString());
                        } else if (id == R.id.birthday_place) {
                            applyForm.birthPlace.set(view.getText().toString());
                        } else if (id == R.id.address) {
                            applyForm.homePlace.set(view.getText().toString());
                        } else if (id == R.id.phone) {
                            applyForm.phone.set(view.getText().toString());
                        } else if (id == R.id.email) {
                            applyForm.email.set(view.getText().toString());
                        }

                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "isInfoCommitLastTime", false);
                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "" + view.getId(), content);
                    }

                }
            }).show();
        }

        /**
         * Same edit-popup flow, applied to binding.contentView with the phone hint; the popup is
         * built with 288.
         */
        @Override
        public void onPhoneClick() {
            // 电话
            final TextView view = binding.contentView;
            String hintStr = "";
            String oldStr = view.getText().toString();
            if (TextUtils.equals(oldStr, getString(R.string.expert_apply_phone_hint))) {
                oldStr = hintStr;
            }
            new EditPopupWindow(ExpertCommandActivity.this, 288, oldStr, getString(R.string.expert_apply_phone_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String content) {
                    if (content != null && !"".equals(content.trim())) {
                        view.setText(content);
                        int id = view.getId();
                        if (id == R.id.name) {
                            applyForm.name.set(view.getText().toString());
                        } else if (id == R.id.gender) {
                            applyForm.genderText.set(view.getText().toString());
                            switch (view.getText().toString()){
                                case "男":
                                    applyForm.gender.set("male");
                                    break ;
                                case "女":
                                    applyForm.gender.set("female");
                                    break;
                                default:
                                    break;
                            }
                        } else if (id == R.id.nation) {
                            applyForm.nation.set(view.getText().toString());
                        } else if (id == R.id.id_number) {
                            applyForm.idCard.set(view.getText().toString());

                        } else if (id == R.id.birthday) {
                            applyForm.birthday.set(view.getText().toString());
                        } else if (id == R.id.birthday_place) {
                            applyForm.birthPlace.set(view.getText().toString());
                        } else if (id == R.id.address) {
                            applyForm.homePlace.set(view.getText().toString());
                        } else if (id == R.id.phone) {
                            applyForm.phone.set(view.getText().toString());
                        } else if (id == R.id.email) {
                            applyForm.email.set(view.getText().toString());
                        }

                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "isInfoCommitLastTime", false);
                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "" + view.getId(), content);
                    }

                }
            }).show();
        }

        /**
         * Same edit-popup flow, applied to binding.stateView with the email hint; the popup is
         * built with 289.
         */
        @Override
        public void onEmailClick() {
            // 邮箱
            final TextView view = binding.stateView;
            String hintStr = "";
            String oldStr = view.getText().toString();
            if (TextUtils.equals(oldStr, getString(R.string.expert_apply_email_hint))) {
                oldStr = hintStr;
            }
            new EditPopupWindow(ExpertCommandActivity.this, 289, oldStr, getString(R.string.expert_apply_email_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String content) {
                    if (content != null && !"".equals(content.trim())) {
                        view.setText(content);
                        int id = view.getId();
                        if (id == R.id.name) {
                            applyForm.name.set(view.getText().toString());
                        } else if (id == R.id.gender) {
                            applyForm.genderText.set(view.getText().toString());
                            switch (view.getText().toString()){
                                case "男":
                                    applyForm.gender.set("male");
                                    break ;
                                case "女":
                                    applyForm.gender.set("female");
                                    break;
                                default:
                                    break;
                            }
                        } else if (id == R.id.nation) {
                            applyForm.nation.set(view.getText().toString());
                        } else if (id == R.id.id_number) {
                            applyForm.idCard.set(view.getText().toString());

                        } else if (id == R.id.birthday) {
                            applyForm.birthday.set(view.getText().toString());
                        } else if (id == R.id.birthday_place) {
                            applyForm.birthPlace.set(view.getText().toString());
                        } else if (id == R.id.address) {
                            applyForm.homePlace.set(view.getText().toString());
                        } else if (id == R.id.phone) {
                            applyForm.phone.set(view.getText().toString());
                        } else if (id == R.id.email) {
                            applyForm.email.set(view.getText().toString());
                        }

                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "isInfoCommitLastTime", false);
                        SharedPreferencesUtil.putPreference(ExpertCommandActivity.this, "" + view.getId(), content);
                    }

                }
            }).show();
        }

        /**
         * Checks the fields in a fixed order: avatar id, name, gender text, nation, ID number,
         * birthday, birth place, address, phone, email. The first blank one shows its hint as a
         * toast and ends the check, so one click shows at most one message. For example, with the
         * avatar and name filled but gender empty, only the gender hint appears.
         */
        @Override
        public void onNextClick() {
            // 下一步
            boolean commit = true;
            if (isBlank(applyForm.headImageId.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_head_icon_hint));
            } else if (isBlank(applyForm.name.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_name_hint));
            } else if (isBlank(applyForm.genderText.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_gender_hint));
            } else if (isBlank(applyForm.nation.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_nation_hint));
            } else if (isBlank(applyForm.idCard.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_id_number_hint));
            } else if (isBlank(applyForm.birthday.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_birthday_hint));
            } else if (isBlank(applyForm.birthPlace.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_birth_place_hint));
            } else if (isBlank(applyForm.homePlace.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_address_hint));
            } else if (isBlank(applyForm.phone.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_phone_hint));
            } else if (isBlank(applyForm.email.get())) {
                commit = false;
                ToastUtils.showToast(ExpertCommandActivity.this, getString(R.string.expert_apply_email_hint));
            }

            // Copies every form field into the command held in the command field, writing phone as
            // the login name. The command is cached through ConfigStore.saveExpertCommand before
            // ExpertCommandNextActivity is started.
            if (commit) {
                Intent intent = new Intent(ExpertCommandActivity.this, ExpertCommandNextActivity.class);
                ExpertDetailViewModel item = applyForm;
                ApplyAuthMedicalExpertCommand applyCommand = command;

                if (item != null) {
                    applyCommand.setHeadImageId(item.headImageId.get());
                    applyCommand.setName(item.name.get());
                    applyCommand.setGender(item.gender.get());
                    applyCommand.setNation(item.nation.get());
                    applyCommand.setIdCard(item.idCard.get());
                    applyCommand.setBirthday(item.birthday.get());
                    applyCommand.setBirthPlace(item.birthPlace.get());
                    applyCommand.setHomePlace(item.homePlace.get());
                    applyCommand.setLoginName(item.phone.get());
                    applyCommand.setEmail(item.email.get());
                }
                command = applyCommand;
                // 缓存命令
                ConfigStore.saveExpertCommand(ExpertCommandActivity.this, command);
                // The uploaded image's id is sent as the "headIconId" extra only after a
                // successful upload in this activity. An avatar id that came from a prefilled
                // record is carried only as the command's head image id.
                if (headImageUploaded && headImage != null) {
                    intent.putExtra("headIconId", headImage.getId());
                }
                startActivity(intent);
            }
        }
    }

    /**
     * True for null, "" and whitespace-only text such as "  "; "a" and " a " are not blank.
     */
    private static boolean isBlank(String text) {
        return text == null || "".equals(text.trim());
    }

    /**
     * Created in onGenderClick and read by that popup's own click listener, which uses it to
     * dismiss the popup.
     */
    GenderPopup genderPopup;

    /**
     * Branches on the request codes used when the pickers were started: 8737 for the avatar photo
     * and 64 for the birth place. Any other code reaches the empty default and is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // 图片选取
            case 8737:

                // Only a RESULT_OK result is handled. The picked URI is turned into a file path,
                // and the method returns early when the path is null, empty or names no existing
                // file, leaving the current avatar as it is.
                if (resultCode == RESULT_OK) {
                    final String path = FilePathUtils.getPath(this, data.getData());
                    if (path == null || "".equals(path) || !new File(path).exists()) {
                        return;
                    }
                    final File file = new File(path);
                    if (file.exists()) {
                        new StringBuilder("tem crop==").append(file.getAbsolutePath());

                        // 本地预览
                        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
                        // The local file is previewed at once with memory and disk caching turned
                        // off. The default avatar drawable is shown while loading, for an empty
                        // URI and on failure.
                        optionsBuilder.showImageOnLoading(R.drawable.photo_account_head_default);
                        optionsBuilder.showImageForEmptyUri(R.drawable.photo_account_head_default);
                        optionsBuilder.showImageOnFail(R.drawable.photo_account_head_default);
                        optionsBuilder.cacheInMemory(false);
                        optionsBuilder.cacheOnDisk(false);
                        com.nostra13.universalimageloader.core.DisplayImageOptions imageDisplayOptions = optionsBuilder.build();
                        ImageLoaderManager.getInstance();
                        ImageLoaderManager.displayImage(Uri.fromFile(file).toString(), binding.headIcon, imageDisplayOptions);

                        // Compresses the picked file to within screenHeight by screenHeight. The
                        // compressor's file field, not the original path, is what gets uploaded.
                        ImageFileCompressor fileCompressor = new ImageFileCompressor(new File(file.getAbsolutePath()));
                        fileCompressor.compress(DisplayState.screenHeight, DisplayState.screenHeight);

                        new StringBuilder("path==").append(fileCompressor.file.getAbsolutePath());

                        // A loading indicator is shown before the upload is queued, and both the
                        // success and the failure callback dismiss it.
                        showDefaultLoading();
                        // 上传头像至服务端
                        UploadImageTask uploadImageTask = new UploadImageTask.Builder()
                                .setFile(fileCompressor.file)
                                .setMaxWidth(DisplayState.screenWidth)
                                .setMaxHeight(DisplayState.screenHeight)
                                .setNetResponseListener(new NetResponseListener() {
                                    @Override
                                    public void onSuccess(JSONResultO res) {
                                        dismissLoading();
                                        // The server's Image becomes headImage and its id fills
                                        // applyForm.headImageId, which lets the avatar check in
                                        // onNextClick pass. headImageUploaded then lets the id
                                        // travel as an extra.
                                        headImage = res.getObject(Image.class);

                                        ToastUtils.showToast(getApplicationContext(), "头像已上传，请确认提交");
                                        applyForm.headImageId.set(headImage.getId());
                                        headImageUploaded = true;
                                    }

                                    @Override
                                    public void onFailed(JSONResultO res) {
                                        dismissLoading();
                                        ToastUtils.showToast(ExpertCommandActivity.this, res.getMessage());
                                        // 上传失败，恢复原头像
                                        headImageUploaded = false;
                                        showHeadImage(user);
                                    }
                                }).build();
                        // The task is handed to the UploadImageManager singleton; the listener
                        // above receives its result.
                        UploadImageManager.getInstance().addUploadImageTask(uploadImageTask);

                    } else {
                        showHeadImage(user);
                    }

                }
                break;
            // 城市选取
            case 64:
                // The city result is read whenever data is non-null, whatever the resultCode. The
                // three extras are JSON strings parsed into the province, city and area fields.
                if (data != null) {
                    String provinceS = data.getStringExtra("PROVINCE_KEY");
                    String cityS = data.getStringExtra("city_data");
                    String areaS = data.getStringExtra("area_data");
                    province = JsonUtils.fromJson(provinceS, Province.class);
                    city = JsonUtils.fromJson(cityS, City.class);
                    area = JsonUtils.fromJson(areaS, Area.class);

                    // birthPlace is set to the province name, a hyphen and the city name, so
                    // province "Guangdong" and city "Shenzhen" give "Guangdong-Shenzhen". The
                    // parsed area is kept in its field but not included in this text.
                    applyForm.birthPlace.set(province.getName() + "-" + city.getName());
                }
                break;
            default:

        }
    }

    /**
     * Picks the avatar in this order. First comes the "default" spec URL of the user's base-info
     * head image, if every link in that chain is non-null and the URL is non-empty. Next comes the
     * male or female drawable when the base-info gender is "male" or "female", while a non-null
     * gender with any other value leaves the icon unchanged. With no user, no base info or a null
     * gender, the default drawable is set.
     */
    private void showHeadImage(User user) {
        if (user != null && user.getBaseInfo() != null && user.getBaseInfo().getHeadImage() != null && user.getBaseInfo().getHeadImage().getSpecImageMap() != null && !TextUtils.isEmpty(user.getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
            String headUrl = user.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
            ImageLoaderManager.getInstance();
            ImageLoaderManager.displayImage(headUrl, binding.headIcon);

        } else if (user != null && user.getBaseInfo() != null && (user.getBaseInfo().getGender()) != null) {
            if (TextUtils.equals(user.getBaseInfo().getGender(), "male")) {
                binding.headIcon.setImageResource(R.drawable.photo_account_head_male);
            } else if (TextUtils.equals(user.getBaseInfo().getGender(), "female")) {
                binding.headIcon.setImageResource(R.drawable.photo_account_head_female);
            }
        } else {
            binding.headIcon.setImageResource(R.drawable.photo_account_head_default);
        }
    }
}
