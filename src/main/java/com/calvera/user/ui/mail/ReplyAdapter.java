/*
 * Turns reply notices into list rows: each row shows the payload's user name, text1 as a title,
 * text2 as the reply, the create date formatted with Chinese date units, a round avatar loaded
 * through ImageLoaderManager and one shared questionnaire icon. Rows are recycled through a
 * ReplyViewHolder kept in each view's tag. A holder whose hasForm flag is true also shows the
 * paper section and routes taps on its click area to this adapter's onClick.
 */
package com.calvera.user.ui.mail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.message.entity.MsgNotice;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.user.R;

import java.text.SimpleDateFormat;

/**
 * Typed on MsgNotice, so items.get needs no cast; count, item and id lookups are left to
 * BaseListAdapter.
 */
public final class ReplyAdapter extends BaseListAdapter<MsgNotice> implements View.OnClickListener {
    /**
     * Uses the default head photo for an empty URI or a failed load, and caches images in memory
     * and on disk.
     */
    DisplayImageOptions displayOptions;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private LayoutInflater rowInflater;
    private Drawable replyIcon;

    /**
     * Builds the questionnaire icon once from wenjuan_blue and colorPrimary; every row reuses the
     * same drawable.
     */
    public ReplyAdapter(Context context) {
        super(context);
        rowInflater = LayoutInflater.from(context);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.photo_account_head_default);
        builder.showImageOnFail(R.drawable.photo_account_head_default);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();

        //变色
        replyIcon = getTintedDrawable(R.drawable.wenjuan_blue, R.color.colorPrimary);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReplyAdapter.ReplyViewHolder viewHolder = null;
        // Only a new row inflates and looks up its views; a recycled view hands back its holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new ReplyAdapter.ReplyViewHolder();
            convertView = rowInflater.inflate(R.layout.item_reply_forlist, null);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_mail_reply_name);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_mail_reply_reply);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_mail_reply_time);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_mail_reply_title);
            viewHolder.avatar = (RoundImageView) convertView.findViewById(R.id.tv_mail_reply_img);

            viewHolder.paperLayout = (RelativeLayout) convertView.findViewById(R.id.view_for_paper);
            viewHolder.paperClickLayout = (LinearLayout) convertView.findViewById(R.id.paperview_click);
            viewHolder.formIcon = (ImageView) convertView.findViewById(R.id.img_form);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReplyAdapter.ReplyViewHolder) convertView.getTag();
        }
        // Left empty when the payload or its "default" head image is absent, so the display
        // options show the default head photo.
        String headUrl = "";
        MsgNotice msgNotice = items.get(position);
        if (msgNotice.getPayload() != null) {
            viewHolder.nameText.setText(msgNotice.getPayload().getUserName());
            String dateStr = null;
            // A formatting exception, for instance from a missing create date, is swallowed;
            // dateStr then stays null and the time text is cleared.
            try {
                dateStr = dateFormat.format(msgNotice.getCreateDate());
            } catch (Exception e) {
            }
            viewHolder.timeText.setText(dateStr);
            viewHolder.contentText.setText(msgNotice.getPayload().getText2());
            viewHolder.titleText.setText(msgNotice.getPayload().getText1());
            if (msgNotice.getPayload().getHeadSpecImageMap() != null && msgNotice.getPayload().getHeadSpecImageMap().get("default") != null) {
                headUrl = msgNotice.getPayload().getHeadSpecImageMap().get("default");
            }
        } else {
            // All four texts are cleared so a recycled row keeps nothing from the notice it showed
            // before.
            viewHolder.nameText.setText(null);
            viewHolder.timeText.setText(null);
            viewHolder.contentText.setText(null);
            viewHolder.titleText.setText(null);
        }
        // Called on every bind, even without a payload, so a recycled row's avatar is reloaded as
        // well.
        ImageLoaderManager.getInstance().displayImage(headUrl, viewHolder.avatar, displayOptions);
        //问卷标识
        if (viewHolder.hasForm) {
            new StringBuilder("第").append(position).append("条回复包含表单");
            viewHolder.paperLayout.setVisibility(View.VISIBLE);
            // This adapter is the listener, so taps on the click area arrive at onClick below.
            viewHolder.paperClickLayout.setOnClickListener(this);
        }
        viewHolder.formIcon.setImageDrawable(replyIcon);
        return convertView;
    }

    @Override
    public void onClick(View view) {

    }

    final class ReplyViewHolder {
        public boolean hasForm = false;
        public TextView contentText;
        public RelativeLayout paperLayout;
        public TextView titleText;
        public LinearLayout paperClickLayout;
        public ImageView avatar;
        public TextView timeText;
        public TextView nameText;
        public ImageView formIcon;
    }
}
