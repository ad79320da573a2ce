/*
 * Binds post replies to list rows: author nickname and avatar, creation time, floor number, the
 * reply body in a fresh ContentWebView, and, when the reply quotes another one, a collapsible
 * quote. Each row's reply button carries its PostReply as a tag, and the adapter itself, as that
 * button's click listener, forwards the reply to the OnReplyClickListener given through
 * setOnReplyClickListener. The quote switches between a four-line text with matching image tags
 * replaced by a placeholder and the full HTML with images loaded through HtmlImageGetter. The
 * toggle's own label text is the only record of which of the two states a row is in.
 */
package com.calvera.group.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.tools.html.HtmlImageGetter;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.group.R;
import com.calvera.group.model.entity.PostAuthorInfo;
import com.calvera.group.model.entity.PostReply;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子回复 adapter
 *
 */
public class PostReplyAdapter extends IAdapter implements View.OnClickListener {

    /**
     * Used to inflate rows, to create each row's web view and to supply resources for placeholder
     * drawables.
     */
    private Context context;

    public PostReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * One formatter is shared by all rows, giving a 24-hour time with seconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_list_post_reply);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder vh = (IViewHolder) holder;

        // author info
        PostReply item = (PostReply) getItem(position);
        PostAuthorInfo authorInfo = item.getAuthorInfo();

        TextView tvReplyAuthor = vh.findView(R.id.tv_reply_author);
        RoundImageView imgReplyHead = vh.findView(R.id.img_reply_head);

        tvReplyAuthor.setText(authorInfo.getUserNickName());

        String imageUrl;
        try {
            // Any failure reaching the spec map, or an empty "default" entry, falls back to the
            // default avatar drawable.
            imageUrl = authorInfo.getHeadSpecImageMap().get("default");
        } catch (Exception e) {
            imageUrl = "drawable://" + R.drawable.photo_account_head_default;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "drawable://" + R.drawable.photo_account_head_default;
        }

        ImageLoaderManager.getInstance();
        ImageLoaderManager.displayImage(imageUrl, imgReplyHead);

        // info
        PostReply reply = (PostReply) getItem(position);

        TextView tvReplyTime = vh.findView(R.id.tv_reply_time);
        TextView tvReplyFloor = vh.findView(R.id.tv_reply_floor);
        FrameLayout containerPostContent = vh.findView(R.id.container_post_content);

        TextView tvReplyPraise = vh.findView(R.id.tv_reply_praise);
        // The praise count is always hidden in this list.
        tvReplyPraise.setVisibility(View.GONE);
        ImageView imgPostReply = vh.findView(R.id.img_post_reply);
        // The reply is stored as the button's tag so the shared onClick can tell which row was
        // tapped.
        imgPostReply.setTag(reply);
        imgPostReply.setOnClickListener(this);

        String time = "";
        try {
            Date createDate = reply.getCreateDate();
            // If formatting throws, for example on a missing date, the time label is left empty.
            time = format.format(createDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvReplyTime.setText(time);

        // The floor number is followed by the floor suffix, so floor 3 reads "3楼".
        tvReplyFloor.setText(reply.getFloor() + "楼");

        // 加载 web view 显示内容
        ContentWebView webView = new ContentWebView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        // A new web view is created on every bind and replaces whatever the recycled container
        // held, so each row shows only its current reply.
        containerPostContent.removeAllViews();
        containerPostContent.addView(webView);
        webView.loadHtml(reply.getContent());

        bindTargetReply(vh, item);
    }


    /**
     * 绑定回复的回复
     */
    private void bindTargetReply(IViewHolder vh, PostReply reply) {
        LinearLayout containerTargetReply = vh.findView(R.id.container_target_reply);
        final TextView tvTargetReplyContent = vh.findView(R.id.tv_target_reply_content);
        final View lineTargetReply = vh.findView(R.id.line_target_reply);
        final TextView tvTargetReplySpread = vh.findView(R.id.tv_target_reply_spread);

        // A reply that quotes nothing hides the whole quote block and stops here.
        final PostReply targetReply = reply.getTargetReply();
        if (targetReply == null) {
            containerTargetReply.setVisibility(View.GONE);
            return;
        } else {
            containerTargetReply.setVisibility(View.VISIBLE);
        }
        boolean hasImg = false;
        String htmlPage = targetReply.getContent();
        //解析<img>标签,将其<img>标签改为[图片]
        String regex = "(<img src=\"" + UrlConstants.articleAppId + ".*?\\..{2,6}\" alt=\".*?>)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(htmlPage);
        // Every match is swapped for "[图片]", and hasImg records that at least one image was
        // removed, which later keeps the toggle visible even for short quotes.
        while (m.find()) {
            String imgTag = m.group(1);
            hasImg = true;
            htmlPage = htmlPage.replace(imgTag, "[图片]");
        }

        String tipOne = "展开更多";
        // The toggle's current label decides the state: while it reads "展开更多" the quote is shown
        // collapsed with placeholders, otherwise it is shown in full with images. Because rows are
        // recycled, the label left by the previous item decides how a new item first appears.
        if (TextUtils.equals(tipOne, tvTargetReplySpread.getText())) {
            tvTargetReplyContent.setMaxLines(4);
            tvTargetReplySpread.setText("展开更多");
            tvTargetReplyContent.setText(Html.fromHtml(htmlPage, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = new BitmapDrawable(context.getResources(), (Bitmap) null);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null));
        } else {
            tvTargetReplyContent.setMaxLines(Integer.MAX_VALUE);
            tvTargetReplySpread.setText("收起");
            // The expanded view uses the original content, not htmlPage, so the images are loaded
            // instead of shown as placeholders.
            tvTargetReplyContent.setText(Html.fromHtml(targetReply.getContent(), new HtmlImageGetter(tvTargetReplyContent), null));
        }

        // The toggle appears when the text reaches four lines or images were replaced. Otherwise
        // there is nothing more to show. The line count is known only once the text is laid out.
        final boolean finalHasImg = hasImg;
        tvTargetReplyContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvTargetReplyContent.getLineCount() >= 4 || finalHasImg) {
                    tvTargetReplySpread.setVisibility(View.VISIBLE);
                    lineTargetReply.setVisibility(View.VISIBLE);
                } else {
                    tvTargetReplySpread.setVisibility(View.GONE);
                    lineTargetReply.setVisibility(View.GONE);
                }
            }
        });

        // Holds the placeholder version of the quote so that collapsing can restore it without
        // matching the tags again.
        final String finalRegex = htmlPage;
        // Each tap flips the state: from "展开更多" it lifts the line limit, relabels to "收起" and
        // shows the full HTML with images; otherwise it returns to four lines with placeholders.
        tvTargetReplySpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String expandTip = "展开更多";
                if (TextUtils.equals(expandTip, tvTargetReplySpread.getText())) {
                    tvTargetReplyContent.setMaxLines(Integer.MAX_VALUE);
                    tvTargetReplySpread.setText("收起");
                    tvTargetReplyContent.setText(Html.fromHtml(targetReply.getContent(), new HtmlImageGetter(tvTargetReplyContent), null));
                } else {
                    tvTargetReplyContent.setMaxLines(4);
                    tvTargetReplySpread.setText("展开更多");
                    tvTargetReplyContent.setText(Html.fromHtml(finalRegex, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = new BitmapDrawable(context.getResources(), (Bitmap) null);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null));
                }
            }
        });
    }

    /**
     * Receives the reply whose reply button was tapped; set through setOnReplyClickListener.
     */
    private OnReplyClickListener replyClickListener;

    public void setOnReplyClickListener(OnReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    @Override
    public void onClick(View v) {
        PostReply targetReply = null;
        try {
            // A tag that is not a PostReply throws ClassCastException here, which is caught and
            // leaves targetReply null.
            targetReply = (PostReply) v.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the reply button with a reply tag triggers the callback, and the listener is called
        // without a null check, so it must be set before such a tap.
        if (v.getId() == R.id.img_post_reply && targetReply != null) {
            replyClickListener.onReplyClick(targetReply);
        }
    }

    /**
     * Implemented by the screen hosting the list, to start a reply aimed at the given reply.
     */
    public interface OnReplyClickListener {
        void onReplyClick(PostReply targetReply);
    }
}
