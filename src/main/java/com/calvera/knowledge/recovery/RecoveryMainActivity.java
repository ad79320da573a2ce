/*
 * Opens the recovery knowledge screen. It first asks the server for the level-1 repositories of
 * type "recovery". It then shows the lesson list fragment for the first repository returned and
 * routes every search box event into that fragment. The fragment field stays null until that
 * request succeeds, so searches made earlier only record the keyword. A failed request, an empty
 * list or a blank id shows a toast and closes the screen.
 */
package com.calvera.knowledge.recovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.recovery.fragment.RecoveryLessonListFragment;

public class RecoveryMainActivity extends BaseSearchActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recover_main);
        showBackIcon();
        KBRepositoryQO qo = new KBRepositoryQO();
        qo.setLevel(1);
        qo.setType("recovery");//最高级康复目录
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        // The callback runs after onCreate has returned, so the fragment is added into
        // fl_recovery_main_fragment only once the response arrives.
        PostEngine.requestObject(KnowledgeUrls.repositoryQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                String id = null;
                // A parse error, an empty list or a null first element leaves id null. The empty
                // check below treats that the same as a blank id.
                try {
                    id = jsonResultO.getList(KBRepository.class).get(0).getId();
                } catch (Exception ignore) {
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast(RecoveryMainActivity.this, "未获取到资源信息！");
                    finish();
                } else {
                    // 显示目录
                    lessonListFragment = new RecoveryLessonListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("repository_id", id);
                    lessonListFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_recovery_main_fragment, lessonListFragment).commitAllowingStateLoss();
                }

            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(RecoveryMainActivity.this, jsonResultO.getMessage());
                finish();
            }
        });
    }

    @Override
    protected boolean isSearchInputEnabled() {
        return true;
    }

    RecoveryLessonListFragment lessonListFragment;

    @Override
    protected void onDebouncedKeyword(String newText) {
        // Every text change filters at once, because this screen reports instant search.
        updateKeyword2(newText);
    }

    @Override
    protected void onSearch(String query) {
        updateKeyword(query);
        // This uses the inherited keyword field after super has handled the query, not the raw
        // query argument.
        updateKeyword2(keyword);
    }

    @Override
    protected void onSearchCleared() {
    }

    @Override
    protected void onRightClick() {
        updateKeyword2(keyword);
    }

    /**
     * Stores the keyword for later refreshes and submits, and forwards it only when the fragment
     * exists. A fragment created after a search is not given the earlier keyword here.
     */
    private void updateKeyword2(String newKeyword){
        keyword = newKeyword;
        if(lessonListFragment!=null) {
            lessonListFragment.setKeywords(newKeyword);
        }
    }
}
