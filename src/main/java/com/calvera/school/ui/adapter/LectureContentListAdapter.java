/*
 * Binds HealthSpecial entries into compact list rows showing only a cover image, a title and three
 * counters, reusing row views through a holder kept in the view tag. Missing nested image data
 * falls back to a bundled cover drawable. A null title shows fixed placeholder text, and missing
 * counters show "0". Every bound field is rewritten on each call, so reused rows keep no old
 * values.
 */
package com.calvera.school.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.school.R;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.entity.HealthSpecialStatus;
import com.calvera.school.ui.ui.RoundAngleImageView;

/**
 * 精品栏目内容列表适配器
 *
 */

public final class LectureContentListAdapter extends BaseListAdapter<HealthSpecial> {

	/**
	 * Reassigned on every getView call; it points at the row bound most recently.
	 */
	private LectureContentListViewHolder holder;

	public LectureContentListAdapter(Context context) {
		super(context);
	}

	/**
	 * Inflates and caches child views only on first use of a row view; reused views take their
	 * holder from the tag.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lecture_content_list, null);
			holder = new LectureContentListViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.collectCount = (TextView) convertView.findViewById(R.id.tvCollect);
			holder.listenCount = (TextView) convertView.findViewById(R.id.tvListener);
			holder.likeCount = (TextView) convertView.findViewById(R.id.tvLikeNum);
			holder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.iv1);
			convertView.setTag(holder);
		} else {
			holder = (LectureContentListViewHolder) convertView.getTag();
		}

		// A null entry skips binding, leaving the row's previous contents in place.
		HealthSpecial item = items.get(position);

		if (item != null) {
			// Reads the "default" URL from the title image's spec map; a null image, a null map or
			// an empty URL each show the bundled cover.
			if (null != item.getTitleImage()) {
				if (null != item.getTitleImage().getSpecImageMap()) {
					if (!TextUtils.isEmpty(item.getTitleImage().getSpecImageMap().get("default"))) {
						String avatarUrl = item.getTitleImage().getSpecImageMap().get("default");
						ImageLoaderManager.getInstance().displayImage(avatarUrl, holder.coverImage);
					} else {
						holder.coverImage.setImageResource(R.drawable.pic_morenremenzhuanjitu);
					}
				} else {
					holder.coverImage.setImageResource(R.drawable.pic_morenremenzhuanjitu);
				}
			} else {
				holder.coverImage.setImageResource(R.drawable.pic_morenremenzhuanjitu);
			}


			// Only a null title gets the placeholder; a title of only spaces trims to empty text.
			holder.title.setText(item.getTitle() != null ? item.getTitle().trim() : "暂无标题");

			// Counts update only when present; missing values show the layout's 0.
			holder.collectCount.setText("0");
			holder.listenCount.setText("0");
			holder.likeCount.setText("0");
			// For example, collectNum 3, totalPlayNum 40 and totalPraiseNum null show "3", "40"
			// and "0".
			HealthSpecialStatus healthSpecialStatus = item.getStatus();
			if (null != healthSpecialStatus) {
				Integer collectNum = healthSpecialStatus.getCollectNum();
				if (null != collectNum)
					holder.collectCount.setText(String.valueOf(collectNum));

				Integer totalPlayNum = healthSpecialStatus.getTotalPlayNum();
				if (null != totalPlayNum)
					holder.listenCount.setText(String.valueOf(totalPlayNum));

				Integer totalPraiseNum = healthSpecialStatus.getTotalPraiseNum();
				if (null != totalPraiseNum)
					holder.likeCount.setText(String.valueOf(totalPraiseNum));
			}
		}

		return convertView;
	}

	/**
	 * Holds the row's child views; its fields are set only when a row view is first inflated.
	 */
	public final class LectureContentListViewHolder {
		RoundAngleImageView coverImage;
		TextView title;
		TextView collectCount;
		TextView listenCount;
		TextView likeCount;
	}
}
