/*
 * Fills each issue row with the title, issue number, chapter and article counts, and cover image
 * from the issue's base info. When the base info is missing, every text field is set to "暂无" and
 * the loader gets a null URL, so a recycled row is overwritten rather than left with old content.
 * Otherwise the image URL comes from the "default" spec entry.
 */
package com.calvera.periodical.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.periodical.R;
import com.calvera.periodical.model.entity.PeriodicalIssue;
import com.calvera.periodical.model.entity.PeriodicalIssueBaseInfo;

/**
 * @Description 期刊期号列表信息适配器
 */
public final class PeriodicalIssueAdapter extends BaseListAdapter<PeriodicalIssue> {
    /**
     * 上下文
     */
    private Context adapterContext;

    private User user;

    public PeriodicalIssueAdapter(User user, Context mContext) {
        super(mContext);
        this.adapterContext = mContext;
        this.user = user;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_issue, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);
        ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_monthly);
        TextView title = (TextView) viewHolder.findView(R.id.tv_title_monthly);
        TextView issueNo = (TextView) viewHolder.findView(R.id.tv_num);
        TextView chapterNo = (TextView) viewHolder.findView(R.id.tv_chapter_no);
        TextView articleNo = (TextView) viewHolder.findView(R.id.tv_article_no);

        PeriodicalIssue issue = items.get(position);
        // A null issue makes getBaseInfo throw; a null baseInfo clears the recycled view's text and
        // image.
        PeriodicalIssueBaseInfo baseInfo = issue.getBaseInfo();
        if (baseInfo == null) {
            title.setText(emptyToDefault(null));
            issueNo.setText(emptyToDefault(null));
            chapterNo.setText(emptyToDefault(null));
            articleNo.setText(emptyToDefault(null));
            ImageLoaderManager.displayImage(null, imageView);
            return convertView;
        }

        title.setText(emptyToDefault(baseInfo.getTitle()));
        // The "第…期" wrapper means the text is never empty, so the placeholder never applies here;
        // for example, num 5 gives "第5期".
        issueNo.setText(emptyToDefault("第" + baseInfo.getNum() + "期"));
        // String.valueOf yields text such as "12". For a null object it yields "null", not an
        // empty string, so the placeholder does not replace it.
        chapterNo.setText(emptyToDefault(String.valueOf(baseInfo.getChapterNo())));
        articleNo.setText(emptyToDefault(String.valueOf(baseInfo.getArticleNo())));

        ImageLoaderManager.getInstance();
        // 获取到url
        String url = null;
        try {
            // Any null in the image chain leaves url null, and the null url still goes to the
            // loader below.
            url = baseInfo.getImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 使用ImageLoaderManager加载图片
        ImageLoaderManager.displayImage(url, imageView);
        return convertView;
    }

    /**
     * Null and "" map to "暂无"; other strings pass through unchanged.
     */
    private static String emptyToDefault(String string) {
        if (TextUtils.isEmpty(string)) {
            return "暂无";
        }
        return string;
    }
}
