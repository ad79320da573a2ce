/*
 * Shows a placeholder image screen titled 专家讲堂 with a back button, choosing the picture from the
 * "imageFlage" intent extra.
 */
package com.calvera.school.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.school.R;

public class LectureRoomNOActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_room_no);
        ImageView imageFile = (ImageView) findViewById(R.id.imageFile);
        String imageFlage = getIntent().getStringExtra("imageFlage");
        // "1" and "2" each select one of two drawables. A missing, empty or other value leaves the
        // layout's own image in place.
        if(!TextUtils.isEmpty(imageFlage)) {
            if ("1".equals(imageFlage)) {
                imageFile.setImageResource(R.drawable.pic_zanwuneirong);
            } else if ("2".equals(imageFlage)) {
                imageFile.setImageResource(R.drawable.pic_zanwuzhuanti);
            }
        }
        setTitleText("专家讲堂");
        showBackIcon();
    }

    @Override
    protected final boolean isHomeButtonEnabled(){
        return true;
    }
}
