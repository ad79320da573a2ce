/*
 * Renders one row per knowledge-base resource, choosing an icon and a size or duration caption
 * from the resource type and its storage info map. getView first resets the row's icon and label
 * to defaults, then branches on the type string. Articles get a blank caption, media get a
 * duration built by formatDuration, and files get a scaled byte count plus an icon picked by file
 * suffix. The hideLabel flag is fixed at construction and only suppresses the extra label on a
 * first-position media row.
 */
package com.calvera.knowledge.recovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.knowledge.R;

import java.text.SimpleDateFormat;

public final class ResourceAdapter extends BaseListAdapter<KBResource> {

    /**
     * When true, the tv_2_min label stays hidden even for a media resource in the first position.
     */
    private boolean hideLabel;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("");

    public ResourceAdapter(Context context, boolean hideLabel) {
        super(context);
        this.hideLabel = hideLabel;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = inflater.inflate(R.layout.item_recovery_detail, null);
        }

        ViewHolder holder = ViewHolder.from(view);
        ImageView ivResource = (ImageView) holder.findView(R.id.iv_resource);
        TextView tvResourceTitle = (TextView) holder.findView(R.id.tv_resource_title);
        TextView tvResourceSize = (TextView) holder.findView(R.id.tv_resource_size);
        TextView tv2Min = (TextView) holder.findView(R.id.tv_2_min);
        KBResource resource = this.items.get(i);
        tvResourceTitle.setText(resource.getTitle());
        // A recycled row still carries the previous item's icon and label, so both are reset to
        // defaults before the type branches overwrite them.
        ivResource.setImageResource(R.drawable.icon_resource_unknow);
        tv2Min.setVisibility(View.GONE);
        // Any exception while reading the type leaves it null, which matches none of the branches,
        // so the row keeps the default icon and hidden label set above.
        String resourceType = null;
        try {
            resourceType = resource.getResourceType();
        } catch (Exception e) {
        }
        // Only position 0 can show the label, and only when that resource is media and hideLabel
        // is false.
        if (i == 0 && TextUtils.equals(resourceType, "media") && !hideLabel) {
            tv2Min.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(resourceType, "article")) {
            //动态
            ivResource.setImageResource(R.drawable.icon_resource_html);
            tvResourceSize.setText("");


        } else if (TextUtils.equals(resourceType, "media")) {
            //视频
            ivResource.setImageResource(R.drawable.icon_resource_video);
            String duration = null;
            try {
                // A failure reading the map leaves duration null, which gives an empty caption
                // instead of formatting "null".
                duration = resource.getStorageInfoMap().get("duration");
            } catch (Exception e) {
            }
            if (duration != null) {
                tvResourceSize.setText(formatDuration(duration + ""));
            } else {
                tvResourceSize.setText("");
            }

        } else if (TextUtils.equals(resourceType, "file")) {
            //附件
            String size = "";
            try {
                size = resource.getStorageInfoMap().get("size");
            } catch (Exception e) {
            }
            String sz = "";
            try {
                // The size is divided down with no unit attached: 512 stays "512", 2048 becomes
                // "2", and 5242880 becomes "5". A null, empty or non-numeric value throws
                // NumberFormatException, so the caption stays empty.
                int szie = Integer.valueOf(size);
                if (szie < 1024) {
                    sz = szie + "";
                } else if (szie > 1023 && szie < (1024 * 1024)) {
                    sz = szie / 1024 + "";
                } else {
                    sz = szie / (1024 * 1024) + "";
                }
            } catch (NumberFormatException e) {
            }
            tvResourceSize.setText("" + sz);

            String resourceFileType = "";
            try {
                resourceFileType = resource.getStorageInfoMap().get("suffix");
            } catch (Exception e) {
            }
            // A switch on a null String throws NullPointerException, so a missing suffix is mapped
            // to "" and reaches the default unknown icon. Matching is exact, so ".DOC" also falls
            // to the default.
            switch (resourceFileType == null ? "" : resourceFileType) {
                case ".doc":
                    ivResource.setImageResource(R.drawable.icon_resource_doc);

                    break;
                case ".docx":
                    ivResource.setImageResource(R.drawable.icon_resource_doc);

                    break;
                case ".xls":
                    ivResource.setImageResource(R.drawable.icon_resource_excel);

                    break;
                case ".xlsx":
                    ivResource.setImageResource(R.drawable.icon_resource_excel);

                    break;
                case ".ppt":
                    ivResource.setImageResource(R.drawable.icon_resource_ppt);

                    break;
                case ".pptx":
                    ivResource.setImageResource(R.drawable.icon_resource_ppt);

                    break;
                default:
                    ivResource.setImageResource(R.drawable.icon_resource_unknow);

                    break;
            }
        }

        return view;
    }

    /**
     * Parses the string as seconds and drops the fraction; unparseable input counts as 0 and
     * yields "0". Parts are not zero-padded: 45.9 gives "45", 125 gives "2:5", and 3725 gives
     * "1:2:5".
     */
    private static String formatDuration(String duration) {
        double seconds = 0;
        try {
            seconds = Double.parseDouble(duration);
        } catch (Exception e) {
        }
        int totalSeconds = (int) seconds;
        String text = "";
        if (totalSeconds < 60) {
            text="" + totalSeconds;
        } else if (totalSeconds > 59 && totalSeconds < 3600) {
            text=totalSeconds / 60 + ":" + totalSeconds % 60;
        } else {
            // The middle term strips whole hours before dividing by 60: for 3725, 3725 - 3600 =
            // 125, and 125 / 60 = 2 minutes.
            text=totalSeconds / 3600 + ":" + (totalSeconds - totalSeconds / 3600 * 3600) / 60 + ":" + totalSeconds % 60;
        }

        return text;
    }
}
