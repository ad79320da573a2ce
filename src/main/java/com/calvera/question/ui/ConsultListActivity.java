/*
 * Hosts a QuestionsFragment listing free consultations; an optional search keyword from the
 * intent's key extra becomes the fragment's keywords argument and appears in the title.
 */
package com.calvera.question.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.question.ui.fragment.QuestionsFragment;

public class ConsultListActivity extends BaseFragmentActivity {

    private QuestionsFragment fragment;

    @Override
    public final Fragment createFragment() {
        // Built once and reused on later calls; without a keyword the fragment gets an empty
        // bundle.
        if (fragment == null) {
            Bundle bundle = new Bundle();
            String keyWord = getIntent().getStringExtra("key");
            if(!TextUtils.isEmpty(keyWord)) {
                bundle.putString("keywords", keyWord);
            }
            fragment = new QuestionsFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索免费咨询");
        showBackIcon();
        final String keyWord = getIntent().getStringExtra("key");
        // With a keyword the default title is replaced by one quoting it.
        if(!TextUtils.isEmpty(keyWord)){
            setTitle("搜索\""+keyWord+"\"");
        }
    }
}
