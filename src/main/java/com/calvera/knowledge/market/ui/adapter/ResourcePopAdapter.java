/*
 * Shows the title of each resource in a pop-up list, reusing row views and caching the title view
 * in a holder stored as the row tag.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.knowledge.R;

public final class ResourcePopAdapter extends BaseListAdapter<KBResource> {

	private ResourceViewHolder holder;

	public ResourcePopAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets a fresh holder, while a recycled row reads its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lesson_pop_item_layout, null);
			holder = new ResourceViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvLssonName);
			convertView.setTag(holder);
		} else {
			holder = (ResourceViewHolder) convertView.getTag();
		}
		KBResource bean = items.get(position);
		// A null entry returns the row untouched, so a recycled row keeps the title of the
		// resource it showed before.
		if (bean == null) {
			return convertView;
		}
		try {
			holder.nameView.setText(bean.getTitle());
		} catch (Exception e) {
			e.getStackTrace();
		}
		return convertView;
	}

	public final class ResourceViewHolder {
		TextView nameView;
	}
}
