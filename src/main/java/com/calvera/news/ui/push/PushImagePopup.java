/*
 * Shows a full-screen, focusable popup with a news item's push image. Tapping the image opens
 * NewsDetailActivity for that item, and the close button dismisses the popup. Every dismissal,
 * whatever its cause, posts a read command for the item through markAsRead. Both handlers read the
 * public news field, so it must be assigned before the popup is shown.
 */
package com.calvera.news.ui.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.news.NewsApi;
import com.calvera.news.R;
import com.calvera.news.model.News;
import com.calvera.news.model.ReadNewsCommand;
import com.calvera.news.ui.detail.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送图片弹出框
 */
public final class PushImagePopup extends PopupWindow {

    public News news;
    public View rootView;
    Activity activity;
    public ScaleImageView pushImage;

    /**
     * 标记资讯为已读
     */
    public static void markAsRead(News news) {
        // Builds a one-element id list, since the command takes a list, and posts it without
        // handling any reply here.
        ReadNewsCommand command = new ReadNewsCommand();
        List<String> list = new ArrayList<>();
        list.add(news.getId());
        command.setNewsIds(list);
        PostEngine.requestObject(NewsApi.readPath, command, null);
    }

    public PushImagePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // Dismissal is the only point that marks the item read; opening the detail screen from the
        // image does not dismiss the popup.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                markAsRead(news);
            }
        });

        // get to root view
        this.rootView = this.activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);

        LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pushImageLayout = inflater.inflate(R.layout.news_dialog_push_image, null);
        this.setContentView(pushImageLayout);
        pushImage = (ScaleImageView) pushImageLayout.findViewById(R.id.img_news_push_image);
        pushImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the news title as its entry name, built here because the
                // popup has no list entry to forward.
                Intent intent = new Intent(PushImagePopup.this.activity, NewsDetailActivity.class);
                intent.putExtra("news_id", news.getId());
                String newsTitle = news.getTitle();
                MainEntry entry = new MainEntry();
                entry.setName(newsTitle);
                intent.putExtra("entry_data", JsonUtils.toJson(entry));
                PushImagePopup.this.activity.startActivity(intent);
            }
        });
        pushImageLayout.findViewById(R.id.img_news_push_image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only calls dismiss, which in turn triggers the read marking set up above.
                PushImagePopup.this.dismiss();
            }
        });
    }
}
