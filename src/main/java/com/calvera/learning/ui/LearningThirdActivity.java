/*
 * Shows a continuing-education detail screen by hosting a LearningThirdDetailFragment that
 * receives the course id from the launching intent. The id is read from the "learning_id" extra
 * once and cached. onCreate shows a toast and finishes the screen when the id is null or empty.
 */
package com.calvera.learning.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.learning.ui.fragment.LearningThirdDetailFragment;

public class LearningThirdActivity extends BaseFragmentActivity {

    /**
     * 展示的详情fragment
     */
    private LearningThirdDetailFragment detailFragment;

    /**
     * 从启动 intent 中读取并缓存课程 id
     */
    private String getLearningId() {
        // The extra is fetched only while the cached field is still null, so onCreate and
        // createFragment see the same value whichever of them calls first.
        if(this.learningId==null) {
            learningId = this.getIntent().getStringExtra("learning_id");
        }
        return learningId;
    }
    private String learningId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("继续教育详情");
        this.showBackIcon();

        // finish() is requested here, but the method does not return early.
        if (TextUtils.isEmpty(this.getLearningId())) {
            ToastUtils.showToast(this, "未获取到id");
            this.finish();
        }
    }

    @Override
    public final Fragment createFragment() {
        // The fragment is built once and then reused, with the id passed through its arguments
        // under the same "learning_id" key.
        if (detailFragment == null) {
            detailFragment = new LearningThirdDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("learning_id", this.getLearningId());
            detailFragment.setArguments(bundle);
        }
        return this.detailFragment;
    }


}
