/*
 * Binds a list of skill positions into RecyclerView rows that each show a name and a title image.
 * It is built with a context, which onCreateViewHolder uses to inflate the shared row layout.
 * onBindViewHolder then fills that row from the item the base adapter holds at the given position.
 */
package com.calvera.knowledge.skill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.SkillPosition;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.knowledge.R;

/**
 * 技能适配器
 */

public class SkillRvAdapter extends IAdapter  {

    /**
     * The context is set once in the constructor and, in this class, is used only to inflate rows.
     */
    private Context context;

    public SkillRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.knowledge_item_skill_list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;
        ImageView imgTitle = viewHolder.findView(R.id.img_knowledge_skill_title);
        TextView tvTitle = viewHolder.findView(R.id.tv_knowledge_skill_title);

        // The cast needs every item in the base adapter to be a SkillPosition; any other type
        // throws ClassCastException here.
        SkillPosition skillPosition = (SkillPosition) getItem(position);

        tvTitle.setText(skillPosition.getName());

        // If reading the image map throws for any reason, such as a null map, url stays null and
        // the image loader is still called with that null value.
        String url = null;
        try {
            url = skillPosition.getTitleSpecImageMap().get("default");
        } catch (Exception ignored) {
        }
        ImageLoaderManager.getInstance().displayImage(url,imgTitle);
    }


}
