/*
 * Supplies the exam-list settings that BaseDataPageViewFragment asks for: the query URL, a query
 * built from the skill id in the arguments, parsing of each page into OfflineExam items, the
 * adapter and the tap action. onAttach reads skill_id so buildQuery can use it, and tapping an
 * exam opens its detail screen with the exam id.
 */
package com.calvera.exam.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.exam.activity.ExamJoinDetailActivity;
import com.calvera.exam.adapter.ExamJoinRvAdapter;
import com.calvera.exam.ExamApi;
import com.calvera.exam.model.entity.OfflineExam;
import com.calvera.exam.model.qo.OfflineExamQO;

import java.util.List;

/**
 * 线下考试报名 - 考试列表页面
 */
public class ExamJoinListFragment extends BaseDataPageViewFragment {

    /**
     * Null or empty means no skill filter is set on the query.
     */
    private String skillId;

    @Override
    protected final void onItemClick(int viewType, Object item) {
        OfflineExam offlineExam = (OfflineExam) item;
        // A null item is ignored, so no screen opens.
        if (null != offlineExam) {
            Intent intent = new Intent(getContext(), ExamJoinDetailActivity.class);
            intent.putExtra("offlineExamId", offlineExam.getId());
            startActivity(intent);
        }
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // The adapter is built once and the same instance is returned on later calls.
        if (null == adapter) {
            adapter = new ExamJoinRvAdapter(getContext());
        }
        return (IAdapter) adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (null != bundle) {
            skillId = bundle.getString("skill_id");
        }
    }

    @Override
    protected final String getUrl() {
        return ExamApi.queryPath;
    }

    @Override
    protected final BaseQO buildQuery(String keyword) {
        OfflineExamQO qo = new OfflineExamQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        if (!TextUtils.isEmpty(skillId)) {
            qo.setSkillPositionId(skillId);
        }
        return qo;
    }

    @Override
    protected final List<OfflineExam> parsePage(PaginationO pagination) {
        return pagination.getList(OfflineExam.class);
    }
}
