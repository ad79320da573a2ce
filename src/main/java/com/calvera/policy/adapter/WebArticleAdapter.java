/*
 * Binds WebArticle items into list rows built from item_policy_main, reusing each recycled row's
 * view holder stored in its tag. For each row it shows or hides a thumbnail, renders the title as
 * HTML, and falls back to placeholders when the snippet or read count is missing. Items come from
 * the base adapter's items list, which the caller fills through setItems or addItems.
 */
package com.calvera.policy.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.policy.R;
import com.calvera.policy.model.entity.WebArticle;

import java.util.Map;

/**
 * 文章列表适配器
 */
public final class WebArticleAdapter extends BaseListAdapter<WebArticle> {

    /**
     * Holds only the holder of the row being bound; it is replaced on every getView call, so it
     * carries no state from one row to the next.
     */
    private ViewHolder holder;

    /**
     * Constructor
     *
     * @param context the context of this adapter
     */
    public WebArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.

        if (view == null) { // if it's not recycled, initialize some attributes
            view = inflater.inflate(R.layout.item_policy_main, null);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.img_article);
            holder.title = (TextView) view.findViewById(R.id.tv_article_title);
            holder.content = (TextView) view.findViewById(R.id.tv_article_content);
            holder.readCount = (TextView) view.findViewById(R.id.tv_article_read_count);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        WebArticle article = items.get(position);
        if (article != null) {
            Map<String,String> imgMap = article.getTitleSpecImageMap();
            if (imgMap != null){
                // The thumbnail appears only when the map has a non-empty entry under the key
                // default; otherwise a recycled row that showed an image is hidden again, which is
                // why visibility is set on every branch.
                if (!TextUtils.isEmpty(imgMap.get("default"))){
                    holder.image.setVisibility(View.VISIBLE);
                    String imgUrl = imgMap.get("default");
                    ImageLoaderManager.getInstance();
                    ImageLoaderManager.displayImage(imgUrl, holder.image);
                }else {
                    holder.image.setVisibility(View.GONE);
                }
            }else {
                holder.image.setVisibility(View.GONE);
            }

            holder.title.setText(article.getTitle() != null ? Html.fromHtml(article.getTitle()) : "");
            // A null read count shows 0, so the label never reads null.
            holder.content.setText(article.getSnippet()!=null?article.getSnippet():"暂无摘要");
            holder.readCount.setText("浏览人数："+(article.getReadNum()!=null?article.getReadNum():0));
        }

        return view;
    }

    /**
     * A ViewHolder keeps references to children views to avoid unnecessary
     * calls to findViewById() on each row.
     */
    public final class ViewHolder{
        ImageView image;
        TextView title;
        TextView content;
        TextView readCount;
    }
}
