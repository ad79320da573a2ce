/*
 * Turns like notices into list rows: each row shows the payload's user name, its text2, the
 * notice's create date formatted with Chinese date units, a round avatar loaded through
 * ImageLoaderManager and one shared like icon. Rows are recycled through a LikeViewHolder kept in
 * each view's tag, and every shown field is rewritten on each bind so a recycled row does not keep
 * an earlier notice's data.
 */
package com.calvera.user.ui.mail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.message.entity.MsgNotice;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.user.R;

import java.text.SimpleDateFormat;

public final class LikeAdapter extends BaseListAdapter implements View.OnClickListener {
    /**
     * Falls back to the default head photo for an empty URI or a failed load, and caches images in
     * memory and on disk.
     */
    DisplayImageOptions displayOptions;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private LayoutInflater rowInflater;
    private Drawable likeIcon;

    /**
     * The like icon is built once here from the zan drawable and colorPrimary and is shared by
     * every row.
     */
    public LikeAdapter(Context context) {
        super(context);
        rowInflater = LayoutInflater.from(context);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.photo_account_head_default);
        builder.showImageOnFail(R.drawable.photo_account_head_default);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();

        //图标
        likeIcon = getTintedDrawable(R.drawable.zan, R.color.colorPrimary);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return (MsgNotice) items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever rows are removed or the list
        // is reloaded.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LikeViewHolder viewHolder = null;
        // Only a new row inflates and looks up its views; a recycled view hands back its holder
        // from the tag, skipping the findViewById calls.
        if (convertView == null) {
            viewHolder = new LikeViewHolder();
            convertView = rowInflater.inflate(R.layout.item_like_forlist, null);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_mail_like_name);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_mail_like_content);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_mail_like_time);
            viewHolder.avatar = (RoundImageView) convertView.findViewById(R.id.tv_mail_like_img);
            viewHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.img_praise);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LikeViewHolder) convertView.getTag();
        }
        // The cast is needed because this adapter extends the raw BaseListAdapter.
        MsgNotice msgNotice = (MsgNotice) items.get(position);
        // Stays empty when the payload or its "default" head image is missing, which the display
        // options turn into the default head photo.
        String headUrl = "";
        if (msgNotice.getPayload() != null) {
            viewHolder.nameText.setText(msgNotice.getPayload().getUserName());
            String dateStr = null;
            // Any formatting exception, such as a missing create date, is swallowed and leaves
            // dateStr null, which clears the time text.
            try {
                dateStr = dateFormat.format(msgNotice.getCreateDate());
            } catch (Exception e) {
            }
            viewHolder.timeText.setText(dateStr);
            viewHolder.contentText.setText(msgNotice.getPayload().getText2());
            if (msgNotice.getPayload().getHeadSpecImageMap() != null && msgNotice.getPayload().getHeadSpecImageMap().get("default") != null) {
                headUrl = msgNotice.getPayload().getHeadSpecImageMap().get("default");
            }
        } else {
            // Without a payload the texts are cleared so a recycled row shows nothing from the
            // notice it last displayed.
            viewHolder.nameText.setText(null);
            viewHolder.contentText.setText(null);
            viewHolder.timeText.setText(null);
        }
        ImageLoaderManager.getInstance().displayImage(headUrl, viewHolder.avatar, displayOptions);
        //点赞图标
        viewHolder.praiseIcon.setImageDrawable(likeIcon);
        return convertView;
    }

    @Override
    public void onClick(View view) {

    }

    final class LikeViewHolder {
        public boolean selected = false;
        public TextView contentText;
        public ImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public ImageView praiseIcon;
    }
}
