/*
 * Bindable text fields for an expert's avatar row, all starting empty, and a static helper that
 * picks the image address for an expert. The helper falls back to bundled head images by gender.
 */
package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.calvera.certificate.R;
import com.calvera.expert.model.entity.MedicalExpert;

public final class ExpertAvatarViewModel extends BaseObservable {

    public ObservableField<String> avatar = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> type = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> status = new ObservableField<>("");
    public ObservableField<String> avatarF = new ObservableField<>("");


    /**
     * Convert an expert to avatar Url.
     */
    public static String resolveAvatarUrl(MedicalExpert expert) {
        String avatarUrl;
        try {
            // Any failure along this chain, such as a null user or a missing head image, yields
            // null and moves on to the fallbacks.
            avatarUrl = expert.getUser().getBaseInfo().getHeadImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            avatarUrl = null;
        }
        try {
            // use default icon.
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarUrl = "drawable://" + R.drawable.photo_account_head_default;

                if (TextUtils.equals(expert.getUser().getBaseInfo().getGender(), "male")) {
                    // 男
                    avatarUrl = "drawable://" + R.drawable.photo_account_head_male;
                } else if (TextUtils.equals(expert.getUser().getBaseInfo().getGender(), "female")) {
                    // 女
                    avatarUrl = "drawable://" + R.drawable.photo_account_head_female;
                }
            }
        } catch (Exception e) {
            // Reached when reading the gender throws, as for an expert with no user: the first try
            // gives null, and the default image is returned.
            avatarUrl = "drawable://" + R.drawable.photo_account_head_default;
        }
        return avatarUrl;
    }


    public interface AvatarClickListener {
        void onAvatarClick(ExpertAvatarViewModel itemViewModel);
    }
}
