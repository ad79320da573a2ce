/*
 * Renders a flat list of articles grouped under chapter headers. Each row contains a chapter
 * header and the article's title, read count and image. The header shows only when the article's
 * chapter id differs from the id of the item just before it. One header per chapter therefore
 * needs the items to arrive with each chapter's articles next to each other. The image URL comes
 * from the "default" spec entry and goes to ImageLoaderManager.
 */
package com.calvera.periodical.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.periodical.R;
import com.calvera.periodical.model.entity.IssueChapter;
import com.calvera.periodical.model.entity.PeriodicalArticle;

/**
 * @Description 期刊文章列表信息适配器
 */
public final class PeriodicalArticleAdapter extends BaseListAdapter<PeriodicalArticle> {
    /**
     * 上下文
     */
    private Context adapterContext;
    private User user;

    public PeriodicalArticleAdapter(User user, Context mContext) {
        super(mContext);
        this.adapterContext = mContext;
        this.user = user;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        String url;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chapter, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);
        viewHolder.findView(R.id.ll_article);
        LinearLayout chapterLayout = (LinearLayout) viewHolder.findView(R.id.ll_chapter);
        TextView chapterTitle = (TextView) viewHolder.findView(R.id.tv_title_chapter);
        ImageView articleImage = (ImageView) viewHolder.findView(R.id.iv_article);
        TextView articleTitle = (TextView) viewHolder.findView(R.id.tv_title_article);
        TextView viewCount = (TextView) viewHolder.findView(R.id.tv_view_count);

        PeriodicalArticle periodicalArticle = items.get(position);
        // An article without a chapter leaves both chapterId and chapterTitleStr null.
        IssueChapter issueChapter = periodicalArticle.getChapter();
        String chapterId = null;
        String chapterTitleStr = null;
        if (issueChapter != null) {
            chapterTitleStr = issueChapter.getTitle();
            chapterId = issueChapter.getId();
        }

        // The first row always shows its header, because there is no earlier item to compare with.
        if (position != 0) {
            String lastChapterId = null;
            try {
                // If the previous item or its chapter is null, lastChapterId stays null and the
                // header is shown.
                lastChapterId = items.get(position - 1).getChapter().getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With chapter ids c1, c1, c2, headers show on rows 0 and 2 and are hidden on row 1.
            // Both branches set the visibility because a recycled row may still carry the other
            // state. A null chapterId always shows the header.
            if (chapterId != null && TextUtils.equals(chapterId, lastChapterId)) {
                chapterLayout.setVisibility(View.GONE);
            } else {
                chapterLayout.setVisibility(View.VISIBLE);
                chapterTitle.setText(chapterTitleStr);
            }
        } else {
            chapterLayout.setVisibility(View.VISIBLE);
            chapterTitle.setText(chapterTitleStr);
        }

        // This check comes after items.get(position).getChapter(), so a null item has already thrown
        // before reaching here.
        if (periodicalArticle == null)
            return convertView;

        String articleTitleStr = periodicalArticle.getTitle();
        articleTitle.setText(TextUtils.isEmpty(articleTitleStr) ? "暂无" : articleTitleStr);
        // The read count is shown through String.valueOf, with no placeholder substitution.
        viewCount.setText(String.valueOf(periodicalArticle.getReadNum()));

        ImageLoaderManager.getInstance();
        try {
            // A null in the image chain, or a missing "default" key, gives a null url. The null
            // url is still handed to the loader, so the image view is rebound on every call.
            url = periodicalArticle.getImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            e.printStackTrace();
            url = null;
        }
        // 使用ImageLoaderManager加载图片
        ImageLoaderManager.displayImage(url, articleImage);
        return convertView;
    }
}
