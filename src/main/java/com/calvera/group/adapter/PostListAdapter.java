/*
 * Binds Post entities to rows of the post list. getView itself fills the group name, reply count,
 * a relative last-reply time and the author's nickname and avatar, then hands the title, HTML
 * content and up to three preview images to bindTitleAndContent and bindImages. Most nested
 * lookups sit in try blocks whose catch writes an empty or zero value, so a row with missing data
 * still shows and a reused row does not keep the previous post's text.
 */
package com.calvera.group.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.group.R;
import com.calvera.group.model.entity.Post;
import com.calvera.group.model.entity.PostAuthorInfo;
import com.calvera.group.model.entity.PostBaseInfo;
import com.calvera.group.model.entity.PostStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子列表adapter
 */

public final class PostListAdapter extends BaseListAdapter<Post> {

    public PostListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_post, null);
        }

        ViewHolder vh = ViewHolder.from(convertView);
        Post item = getItem(position);

        //所属群组
        TextView group = vh.findView(R.id.tv_post_group);
        try {
            group.setText(item.getGroup().getBaseInfo().getName());
        } catch (Exception e) {
            e.printStackTrace();
            group.setText("");
        }

        //回复数量
        PostStatus ps = item.getStatus();
        TextView replyCount = vh.findView(R.id.tv_post_reply_count);
        try {
            // ps may be null, and the cast unboxes the Integer replyNum; either null ends in the
            // catch and shows 0.
            replyCount.setText("已回复:" + (int) ps.getReplyNum());
        } catch (Exception e) {
            e.printStackTrace();
            replyCount.setText("已回复:0");
        }

        //更新时间
        String cnTime = "";
        TextView time = vh.findView(R.id.tv_post_time);
        // Elapsed time since the last reply, shown in one unit: under an hour in minutes (minimum
        // 1), under a day in hours, under 30 days in days, under 365 days in months, else
        // years. Example: 90 minutes gives 1 hour.
        try {
            // Example: 45 days is 3,888,000,000 ms, past the days range, so it is divided by
            // 2,592,000,000 to give 1.5, which the int cast truncates to 1 month. A null status or
            // last reply date throws here and leaves cnTime empty.
            long nt = System.currentTimeMillis();
            long agoT = ps.getLastReplyDate().getTime();

            long dis = nt - agoT;
            if (dis < 0x36EE80L) {
                // Any dis below one hour takes this branch, including a negative one from a date
                // ahead of the device clock; the cast truncates toward zero, so 59 seconds gives
                // 0, which is raised to 1.
                int min = (int) (dis / 60000.0f);
                if (min == 0)
                    min = 1;
                cnTime = min + "分钟";
            } else if (dis < 0x5265C00) {
                cnTime = ((int) (dis / 3600000.0f)) + "小时";
            } else if (dis < 0x9A7EC800L) {
                cnTime = ((int) (dis / 86400000.0f)) + "天";
            } else if (dis < 31536000000L) {
                cnTime = ((int) (dis / 2592000000.0f)) + "月";
            } else {
                cnTime = ((int) (dis / 3.1536E10f)) + "年";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty cnTime means the time could not be worked out, so the label is cleared rather
        // than showing the suffix alone.
        if (TextUtils.isEmpty(cnTime)) {
            time.setText("");
        } else {
            time.setText(cnTime + "前回复于");
        }


        //标题和内容
        bindTitleAndContent(vh, item.getBaseInfo());

        //图片
        bindImages(vh, item.getBaseInfo());

        //作者信息
        PostAuthorInfo authorInfo = item.getAuthorInfo();
        String defaultHead = "drawable://" + R.drawable.photo_account_head_default;
        String male = "drawable://" + R.drawable.photo_account_head_male;
        String female = "drawable://" + R.drawable.photo_account_head_female;
        ImageLoaderManager imageLoaderManager = ImageLoaderManager.getInstance();

        RoundImageView avatar = vh.findView(R.id.img_post_author);
        TextView name = vh.findView(R.id.tv_autor_name);

        try {
            name.setText(authorInfo.getUserNickName());
        } catch (Exception e) {
            e.printStackTrace();
            name.setText("");
        }

        String url = null;
        try {
            // A null authorInfo or head image map, or a non-String value, lands in the catch with
            // url still null, which then selects defaultHead.
            Object tso = authorInfo.getHeadSpecImageMap().get("default");
            if (tso != null) {
                url = (String) tso;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(url)) {
            imageLoaderManager.displayImage(defaultHead, avatar);
        } else {
            imageLoaderManager.displayImage(url, avatar);
        }

        return convertView;
    }

    /**
     * 贴子标题和内容
     */
    private void bindTitleAndContent(ViewHolder vh, PostBaseInfo baseInfo) {
        TextView title = vh.findView(R.id.tv_post_title);
        TextView content = vh.findView(R.id.tv_post_content);

        title.setText(baseInfo.getTitle());

        String contentHtml = baseInfo.getContent();
        // Matches img tags whose src starts with the article app id and ends in a 2–6 character
        // extension. Each match is replaced everywhere it occurs in contentHtml.
        Pattern pattern = Pattern.compile("(<img src=\"" + UrlConstants.articleAppId + ".*?\\..{2,6}\" alt=\".*?>)");
        Matcher matcher = pattern.matcher(contentHtml);
        // The matcher keeps scanning the original string while contentHtml is rebuilt; replace
        // swaps every copy of a tag at once, so a later match of the same tag finds nothing left
        // to replace.
        while (matcher.find()) {
            contentHtml = contentHtml.replace(matcher.group(1), "[图片]");
        }

        // Img tags the pattern did not match still reach Html.fromHtml, which asks this getter for
        // each one; it returns a BitmapDrawable holding no bitmap, so no picture is fetched for
        // them.
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = new BitmapDrawable(context.getResources(), (Bitmap)null);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        CharSequence html = Html.fromHtml(contentHtml, imageGetter, null);
        content.setText(html);
    }

    /**
     * 贴子图片
     */
    private static void bindImages(ViewHolder vh, PostBaseInfo baseInfo) {
        // A missing base info or image list becomes an empty list, so every pass of the loop then
        // fails quietly and all three views end up hidden.
        List<Image> imgs = null;
        try {
            imgs = baseInfo.getImages();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imgs == null) {
            imgs = new ArrayList<>();
        }

        String imagesInfo = "base info==" + JsonUtils.toJson(imgs);

        LinearLayout container = vh.findView(R.id.container_post_imgs);

        ScaleImageView imgView0 = vh.findView(R.id.img_post_0);
        ScaleImageView imgView1 = vh.findView(R.id.img_post_1);
        ScaleImageView imgView2 = vh.findView(R.id.img_post_2);

        List<ScaleImageView> iis = new ArrayList<>();
        iis.add(imgView0);
        iis.add(imgView1);
        iis.add(imgView2);

        int max = iis.size();
        int counter = 0;
        int needImgCounter = 0;
        // counter caps the loop at max passes. When an image fails, the next image fills the
        // same view slot.
        for (int i = 0; i < iis.size(); i++) {
            counter++;
            if (counter > max) {
                i = iis.size();
                continue;
            }

            try {
                // i walks the images and needImgCounter walks the views, so only the first three
                // images are tried. Example: with four images where the first throws, image 1 goes
                // to view 0 and image 2 to view 1, giving needImgCounter 2; a list shorter than
                // three throws IndexOutOfBoundsException past its end, which is ignored.
                Image img = imgs.get(i);
                ImageView view = iis.get(needImgCounter);
                ImageLoaderManager.getInstance().displayImage(img.getSpecImageMap().get("default"), view);
                needImgCounter++;
            } catch (Exception e) {
            }
        }

        // All views are hidden first because the row may be reused with a different image count;
        // the switch then reveals the first needImgCounter views in order, and 0 leaves the
        // container GONE. INVISIBLE, unlike GONE, still reserves each unused slot's space.
        container.setVisibility(View.GONE);
        imgView0.setVisibility(View.INVISIBLE);
        imgView1.setVisibility(View.INVISIBLE);
        imgView2.setVisibility(View.INVISIBLE);

        switch (needImgCounter) {
            case 1:
                imgView0.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                break;

            case 2:
                imgView0.setVisibility(View.VISIBLE);
                imgView1.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                break;

            case 3:
                imgView0.setVisibility(View.VISIBLE);
                imgView1.setVisibility(View.VISIBLE);
                imgView2.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                break;
        }
    }
}
