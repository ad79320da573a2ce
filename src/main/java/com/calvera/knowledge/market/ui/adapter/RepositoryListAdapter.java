/*
 * Builds one row view per knowledge repository from a list given at construction, showing the
 * repository's name and, when present, its default-spec image. It is not an Android adapter
 * subclass: callers ask getRowView for each position and place the returned views themselves.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.knowledge.R;

import java.util.List;
import java.util.Map;

public final class RepositoryListAdapter {
	/**
	 * Context
	 */
	private Context context;

	private LayoutInflater inflater;

	public List<KBRepository> repositories;

	public RepositoryListAdapter(Context context, List<KBRepository> repositories) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.repositories = repositories;
	}

	/**
	 * Inflates a fresh row on every call, reusing no earlier view, and attaches the holder as the
	 * view tag. A null entry yields a row with the layout's defaults, and a position outside the
	 * list throws IndexOutOfBoundsException.
	 */
	public final View getRowView(int position, ViewGroup parent) {
		RepositoryViewHolder viewHolder = new RepositoryViewHolder();
		View convertView = inflater.inflate(R.layout.item_repository__list, parent, false);
		viewHolder.image = (ImageView) convertView.findViewById(R.id.ivItemImage);
		viewHolder.title = (TextView) convertView.findViewById(R.id.tvItemTitle);
		convertView.setTag(viewHolder);
		KBRepository repository = repositories.get(position);
		if (repository != null) {
			Image titleImages = repository.getImages();
			if (titleImages != null) {
				Map<String, String> spec_image_map = titleImages.getSpecImageMap();
				if (spec_image_map != null) {
					// The image loads only when the default key maps to a non-empty URL; otherwise
					// the image view keeps what the layout sets.
					if (!TextUtils.isEmpty(spec_image_map.get("default"))) {
						String imageUrl = spec_image_map.get("default");
						ImageLoaderManager.getInstance().displayImage(imageUrl, viewHolder.image);
					}
				}
			}

			viewHolder.title.setText(repository.getName());
		}
		return convertView;
	}


	private final class RepositoryViewHolder {
		ImageView image;
		TextView title;
	}
}
