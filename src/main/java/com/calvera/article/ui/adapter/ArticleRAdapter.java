/*
 * Binds Article items from the inherited IAdapter data set to rows inflated from
 * item_list_article. onCreateViewHolder builds an IViewHolder for each row. onBindViewHolder looks
 * up one image view and four text views by id, then fills them from the Article at that position,
 * using placeholder values where a field is null.
 */
package com.calvera.article.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.article.R;
import com.calvera.article.model.entity.Article;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;

import java.util.Map;

/**
 * 资讯RecyclerView适配器
 */
public class ArticleRAdapter extends IAdapter {

    /**
     * 用于创建ViewHolder的上下文
     */
    private Context context;

    /**
     * 构造函数，赋值上下文到context
     *
     * @param context 上下文
     */
    public ArticleRAdapter(Context context) {
        this.context = context;
    }

    /**
     * Every viewType gets the same layout, so the adapter has a single row style.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获取IViewHolder
        return IViewHolder.inflate2(context, parent, R.layout.item_list_article);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 获取IViewHolder，并强制转型
        IViewHolder iholder = (IViewHolder) holder;
        // 通过itemView获取指定组件
        ImageView imageView = iholder.findView(R.id.img_article);
        TextView mTvTitle = iholder.findView(R.id.tv_article_title);
        TextView mTvContent = iholder.findView(R.id.tv_article_content);
        TextView mTvReadCount = iholder.findView(R.id.tv_article_read_count);
        TextView mTvPrasiceCount = iholder.findView(R.id.tv_praise_count);
        //对指定组件进行赋值
        Article article = (Article) getItem(position);
        // The picture comes only from the "default" key of the title image map. A null map, or a
        // null or empty value, sets the image to GONE, so a recycled row does not show a previous
        // article's picture area.
        Map<String, String> speciPicmap = article.getTitleSpecImageMap();
        if (speciPicmap != null) {
            if (!TextUtils.isEmpty(speciPicmap.get("default"))) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImage(speciPicmap.get("default"), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The title is parsed as HTML so markup in it renders as styled text; a null title becomes
        // an empty string.
        mTvTitle.setText(article.getTitle() != null ? Html.fromHtml(article.getTitle()) : "");
        mTvContent.setText(article.getSnippet() != null ? article.getSnippet() : "暂无摘要");
        // A null praise count shows "0"; otherwise the number is shown as text.
        mTvPrasiceCount.setText(article.getPraiseNum() != null ? String.valueOf(article.getPraiseNum()) : "0");
        // The read count follows a fixed label; e.g. readNum 15 shows the label then 15, and null
        // shows the label then "0".
        mTvReadCount.setText("浏览人数：" + (article.getReadNum() != null ? article.getReadNum() : "0"));
    }

}
