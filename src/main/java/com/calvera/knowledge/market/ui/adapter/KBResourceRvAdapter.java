/*
 * Binds KBResource items to list rows, choosing an icon and a detail line from the resource type.
 * Media rows show a duration built from the storage map's "duration". File rows that have a "type"
 * entry get a suffix-based icon and a formatted size. Questionnaire and article rows get only an
 * icon, and any other type gets the unknown icon. Two static helpers turn the raw storage strings
 * into display text and return "暂无" for missing or bad input.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.knowledge.R;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 资源列表适配器
 */
public class KBResourceRvAdapter extends IAdapter {

    private Context context;

    public KBResourceRvAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return IViewHolder.inflate2(context, viewGroup, R.layout.item_course_list_item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IViewHolder iViewHolder = (IViewHolder) viewHolder;
        TextView tvItemTitle = (TextView) iViewHolder.findView(R.id.tvItemTitle);
        TextView tvItemType = (TextView) iViewHolder.findView(R.id.tvItemType);
        TextView tvItmeText = (TextView) iViewHolder.findView(R.id.tvItemText);
        ImageView imItemImage = (ImageView) iViewHolder.findView(R.id.imItemImage);
        LinearLayout llItemType = (LinearLayout) iViewHolder.findView(R.id.llItemType);

        KBResource resource = (KBResource) getItem(position);
        String title = "暂无标题";
        try {
            // A null title throws inside the try and keeps the "暂无标题" default; otherwise
            // surrounding spaces are trimmed.
            title = resource.getTitle().trim();
        } catch (Exception e) {
        }
        tvItemTitle.setText(title);
        // Rows are recycled, so the detail row is hidden on every bind. Only the media branch and
        // the file branch with a type re-show it.
        llItemType.setVisibility(View.INVISIBLE);
        // The map may be null. The media branch catches the resulting exception and passes null to
        // formatDuration, which returns "暂无".
        Map<String, String> storageInfoMap = resource.getStorageInfoMap();
        String resourceType = resource.getResourceType();
        if (TextUtils.equals("media", resourceType)) {
            imItemImage.setImageResource(R.drawable.icon_resource_video);
            llItemType.setVisibility(View.VISIBLE);
            String duration = null;
            try {
                duration = storageInfoMap.get("duration");
            } catch (Exception e) {
            }
            tvItmeText.setText(formatDuration(duration));
        } else if (TextUtils.equals("file", resourceType)) {
            // File details need a non-empty "type" entry; without it the detail row stays hidden
            // and the icon is not set.
            if (storageInfoMap != null && storageInfoMap.size() > 0 && !TextUtils.isEmpty(storageInfoMap.get("type"))) {// 类型判断
                llItemType.setVisibility(View.VISIBLE);
                String suffix = null;
                try {
                    suffix = storageInfoMap.get("suffix");
                } catch (Exception e) {
                }
                // Suffixes are matched with their leading dot and ignoring case, so ".PDF" gets
                // the pdf icon. A suffix matching none of the four, such as ".docx", sets no icon
                // here.
                if (TextUtils.isEmpty(suffix)) {
                    imItemImage.setImageResource(R.drawable.icon_resource_unknow);
                } else {
                    if (suffix.equalsIgnoreCase(".doc")) {
                        imItemImage.setImageResource(R.drawable.icon_resource_doc);
                    } else if (suffix.equalsIgnoreCase(".pdf")) {
                        imItemImage.setImageResource(R.drawable.icon_resource_pdf);
                    } else if (suffix.equalsIgnoreCase(".ppt")) {
                        imItemImage.setImageResource(R.drawable.icon_resource_ppt);
                    } else if (suffix.equalsIgnoreCase(".xls")) {
                        imItemImage.setImageResource(R.drawable.icon_resource_excel);
                    }
                }
                tvItemType.setText("文件大小:");
                String size = null;
                try {
                    size = storageInfoMap.get("size");
                } catch (Exception e) {
                }
                tvItmeText.setText(formatFileSize(size));
            }
        } else if (TextUtils.equals("questionnaire", resourceType)) {
            imItemImage.setImageResource(R.drawable.pic_kaoshi);
        } else if (TextUtils.equals("article", resourceType)) {
            imItemImage.setImageResource(R.drawable.icon_resource_html);
        } else {
            imItemImage.setImageResource(R.drawable.icon_resource_unknow);
        }
    }

    /**
     * Takes seconds as a decimal string and keeps the integer part, e.g. "3725.4" or "3725" gives
     * "1小时2分钟5秒". A null or non-numeric string yields "暂无".
     */
    private static String formatDuration(String duration) {
        String durationVal = "暂无";
        try {
            // Parses as double and truncates to whole seconds. For example, 90061 gives day 1 and
            // remainder 3661, then hour 1, minute 1, second 1, so the result is "1天1小时1分钟1秒".
            // Units below the largest non-zero one still print when zero: 3600 gives "1小时0分钟0秒".
            int intDura = (int) Double.parseDouble(duration);
            long day = intDura / (24 * 3600);
            long hour = intDura % (24 * 3600) / 3600;
            long minute = intDura % 3600 / 60;
            long second = intDura % 60;
            if (day > 0) {
                durationVal = day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
            } else if (hour > 0) {
                durationVal = hour + "小时" + minute + "分钟" + second + "秒";
            } else if (minute > 0) {
                durationVal = minute + "分钟" + second + "秒";
            } else {
                durationVal = second + "秒";
            }
        } catch (Exception e) {
        }
        return durationVal;
    }

    /**
     * Takes a byte count as a decimal integer string. Null or empty input keeps "暂无".
     */
    private static String formatFileSize(String fileS) {
        String fileSizeString = "暂无";
        if (!TextUtils.isEmpty(fileS)) {
            try {
                // Integer.parseInt rejects decimals and values above Integer.MAX_VALUE, and the
                // catch then leaves "暂无".
                long intSize = Integer.parseInt(fileS);
                BigDecimal bigDecimal = new BigDecimal(intSize);
                BigDecimal bigMB = new BigDecimal((1024 * 1024));
                // Rounds up to two decimals and uses MB only when strictly above 1. For example,
                // "1572864" gives "1.5MB". "1048576" is exactly 1.00 MB, so it falls to
                // "1024.0KB", and "1500" rounds 1.4648 up to "1.47KB".
                float mb = bigDecimal.divide(bigMB, 2, BigDecimal.ROUND_UP).floatValue();
                if (mb > 1) {
                    fileSizeString = mb + "MB";
                } else {
                    BigDecimal bigKB = new BigDecimal(1024);
                    float kb = bigDecimal.divide(bigKB, 2, BigDecimal.ROUND_UP).floatValue();
                    fileSizeString = kb + "KB";
                }
            } catch (NumberFormatException e) {

            }
        }
        return fileSizeString;
    }

}
