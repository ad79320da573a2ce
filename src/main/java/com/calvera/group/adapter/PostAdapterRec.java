/*
 * Binds posts to list rows: onBindViewHolder fills the group name, reply count, time since the
 * last reply and the author's nickname and avatar, and hands title, body and thumbnails to two
 * helpers. Each nested lookup sits in its own try/catch, so a missing object leaves a default
 * value (empty text, 0, or the default avatar) instead of failing the whole row. The body helper
 * replaces matching image tags with a text placeholder, and the image helper fills up to three
 * thumbnail views and then sets their visibility from how many were loaded. The constructor's
 * Context inflates rows and supplies resources for the body's image getter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.group.R;
import com.calvera.group.model.entity.Post;
import com.calvera.group.model.entity.PostAuthorInfo;
import com.calvera.group.model.entity.PostBaseInfo;
import com.calvera.group.model.entity.PostStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostAdapterRec extends IAdapter {

    /**
     * Used to inflate rows and to supply resources for the drawables built in bindPostContent.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder vh = (IViewHolder) holder;
        Post post = (Post) getItem(position);
        TextView tvPostGroup = vh.findView(R.id.tv_post_group);

        String groupName = "";
        try {
            // A null group or base info throws here and leaves the name empty.
            groupName = post.getGroup().getBaseInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvPostGroup.setText(groupName);

        PostStatus status = post.getStatus();

        TextView tvPostReplyCount = vh.findView(R.id.tv_post_reply_count);
        int replyNum = 0;
        try {
            // A null status leaves the count at 0.
            replyNum = status.getReplyNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvPostReplyCount.setText("已回复:" + replyNum);

        TextView tvPostTime = vh.findView(R.id.tv_post_time);
        Date lastReplyDate;
        String time = "";
        try {
            lastReplyDate = status.getLastReplyDate();
            long last = lastReplyDate.getTime();
            long now = System.currentTimeMillis();
            // Elapsed milliseconds, bucketed into minutes, hours, days, 30-day months or 365-day
            // years; for example 90 minutes is 5,400,000 ms, past the one-hour bound, so hours = 1
            // and the label reads "1小时".
            long data = now - last;
            if (data < (1000 * 60 * 60)) {
                int minute = (int) (data / (1000 * 60f));
                // Anything under a full minute is shown as one minute rather than zero.
                if (minute == 0) {
                    minute = 1;
                }
                time = minute + "分钟";
            } else if (data < (1000 * 60 * 60 * 24)) {
                int hours = (int) (data / (1000 * 60 * 60f));
                time = hours + "小时";
            } else if (data < (1000L * 60 * 60 * 24 * 30)) {
                int day = (int) (data / (1000 * 60 * 60 * 24.0f));
                time = day + "天";
            } else if (data < (1000L * 60 * 60 * 24 * 365)) {
                // Months are 30-day blocks, so 45 days gives 1 and 364 days gives 12.
                int month = (int) (data / (1000 * 60 * 60 * 24 * 30f));
                time = month + "月";
            } else {
                int year = (int) (data / (1000L * 60 * 60 * 24 * 365f));
                time = year + "年";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing status or date leaves time empty, and the label is cleared instead of showing
        // the suffix alone.
        if (TextUtils.isEmpty(time)) {
            tvPostTime.setText("");
        } else {
            tvPostTime.setText(time + "前回复于");
        }

        // baseInfo is passed even when null; bindPostContent checks for null and bindPostImages
        // catches the failure.
        bindPostContent(vh, post.getBaseInfo());
        bindPostImages(vh, post.getBaseInfo());

        PostAuthorInfo authorInfo = post.getAuthorInfo();

        String defaultImage = "drawable://" + R.drawable.photo_account_head_default;
        String maleImage = "drawable://" + R.drawable.photo_account_head_male;
        String femaleImage = "drawable://" + R.drawable.photo_account_head_female;

        ImageLoaderManager.getInstance();
        RoundImageView imgPostAuthor = vh.findView(R.id.img_post_author);
        TextView tvAutorName = vh.findView(R.id.tv_autor_name);
        String nickName = "";
        try {
            nickName = authorInfo.getUserNickName();
        } catch (Exception e) {

        }
        tvAutorName.setText(nickName);

        String imageUrl = null;
        try {
            // A null author or spec map leaves imageUrl null, which then falls back to the default
            // avatar drawable.
            imageUrl = authorInfo.getHeadSpecImageMap().get("default");
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = defaultImage;
        }
        ImageLoaderManager.displayImage(imageUrl, imgPostAuthor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout regardless of viewType.
        return IViewHolder.inflate2(context, parent, R.layout.item_list_post);
    }


    public PostAdapterRec(Context context) {
        this.context = context;
    }


    /**
     * Fills at most three thumbnail views from the post's images and shows only as many as were
     * loaded.
     */
    private static void bindPostImages(IViewHolder vh, PostBaseInfo baseInfo) {
        List<Image> images = null;
        try {
            images = baseInfo.getImages();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null list is replaced by an empty one, so the loop below loads nothing and the
        // container ends up hidden.
        if (images == null) {
            images = new ArrayList<>();
        }

        new StringBuilder("base info==").append(JsonUtils.toJson(images));

        LinearLayout containerPostImgs = vh.findView(R.id.container_post_imgs);
        ScaleImageView imgPost0 = vh.findView(R.id.img_post_0);
        ScaleImageView imgPost1 = vh.findView(R.id.img_post_1);
        ScaleImageView imgPost2 = vh.findView(R.id.img_post_2);

        List<ScaleImageView> imgViews = new ArrayList<>();
        imgViews.add(imgPost0);
        imgViews.add(imgPost1);
        imgViews.add(imgPost2);

        int i = 0;
        int count = 0;
        int loadedCount = 0;
        // at most as many attempts as there are image views
        while ((i < imgViews.size())) {
            count++;
            if (count > imgViews.size()) {
                i = imgViews.size();
            } else {
                try {
                    Image image = images.get(i);
                    String imageUrl = image.getSpecImageMap().get("default");
                    ImageLoaderManager.getInstance();
                    ImageLoaderManager.displayImage(imageUrl, imgViews.get(loadedCount));
                    loadedCount++;
                    i++;
                } catch (Exception e) {
                    i++;
                }
            }
        }

        int visibleCount = loadedCount;
        // Everything is reset first because rows are recycled; then the first visibleCount views
        // and the container are shown, unfilled views stay INVISIBLE and keep their space, and a
        // count of 0 leaves the container GONE.
        containerPostImgs.setVisibility(View.GONE);
        imgPost0.setVisibility(View.INVISIBLE);
        imgPost1.setVisibility(View.INVISIBLE);
        imgPost2.setVisibility(View.INVISIBLE);
        switch (visibleCount) {
            case 1:
                imgPost0.setVisibility(View.VISIBLE);
                containerPostImgs.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgPost0.setVisibility(View.VISIBLE);
                imgPost1.setVisibility(View.VISIBLE);
                containerPostImgs.setVisibility(View.VISIBLE);

                break;
            case 3:
                imgPost0.setVisibility(View.VISIBLE);
                imgPost1.setVisibility(View.VISIBLE);
                imgPost2.setVisibility(View.VISIBLE);
                containerPostImgs.setVisibility(View.VISIBLE);

                break;
            default:

                break;
        }

    }

    /**
     * 绑定帖子内容
     */
    private void bindPostContent(IViewHolder vh, PostBaseInfo baseInfo) {

        TextView tvPostTitle = vh.findView(R.id.tv_post_title);
        TextView tvPostContent = vh.findView(R.id.tv_post_content);

        tvPostTitle.setText(baseInfo == null ? "" : baseInfo.getTitle());

        String content = baseInfo == null || baseInfo.getContent() == null ? "" : baseInfo.getContent();
        // Matches img tags whose src starts with UrlConstants.articleAppId, followed by any text,
        // a dot and a 2 to 6 character extension, and then an alt attribute.
        String regex = "(<img src=\"" + UrlConstants.articleAppId + ".*?\\..{2,6}\" alt=\".*?>)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String imgTag = m.group(1);
            // String.replace swaps every copy of the matched tag for the placeholder, while the
            // matcher keeps scanning the unmodified original text.
            content = content.replace(imgTag, "[图片]");
        }
        tvPostContent.setText(Html.fromHtml(content, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Any img tag that survived the replacement gets a drawable with no bitmap, so it
                // renders without a picture.
                Drawable drawable = new BitmapDrawable(context.getResources(), (Bitmap) null);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));
    }


}
