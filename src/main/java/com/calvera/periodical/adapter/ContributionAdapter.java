/*
 * Binds each Contribution in the list to a recycled row that shows its title, author names,
 * creation date and formatted file size, and attaches two click handlers. Each nested field read
 * is wrapped in its own try block, so a missing object in one chain blanks only that field, which
 * then shows the "暂无" placeholder. Tapping the Word area opens WordWebViewActivity with the media
 * URL. The delete icon is hidden on every bind; its listener removes the item at the bound
 * position and refreshes the list.
 */
package com.calvera.periodical.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.contribution.model.entity.Contribution;
import com.calvera.periodical.R;
import com.calvera.periodical.activity.WordWebViewActivity;
import com.calvera.periodical.format.FileSizeFormatter;

import java.text.SimpleDateFormat;

/**
 * @Description 投稿列表信息适配器
 */
public final class ContributionAdapter extends BaseListAdapter<Contribution> {
    /**
     * 上下文
     */
    private Context adapterContext;
    private User user;

    public ContributionAdapter(User user, Context mContext) {
        super(mContext);
        this.adapterContext = mContext;
        this.user = user;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in; otherwise the old row is
            // rebound, so every field below must be overwritten on each call.
            convertView = inflater.inflate(R.layout.item_contribute_recode, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);
        ImageView itemCDelete = (ImageView) viewHolder.findView(R.id.iv_delete);
        TextView itemCTitle = (TextView) viewHolder.findView(R.id.tv_title_contribution);
        TextView itemCDoctor = (TextView) viewHolder.findView(R.id.tv_author_name);
        TextView itemCTime = (TextView) viewHolder.findView(R.id.tv_create_contribution_date);
        TextView itemCSize = (TextView) viewHolder.findView(R.id.tv_file_size);
        RelativeLayout rlItemCWord = (RelativeLayout) viewHolder.findView(R.id.rl_word);

        final Contribution contribution = items.get(position);
        // A null item returns the row without touching its views, so a recycled row keeps whatever
        // text it showed before.
        if (contribution == null)
            return convertView;

        String title = null;
        try {
            // A null anywhere in the media chain leaves title null, and emptyToDefault turns that
            // into "暂无".
            title = (contribution.getMedia().getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemCTitle.setText(emptyToDefault(title));

        String doctorText = "";
        try {
            // Names are joined with "、" between them but not after the last one; authors A, B and
            // C give "A、B、C". If the third author's chain throws, the names gathered so far are
            // kept, so the row shows "A、B、".
            for (int j = 0; j < contribution.getAuthors().size(); j++) {

                String authorName = contribution.getAuthors().get(j).getMedicalWorker()
                        .getBaseInfo().getName();
                doctorText = doctorText + authorName;
                if (j != contribution.getAuthors().size() - 1) {
                    doctorText = doctorText + "、";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemCDoctor.setText(emptyToDefault(doctorText));

        // The pattern gives a four-digit year, then a two-digit month and day, joined by hyphens.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String time = null;
        try {
            time = formatter.format(contribution.getMedia().getCreateDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemCTime.setText(emptyToDefault(time));

        String size = null;
        try {
            // The raw "size" string goes to FileSizeFormatter unchanged, even when it is null, so
            // handling of missing or non-numeric sizes is up to that formatter.
            size = contribution.getMedia().getStorageInfoMap().get("size");
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemCSize.setText(FileSizeFormatter.formatSize(size));

        rlItemCWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read when the tap happens, not when the row is bound.
                String url = null;
                try {
                    url = contribution.getMedia().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty URL makes the tap do nothing instead of opening an empty viewer.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(adapterContext, WordWebViewActivity.class);
                    intent.putExtra("wordUrl", url);
                    adapterContext.startActivity(intent);
                }
            }
        });

        // The icon is hidden on every bind, so a tap cannot reach the delete listener while it
        // stays hidden.
        itemCDelete.setVisibility(View.GONE);
        itemCDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row was bound; after an earlier removal the row indexes
                // shift, so a stale position can remove the wrong item or go out of range.
                items.remove(position);
                // The whole list is refreshed so that rows after the removed one are rebound with
                // their new positions.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Null and "" both map to the "暂无" placeholder; any other string is returned unchanged.
     */
    private static String emptyToDefault(String string) {
        if (TextUtils.isEmpty(string)) {
            return "暂无";
        }
        return string;
    }
}
