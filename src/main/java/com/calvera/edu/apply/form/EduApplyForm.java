/*
 * Holds the apply form's fields as observable values for data binding, with a listener interface
 * for the screen's name, phone, photo and record actions.
 */
package com.calvera.edu.apply.form;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.calvera.edu.R;

/**
 * 申请表单 数据绑定视图
 */

public final class EduApplyForm extends BaseObservable{

    public String id="";
    public ObservableField<String> name = new ObservableField<>();
    /**
     * School starts filled, so it passes the non-blank check on submit unless cleared.
     */
    public ObservableField<String> school = new ObservableField<>("青山护理专科");
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> reason = new ObservableField<>();
    public ObservableField<String> headImageId = new ObservableField<>();
    public ObservableField<String> defaultHeadImage = new ObservableField<>("drawable://" + R.drawable.ic_def_photo_upload);

    public interface ApplyFormListener{
        void onNameClick();
        void onPhoneChecked(EduApplyForm form);
        void onPhotoClick();
        void onRecordClick();
    }
}
