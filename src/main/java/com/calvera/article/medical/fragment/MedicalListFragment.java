/*
 * Shows a paged, searchable list of medical articles from "/article/medical/query" as an
 * accordion. Only titles show until a tap expands that row's HTML body. The selected position is
 * shared between the click handler and the binder, and a click rebinds the previous and new rows
 * so at most one stays open.
 */
package com.calvera.article.medical.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.article.R;
import com.calvera.article.model.entity.Article;
import com.calvera.article.model.qo.ArticleQO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.html.HtmlImageGetter;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;

import java.util.List;

/**
 * The paging base class calls getUrl, buildQuery and parsePage to fetch each page, and onItemClick
 * on taps.
 */
public class MedicalListFragment extends BaseDataPageViewFragment {

    /**
     * -1 means no row is selected, so every row binds collapsed until the first tap.
     */
    private int selectedPosition = -1;

    /**
     * 点击后刷新之前选中和当前选中的条目，以展开或收起内容
     */
    @Override
    protected final void onItemClick(int position, Object data) {
        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        // On the first tap the old position is -1; any exception from rebinding it is caught and
        // ignored.
        if (oldSelectedPosition != position) {
            try {
                getAdapter().rebindItem(recyclerView, oldSelectedPosition);
            } catch (Exception e) {
            }
        }
        // Tapping the same row again skips the block above and rebinds it once, which the binder
        // treats as a toggle.
        getAdapter().rebindItem(recyclerView, position);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        return getAdapter();
    }

    @Override
    protected final String getUrl() {
        return "/article/medical/query";
    }

    @Override
    protected final BaseQO buildQuery(String keyword) {
        ArticleQO query = new ArticleQO();
        query.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        if (!TextUtils.isEmpty(keyword)) {
            query.setTitle(keyword);
            query.setTitleLike(true);
        }
        return query;
    }

    @Override
    protected final List<Article> parsePage(PaginationO paginationO) {
        return paginationO.getList(Article.class);
    }

    @NonNull
    private IAdapter<Article> getAdapter() {
        // When the inherited field is null, a new ArticleAdapter is returned without being stored
        // in that field.
        return adapter == null ? new ArticleAdapter() : (IAdapter<Article>) adapter;
    }

    private final class ArticleAdapter extends IAdapter<Article> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return IViewHolder.inflate2(MedicalListFragment.this.getContext(), viewGroup, R.layout.item_list_article_medical);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            IViewHolder holder = (IViewHolder) viewHolder;
            TextView titleTv = holder.findView(R.id.tv_article_medical_title);
            TextView contentTv = holder.findView(R.id.tv_article_medical_content);
            Article article = getItem(i);

            // "未知" replaces the title only if getTitle throws; a null title is passed on to
            // setText.
            String text = "未知";
            try {
                text = article.getTitle();
            } catch (Exception e) {
            }
            titleTv.setText(text);

            // Visibility is read from the view before it changes: a selected row already showing
            // its content is hidden. For example, tapping row 3 twice expands and then collapses
            // it. Every other row is hidden.
            if (selectedPosition == i && contentTv.getVisibility() != View.VISIBLE) {
                contentTv.setVisibility(View.VISIBLE);
            } else {
                contentTv.setVisibility(View.GONE);
            }

            new StringBuilder("mSelectedPosition==").append(selectedPosition).append("  visible==")
                    .append(contentTv.getVisibility() == View.VISIBLE);

            // The HTML is only parsed for the expanded row.
            if (contentTv.getVisibility() != View.GONE) {
                // "暂无" is shown when the content is null or reading it throws.
                text = "暂无";
                try {
                    if (article.getContent() != null) text = article.getContent();
                } catch (Exception e) {
                }
                // The image getter is tied to this TextView so that img tags in the content can be
                // loaded into it.
                Spanned spanned = Html.fromHtml(text, new HtmlImageGetter(contentTv), null);
                // Without a movement method, links in the parsed HTML cannot be tapped.
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                contentTv.setText(spanned);
            }
        }
    }


}
