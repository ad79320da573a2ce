/*
 * Lists skill positions page by page on top of a paging base fragment. The overrides give that
 * base class the request path, a paginated query built from a search key, a parser that turns a
 * page into SkillPosition objects, and the adapter that shows them. Tapping an item opens the
 * detail screen with that item's id.
 */
package com.calvera.knowledge.skill.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.SkillPosition;
import com.calvera.baselibrary.model.base.qo.SkillPositionQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.knowledge.skill.SkillDetailActivity;
import com.calvera.knowledge.skill.adapter.SkillRvAdapter;

import java.util.List;

/**
 * 技能片段
 */

public class SkillListFragment extends BaseDataPageViewFragment {


    /**
     * Reuses the adapter field inherited from the base class, so repeated calls return one
     * instance. Only the first call builds a SkillRvAdapter from the current context.
     */
    @NonNull
    @Override
    protected final Object createAdapter() {
        // 复用父类中保存的适配器
        if(adapter != null){
            return (IAdapter<SkillPosition>) adapter;
        }else {
            adapter = new SkillRvAdapter(getContext());
            return (IAdapter<SkillPosition>) adapter;
        }
    }

    @Override
    protected final String getUrl() {
        return "/skillPosition/query";
    }


    /**
     * 构建查询条件
     * @param key 查询关键字
     * @return 查询对象
     */
    @Override
    protected final BaseQO buildQuery(String key) {
        SkillPositionQO skillPositionQO = new SkillPositionQO();
        // Requests the pagination result type, which fits parsePage reading the response as a
        // PaginationO page.
        skillPositionQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);

        // A null or empty key leaves name unset, so results are not narrowed by name. A key such
        // as "java" sets name and turns on like-matching for it.
        if (!TextUtils.isEmpty(key)) {
            skillPositionQO.setName(key);
            skillPositionQO.setNameLike(true);
        }

        return skillPositionQO;
    }


    @Override
    protected final List<SkillPosition> parsePage(PaginationO pageO) {
        return pageO.getList(SkillPosition.class);
    }



    @Override
    protected final void onItemClick(int position, Object bean) {
        SkillPosition skillPosition = (SkillPosition) bean;
        Intent intent = new Intent(getContext(), SkillDetailActivity.class);
        // The id travels under the extra key "skill_id", so the receiving activity has to read
        // that exact key.
        intent.putExtra("skill_id", skillPosition.getId());
        startActivity(intent);
    }




}
