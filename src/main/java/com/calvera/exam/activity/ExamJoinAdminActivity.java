/*
 * Shows two tabs for one offline exam, a record tab and a personnel tab, each backed by a fragment
 * shown in a single content frame. onCreate reads the exam id from the launching intent, stores
 * the two text colors and the fragment manager, opens tab 0, and wires each tab label's click to
 * selectTab with its index. selectTab creates each fragment the first time it is needed, passing
 * it the exam id, and keeps it in a field so later switches reuse the same instance.
 */
package com.calvera.exam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.fragment.ExamJoinAdminLeftFragment;
import com.calvera.exam.fragment.ExamJoinAdminRightFragment;

public class ExamJoinAdminActivity extends BaseActivity {

    private FrameLayout contentFrame;
    /**
     * 线下考试id
     */
    private String offlineExamId;

    private TextView recordTextView;
    private TextView personnelTextView;
    /**
     * 字体颜色选中
     */
    private int selectedTextColor;
    /**
     * 字体颜色未选中
     */
    private int unselectedTextColor;
    /**
     * 记录fragment
     */
    private ExamJoinAdminLeftFragment leftFragment;
    /**
     * 人员fragment
     */
    private ExamJoinAdminRightFragment rightFragment;

    /**
     * Must be assigned before selectTab runs; onCreate sets it just before the first selectTab(0)
     * call.
     */
    private FragmentManager fragmentManager;

    /**
     * 初始化视图
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_join_admin);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        recordTextView = (TextView) findViewById(R.id.record);
        personnelTextView = (TextView) findViewById(R.id.personnel);
        setupTabs();
        // selectTab reads both colors, so they must be set before the first selectTab(0) below.
        selectedTextColor = ContextCompat.getColor(this, R.color.text_global_title);
        unselectedTextColor = ContextCompat.getColor(this, R.color.text_global_content);
        // getStringExtra gives null when the intent has no such extra, and that null is passed on
        // to both fragments unchanged.
        offlineExamId = getIntent().getStringExtra("offlineExamId");
        fragmentManager = getSupportFragmentManager();
        selectTab(0);
        recordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        personnelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
    }

    /**
     * 两个标签的文字：报名记录、工作人员
     */
    private void setupTabs() {
        recordTextView.setText("报名记录");
        personnelTextView.setText("工作人员");
    }

    /**
     * 选中标识 0 记录 1 人员
     */
    public final void selectTab(int tabIndex) {
        // A new transaction is opened on every call and always committed, so an index other than 0
        // or 1 (for example 2) commits an empty transaction and leaves both labels as they were.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (tabIndex) {
            case 0:
                // Arguments are attached only when the fragment is first created. Later calls
                // replace the frame's current fragment, the other tab's, with this cached
                // instance.
                if (leftFragment == null) {
                    leftFragment = new ExamJoinAdminLeftFragment();
                    Bundle recordBundle = new Bundle();
                    recordBundle.putString("offlineExamId", offlineExamId);
                    leftFragment.setArguments(recordBundle);
                    fragmentTransaction.replace(R.id.content_frame, leftFragment);
                } else {
                    fragmentTransaction.replace(R.id.content_frame, leftFragment);
                }
                // Tab 0 gets the selected color with the left1/right2 backgrounds. Tab 1 swaps
                // these to left2/right1, so only one label looks selected at a time.
                recordTextView.setTextColor(selectedTextColor);
                personnelTextView.setTextColor(unselectedTextColor);
                recordTextView.setBackgroundResource(R.drawable.shape_textview_left1);
                personnelTextView.setBackgroundResource(R.drawable.shape_textview_right2);
                break;
            case 1:
                // Created on first use with the same exam id argument, then reused on every later
                // switch, as for the record tab.
                if (rightFragment == null) {
                    rightFragment = new ExamJoinAdminRightFragment();
                    Bundle personnelBundle = new Bundle();
                    personnelBundle.putString("offlineExamId", offlineExamId);
                    rightFragment.setArguments(personnelBundle);
                    fragmentTransaction.replace(R.id.content_frame, rightFragment);
                } else {
                    fragmentTransaction.replace(R.id.content_frame, rightFragment);
                }
                recordTextView.setTextColor(unselectedTextColor);
                personnelTextView.setTextColor(selectedTextColor);
                recordTextView.setBackgroundResource(R.drawable.shape_textview_left2);
                personnelTextView.setBackgroundResource(R.drawable.shape_textview_right1);
                break;
            default:
                break;
        }
        // commit schedules the change, so the frame shows the new fragment after this call
        // returns.
        fragmentTransaction.commit();
    }
}
