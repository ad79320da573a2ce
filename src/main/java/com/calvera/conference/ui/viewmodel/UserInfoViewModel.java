package com.calvera.conference.ui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.calvera.conference.R;

public final class UserInfoViewModel extends BaseObservable {

    // 姓名
    public ObservableField<String> name = new ObservableField<>();
    /**
     * Avatar shown and edit hidden by default.
     */
    public ObservableBoolean showAvatar = new ObservableBoolean(true);
    public ObservableBoolean showEdit = new ObservableBoolean();
    // 头像图片链接
    public ObservableField<String> avatarUrl = new ObservableField<>("drawable://" + R.drawable.photo_account_head_rect_default);

    // 手机号
    public ObservableField<String> phone = new ObservableField<>();
    // 邮箱
    public ObservableField<String> email = new ObservableField<>();
    // 更多
    public ObservableField<String> company = new ObservableField<>();
    public ObservableField<String> position = new ObservableField<>();

    /**
     * listener
     */
    public interface UserInfoListener {

        void onUserInfo(UserInfoViewModel employee);
    }
}
