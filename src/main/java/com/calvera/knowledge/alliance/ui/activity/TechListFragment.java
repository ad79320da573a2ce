/*
 * Lists lessons from the alliance repository page by page and opens a detail screen when one is
 * tapped. The base list fragment calls buildQuery with the search key to fetch rows, createAdapter
 * to get the TechListAdapter that renders them, and onItemClick with the tapped row. onItemClick
 * casts that row to KBLesson and hands it to openLessonDetail.
 */
package com.calvera.knowledge.alliance.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.knowledge.alliance.ui.adapter.TechListAdapter;
import com.calvera.knowledge.recovery.fragment.BaseKBLessonListFragment;

/**
 * 联盟 技术列表
 */
public class TechListFragment extends BaseKBLessonListFragment {

    @Override
    protected final void onItemClick(int position, Object data) {
        openLessonDetail((KBLesson) data);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // The adapter is created on the first call and reused, so later calls return the same
        // instance built with the first context.
        if (adapter == null) {
            adapter = new TechListAdapter(getContext());
        }
        return (IAdapter) adapter;
    }

    @Override
    protected final void openLessonDetail(KBLesson kbLesson) {
        Intent intent = new Intent(getContext(), TechDetailActivity.class);
        // Only the lesson id is put under the "TECH" key, not the lesson object.
        intent.putExtra("TECH", kbLesson.getId());
        startActivity(intent);
    }

    @Override
    protected final BaseQO buildQuery(String key) {
        //构建查询对象
        KBLessonQO qo = new KBLessonQO();
        qo.setLoginUserId(currentUser.getId());
        //所属仓库
        KBRepositoryQO repositoryQO = new KBRepositoryQO();
        // Limits results to lessons whose first repository is shown, not removed and of type
        // "alliance".
        repositoryQO.setShow(true);
        repositoryQO.setRemove(false);
        repositoryQO.setType("alliance");
        qo.setKbRepository1QO(repositoryQO);

        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);

        qo.setRemove(false);
        qo.setSelling(true);
        // 按创建时间升序
        qo.setOrderByCreateDate(BaseQO.ORDER_ASC);
        //图片信息
        qo.setFetchImages(true);

        // Permission data is requested only for a logged-in user.
        if (isLoggedIn()) {
            qo.setFetchPermission(true);
        }

        // A null or empty key leaves the title filter off, so every matching lesson is listed;
        // otherwise titles are matched with a like-search on the key.
        if (!TextUtils.isEmpty(key)) {
            qo.setTitleLike(true);
            qo.setTitle(key);
        }

        return qo;
    }

}
