/*
 * Pages through knowledge-base lessons, optionally limited to one repository whose id arrives in
 * the fragment arguments. The parent paging fragment calls getUrl and buildQuery to request a
 * page, then parsePage to turn the response into KBLesson items. A tapped item is passed to the
 * detail activity as JSON.
 */
package com.calvera.knowledge.recovery.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.recovery.RecoveryDetailActivity;

import java.util.List;

public abstract class BaseKBLessonListFragment extends BaseDataPageViewFragment {

    private String    repositoryId;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Missing arguments or a missing key are swallowed, which leaves repositoryId null, so
        // buildQuery does not restrict the repository.
        try {
            repositoryId = getArguments().getString("repository_id");
        }catch (Exception e){}
    }

    @Override
    protected final List<KBLesson> parsePage(PaginationO page) {
        return page.getList(KBLesson.class);
    }

    @Override
    protected final String getUrl() {
        return KnowledgeUrls.lessonQueryPath;
    }

    @Override
    protected BaseQO buildQuery(String keyword) {
        KBLessonQO lessonQO = new KBLessonQO();
        lessonQO.setLoginUserId(currentUser.getId());

        KBRepositoryQO kbRepository1QO = new KBRepositoryQO();
        kbRepository1QO.setShow(true);
        kbRepository1QO.setRemove(false);
        lessonQO.setKbRepository1QO(kbRepository1QO);
        // Without an id, the repository filter only requires shown and not removed, so lessons
        // from every such repository are listed.
        if (!TextUtils.isEmpty(repositoryId)) {
            kbRepository1QO.setId(repositoryId);
        }

        lessonQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        lessonQO.setRemove(false);//未删除的
        lessonQO.setSelling(true);//在卖
        lessonQO.setOrderByCreateDate(BaseQO.ORDER_ASC);
        lessonQO.setFetchImages(true);

        // Permission data is requested only for a logged-in user, since it is tied to that user.
        if (isLoggedIn()) {
            lessonQO.setFetchPermission(true);
        }

        // A blank keyword lists all matching lessons; otherwise the lesson title is matched
        // against the keyword.
        if (!TextUtils.isEmpty(keyword)) {
            lessonQO.setTitleLike(true);
            lessonQO.setTitle(keyword);
        }

        return lessonQO;
    }

    @Override
    protected void onItemClick(int position, Object item) {
        openLessonDetail((KBLesson) item);
    }

    protected void openLessonDetail(KBLesson lesson) {
        Intent intent = new Intent(getContext(), RecoveryDetailActivity.class);
        // The detail activity receives the whole lesson serialized as JSON under the LESSON key
        // rather than an id.
        intent.putExtra("LESSON", JsonUtils.toJson(lesson));
        startActivity(intent);
    }
}
