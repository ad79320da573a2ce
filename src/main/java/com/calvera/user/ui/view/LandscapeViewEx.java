/*
 * Lays out one page of doctor items in a horizontal row whose weight sum is columnCount, each item
 * taking weight 1 so the items share the width equally. Callers set pageNo, totalNum, totalPage
 * and the doctor list through the setters before setDataChange, which reads them to decide how
 * many items to inflate and which doctors to bind. Clicks report the doctor's index in the full
 * list, not in the page, to the registered DoctorClickListener.
 */
package com.calvera.user.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.user.R;

import java.util.List;

public class LandscapeViewEx extends LinearLayout {

    /**
     * Static and public, so a change affects every instance; it is read only in init, so rows
     * already built keep the weight sum they were given.
     */
    public static int columnCount = 4;
    private List<Doctor> doctors;

    public LandscapeViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LandscapeViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LandscapeViewEx(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Because the weight sum is fixed, a short last page leaves empty space at the end rather
        // than stretching its items.
        setWeightSum(columnCount);
        setPadding(dpToPx(25), dpToPx(10), dpToPx(25), dpToPx(10));
    }

    /**
     * 数据更新
     */
    public void setDataChange(int pageSize) {
        // Zero width with weight 1 lets the weight sum split the row's width evenly; one params
        // object is shared by all items of a call.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        int num = pageSize;
        //如果是末数最后一页,实际数量
        if (totalPage == pageNo + 1 && totalNum % pageSize != 0) {
            num = totalNum % pageSize;
        }
        for (int i = 0; i < num; i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_hospital_doctor, null);
            v.setLayoutParams(lp);
            // Global index: on page 2 with size 4 the items get 8, 9 and so on, so the doctor list
            // must reach at least this index when it is set.
            final int dNum = pageNo * pageSize + i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDoctorClick(dNum);
                    }
                }
            });
            this.addView(v);

            // Views are appended on every call and never removed, so data is bound to the view
            // just added.
            if (doctors != null) {
                //绑定数据
                final View view = v;
                Doctor doctor = doctors.get(dNum);
                if (doctor.getBaseInfo() != null) {
                    ((TextView) view.findViewById(R.id.tvName)).setText(doctor.getBaseInfo().getName());
                }
                ((TextView) view.findViewById(R.id.tvDepartment)).setText(doctor.getMajorTypeName());
                /** 设置头像 */
                RoundImageView ivHead = (RoundImageView) view.findViewById(R.id.ivHead);
                // The "default" entry of the head image's map is used only when it is non-empty,
                // with every link of the getter chain checked for null first.
                if (doctor.getBaseInfo() != null && doctor.getBaseInfo().getHeadImage() != null && doctor.getBaseInfo().getHeadImage().getSpecImageMap() != null &&
                        !TextUtils.isEmpty(doctor.getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
                    String headImageUri = doctor.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
                    ImageLoaderManager.getInstance().displayImage(headImageUri, ivHead);
                } else {
                    // Gender is matched exactly, so a missing gender or any value other than
                    // "female" or "male" gets the default head.
                    if (doctor.getBaseInfo() != null && doctor.getBaseInfo().getGender() != null && doctor.getBaseInfo().getGender().equals("female")) {
                        ivHead.setImageResource(R.drawable.photo_account_head_female);
                    } else if (doctor.getBaseInfo() != null && doctor.getBaseInfo().getGender() != null && doctor.getBaseInfo().getGender().equals("male")) {
                        ivHead.setImageResource(R.drawable.photo_account_head_male);
                    } else {
                        ivHead.setImageResource(R.drawable.photo_account_head_default);
                    }
                }
            }
        }
    }

    /**
     * dp转px
     */
    private int dpToPx(float dpValue) {
        // Rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5 + 0.5, truncated to 38 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 当前页
     */
    private int pageNo = 0;
    /**
     * 总数
     */
    private int totalNum = 0;
    /**
     * 总页数
     */
    private int totalPage = 0;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setDoctorList(List<Doctor> doctors) {
        this.doctors = doctors;
    }

    /**
     * 医生项点击事件
     */
    public interface DoctorClickListener {
        void onDoctorClick(int position);
    }

    /**
     * Null until set, in which case each item's click handler does nothing.
     */
    DoctorClickListener listener;

    public void setOnLandscapeViewListener(DoctorClickListener listener) {
        this.listener = listener;
    }
}
