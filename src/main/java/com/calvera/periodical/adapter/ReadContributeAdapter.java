/*
 * Binds each ReadContribute row to its underlying contribution's title, joined author names and
 * creation date. The row has no file size, click or delete handling. Each nested read is guarded
 * on its own, so a missing contribution, media or author chain yields the "暂无" placeholder for
 * that field only.
 */
package com.calvera.periodical.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.contribution.model.entity.Contribution;
import com.calvera.contribution.model.entity.ReadContribute;
import com.calvera.periodical.R;

import java.text.SimpleDateFormat;

/**
 * @Description 阅读投稿列表信息适配器
 */
public final class ReadContributeAdapter extends BaseListAdapter<ReadContribute> {
    /**
     * 上下文
     */
    private Context adapterContext;
    private User user;

    public ReadContributeAdapter(User user, Context mContext) {
        super(mContext);
        this.adapterContext = mContext;
        this.user = user;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contribute_read, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);
        TextView itemTTitle = (TextView) viewHolder.findView(R.id.tv_title_contribution);
        TextView itemTDoctor = (TextView) viewHolder.findView(R.id.tv_author_name);
        TextView itemTTime = (TextView) viewHolder.findView(R.id.tv_create_contribution_date);

        ReadContribute readContribute = items.get(position);
        // A null item returns the recycled row unchanged, so it keeps its previous text.
        if (readContribute == null)
            return convertView;

        String title = null;
        try {
            // A null contribution or media leaves title null, which is shown as "暂无".
            title = (readContribute.getContribution().getMedia().getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemTTitle.setText(emptyToDefault(title));

        // If contribution is null, getAuthors throws inside the try below, doctorText stays "",
        // and the placeholder is shown.
        Contribution contribution = readContribute.getContribution();
        String doctorText = "";
        try {
            // Names are joined with "、", e.g. "A、B". If a later author throws, the partial string
            // gathered so far, such as "A、", is kept.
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
        itemTDoctor.setText(emptyToDefault(doctorText));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//设置输出日期格式
        String time = null;
        try {
            // A null contribution, media or date leaves time null, which is then shown as "暂无".
            time = formatter.format(readContribute.getContribution().getMedia().getCreateDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemTTime.setText(emptyToDefault(time));
        return convertView;
    }

    /**
     * Null and "" become "暂无"; any other string is returned as is.
     */
    private static String emptyToDefault(String string) {
        if (TextUtils.isEmpty(string)) {
            return "暂无";
        }
        return string;
    }
}
