/*
 * Binds VoteActivity items to rows of the activity list, showing title, begin and end dates and an
 * image, and wires an intro button that opens VoteIntroActivity with the activity's intro text.
 * Only the item's base info is read, and the image falls back to placeholders the same way as in
 * the candidate list.
 */
package com.calvera.vote.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.vote.R;
import com.calvera.vote.model.entity.VoteActivity;
import com.calvera.vote.model.entity.VoteActivityBaseInfo;
import com.calvera.vote.ui.VoteIntroActivity;

import java.text.SimpleDateFormat;

/**
 * VoteActivity list adapter
 *
 */

public final class VoteActivityListAdapter extends BaseListAdapter<VoteActivity> {

    /**
     * Current user; only its gender is read, to choose a placeholder when an activity has no
     * image.
     */
    private User user;

    /**
     * 投票活动列表adapter构造器
     */
    public VoteActivityListAdapter(User user, Context context) {
        super(context);
        this.user = user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a new row only when no view is recycled.
            convertView = inflater.inflate(R.layout.item_vote_main, null);
        }

        ViewHolder holder = ViewHolder.from(convertView);

        ImageView ivImage = (ImageView) holder.findView(R.id.iv_image);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvBeginData = (TextView) holder.findView(R.id.tv_begin_date);
        TextView tvEndData = (TextView) holder.findView(R.id.tv_end_data);
        Button btnIntro = (Button) holder.findView(R.id.btn_intro);

        // A null baseInfo returns the row unbound, keeping whatever a recycled view showed.
        final VoteActivityBaseInfo baseInfo = items.get(position).getBaseInfo();
        if (baseInfo != null) {
            tvTitle.setText(getStringOrDefault(baseInfo.getTitle()));

            ImageLoaderManager.getInstance();
            // display image

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // Dates are shown as year.month.day; both must be non-null, since format runs outside
            // the try below.
            tvBeginData.setText(getStringOrDefault(sdf.format(baseInfo.getBeginDate())));
            tvEndData.setText(getStringOrDefault(sdf.format(baseInfo.getEndDate())));

            String imageUrl;

            try {
                // An empty "default" image URL picks a gender placeholder from the current user;
                // any exception, for instance a null image, picks the neutral placeholder.
                imageUrl = baseInfo.getImage().getSpecImageMap().get("default");
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "drawable://" + R.drawable.photo_account_head_default;
                    if (TextUtils.equals(user.getBaseInfo().getGender(), "male")) {
                        imageUrl = "drawable://" + R.drawable.photo_account_head_male;
                    } else if (TextUtils.equals(user.getBaseInfo().getGender(), "female")) {
                        imageUrl = "drawable://" + R.drawable.photo_account_head_female;
                    }
                }
            } catch (Exception e) {
                imageUrl = "drawable://" + R.drawable.photo_account_head_default;
            }
            ImageLoaderManager.displayImage(imageUrl, ivImage);

            btnIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VoteIntroActivity.class);
                    // baseInfo is final, so the click handler reads this row's intro at the time
                    // of the tap.
                    intent.putExtra("intro", baseInfo.getIntro());
                    context.startActivity(intent);
                }
            });

        }
        return convertView;
    }

    private static String getStringOrDefault(String value) {
        // Returns "暂无" for null or empty values.
        return TextUtils.isEmpty(value) ? "暂无" : value;
    }

}
