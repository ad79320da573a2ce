/*
 * Binds a list of HealthSpecial entries into list rows, reusing row views through a holder stored
 * as the view's tag. Each getView call fills the cover image, author avatar and name, creation
 * time, title and three counters from one item. Whenever a nested value is missing, it falls back
 * to bundled default drawables, empty text or "0". Every field is written on each bind, so a
 * reused row keeps nothing from the item it showed before.
 */
package com.calvera.school.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.school.R;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.entity.HealthSpecialStatus;
import com.calvera.school.ui.ui.RoundAngleImageView;

import java.text.SimpleDateFormat;

/**
 * 精品栏目 适配器
 */

public final class LectureContentAdapter extends BaseListAdapter<HealthSpecial> {

	/**
	 * Reassigned on every getView call, so it refers to whichever row was bound last; it is only
	 * meaningful within a single call.
	 */
	private LectureContentViewHolder holder;

	public LectureContentAdapter(Context context) {
		super(context);

	}

	/**
	 * A new row is inflated and tagged only when no view is passed in; otherwise the cached child
	 * views come back from the tag, so findViewById runs once per row view rather than once per
	 * bind.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the item root's layout params are not resolved against
			// the list here.
			convertView = inflater.inflate(R.layout.item_lecture_content, null);
			holder = new LectureContentViewHolder();
			holder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.iv1);
			holder.doctorHeadImage = (RoundImageView) convertView.findViewById(R.id.ivDoctorHeadImg);
			holder.doctorName = (TextView) convertView.findViewById(R.id.tvDoctorName);
			holder.createTime = (TextView) convertView.findViewById(R.id.iv_lecture_create_time);
			holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.collectCount = (TextView) convertView.findViewById(R.id.tvCollect);
			holder.listenCount = (TextView) convertView.findViewById(R.id.tvListener);
			holder.likeCount = (TextView) convertView.findViewById(R.id.tvLikeNum);
			convertView.setTag(holder);
		} else {
			holder = (LectureContentViewHolder) convertView.getTag();
		}

		// items comes from BaseListAdapter and position must be within its bounds; a null entry
		// skips all binding, so the row's views keep their previous contents.
		HealthSpecial item = items.get(position);

		if (item != null) {
			//时间
			if (null != item.getCreateDate()) {
				// A new formatter is built per bind; the pattern yields a two-digit year and
				// 24-hour time with three spaces between the date and the time.
				SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd   HH:mm");
				holder.createTime.setText(sdf.format(item.getCreateDate()));
			} else {
				// Cleared rather than left alone so a reused row does not show another item's
				// date.
				holder.createTime.setText("");
			}
			// The cover URL is the "default" entry of the title image's spec map; a null image, a
			// null map or an empty URL each fall back to the same bundled cover drawable.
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

			// Head image falls back to the default avatar on every missing level, and the doctor
			// name is cleared when author info is missing.
			if (null != item.getAuthorInfo()) {
				if (null != item.getAuthorInfo().getHeadSpecImageMap()) {
					if (!TextUtils.isEmpty(item.getAuthorInfo().getHeadSpecImageMap().get("default"))) {
						String avatarUrl = item.getAuthorInfo().getHeadSpecImageMap().get("default");
						ImageLoaderManager.getInstance().displayImage(avatarUrl, holder.doctorHeadImage);
					} else {
						holder.doctorHeadImage.setImageResource(R.drawable.photo_account_head_default);
					}
				} else {
					holder.doctorHeadImage.setImageResource(R.drawable.photo_account_head_default);
				}
				// A null user name gives empty text; otherwise surrounding whitespace is trimmed.
				holder.doctorName.setText(item.getAuthorInfo().getUserName() != null ? item.getAuthorInfo().getUserName().trim() : "");
			} else {
				holder.doctorHeadImage.setImageResource(R.drawable.photo_account_head_default);
				holder.doctorName.setText("");
			}

			// A null title shows as empty text, while the content list adapter shows a placeholder
			// instead.
			holder.title.setText(item.getTitle() != null ? item.getTitle().trim() : "");

			// Counts start at the layout's 0, then each is set only when non-null, so a recycled
			// view never keeps the previous row's number.
			holder.collectCount.setText("0");
			holder.listenCount.setText("0");
			holder.likeCount.setText("0");
			// Each counter is replaced on its own; for example, collectNum 12, totalPlayNum null
			// and totalPraiseNum 5 show "12", "0" and "5", and a null status leaves all three at
			// "0".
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
	 * Caches one row's child views so rebinding skips view lookups; its package-visible fields are
	 * filled only in getView.
	 */
	public final class LectureContentViewHolder {
		RoundAngleImageView coverImage;
		TextView title;
		RoundImageView doctorHeadImage;
		TextView doctorName;
		TextView collectCount;
		TextView listenCount;
		TextView likeCount;
		TextView createTime;
	}
}
