/*
 * Binds one credit application record per row: type name, amount, review status with its color,
 * remark, dates, source, project type, professional title and up to three images. Each field is
 * read inside its own try block, so a null value or failed format shows the fallback text "未知"
 * instead of breaking the bind. The status string picks both the label color and whether the
 * remark row is shown. The image loop hides the whole image strip when no image could be loaded.
 */
package com.calvera.credit.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.credit.R;
import com.calvera.credit.model.entity.OutCreditApplyRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 学分申请记录 的列表适配器
 */

public class CreditApplyRecordRecAdapter extends IAdapter<OutCreditApplyRecord> {

    private Context context;
    /**
     * Both formats are created once per adapter and reused for every row that is bound.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
    public CreditApplyRecordRecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.credit_item_list_apply_record);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IViewHolder holder = (IViewHolder) viewHolder;
        OutCreditApplyRecord record = getItem(position);

        TextView tvType = (TextView) holder.findView(R.id.credit_tv_item_record_type);
        TextView tvAmount = (TextView) holder.findView(R.id.credit_tv_item_record_amount);
        TextView tvState = (TextView) holder.findView(R.id.credit_tv_item_record_state);
        TextView tvDate = (TextView) holder.findView(R.id.credit_tv_item_record_date);
        TextView tvSrc = (TextView) holder.findView(R.id.credit_tv_item_record_src);
        TextView tvProjectType = (TextView) holder.findView(R.id.credit_tv_item_record_project);
        TextView tvTitle = (TextView) holder.findView(R.id.credit_item_record_medical_title);
        TextView tvGainDate = (TextView) holder.findView(R.id.credit_tv_item_record_gain_date);
        final LinearLayout llImgParent = (LinearLayout) holder.findView(R.id.credit_item_record_img_parent);
        // The three fixed image slots are copied into a list so the loop below can match slot i
        // with the record's image i.
        ImageView[] imgArray = new ImageView[] {
                (ImageView) holder.findView(R.id.credit_item_record_img_1)
                , (ImageView) holder.findView(R.id.credit_item_record_img_2)
                , (ImageView) holder.findView(R.id.credit_item_record_img_3)
        };
        final List<ImageView> imageViewList = new ArrayList<>();
        for (ImageView imageView : imgArray) {
            imageViewList.add(imageView);
        }
        final LinearLayout llRemarkParent = (LinearLayout)holder.findView(R.id.credit_item_record_medical_remark_parent);
        TextView tvRemark = (TextView) holder.findView(R.id.credit_item_record_medical_remark);

        String type;
        try {
            type = record.getScoreName().trim();
        } catch (Exception e) {
            type = "未知";
            e.printStackTrace();
        }
        tvType.setText(type);

        String amountStr;
        try {
            amountStr = record.getAmount()+"";
        } catch (Exception e) {
            amountStr = "未知";
            e.printStackTrace();
        }
        tvAmount.setText(amountStr);

        String state;
        try {
            // A missing status becomes an empty string, which falls to the default case below; a
            // switch on a null string would throw.
            state = record.getCurrentStatus().trim();
        } catch (Exception e) {
            state = "";
            e.printStackTrace();
        }
        int colorId;
        String stateStr;
        // Rows are recycled, so the remark row is hidden first and shown again only for
        // "disapproved"; otherwise a reused row could keep a rejected record's remark visible.
        llRemarkParent.setVisibility(View.GONE);
        switch (state) {
            case "wait":
                colorId = R.color.text_global_hint;
                stateStr = "待审核";
                break;
            case "cancle":
                colorId = R.color.text_global_hint;
                stateStr = "已取消";
                break;
            case "approved":
                colorId = R.color.colorPrimary;
                stateStr = "已通过";
                break;
            case "disapproved":
                colorId = R.color.text_global_alert;
                stateStr = "未通过";
                llRemarkParent.setVisibility(View.VISIBLE);
                break;
            default:
                colorId = R.color.text_global_hint;
                stateStr = "未知";
                break;
        }
        tvState.setTextColor(ContextCompat.getColor(context, colorId));
        tvState.setText(stateStr);

        String remark;
        try {
            remark = record.getRemark().trim();
        } catch (Exception e) {
            e.printStackTrace();
            remark = "未知";
        }
        // A remark that is blank after trimming also shows the fallback text.
        tvRemark.setText(TextUtils.isEmpty(remark) ? "未知" : remark);

        String dateStr;
        try {
            // A null create date makes format throw, so the row shows the fallback text instead of
            // the date and the suffix.
            dateStr = dateTimeFormat.format(record.getCreateDate()) + " 发起申请";
        } catch (Exception e) {
            e.printStackTrace();
            dateStr = "未知";
        }
        tvDate.setText(dateStr);

        String srcStr;
        try {
            srcStr = record.getScoreOrigin().trim();
        } catch (Exception e) {
            srcStr = "未知";
            e.printStackTrace();
        }
        tvSrc.setText(srcStr);

        String projectTypeStr;
        try {
            // A null project type and a null title are both caught here.
            projectTypeStr = record.getProjectType().getTitle().trim();
        } catch (Exception e) {
            projectTypeStr = "未知";
            e.printStackTrace();
        }
        tvProjectType.setText(projectTypeStr);

        String medicalTitle;
        try {
            // The prefix is kept in the fallback, so the label stays readable when the title is
            // missing.
            medicalTitle = "职称:" + record.getProfessionalTitle().trim();
        } catch (Exception e) {
            medicalTitle = "职称:未知";
            e.printStackTrace();
        }
        tvTitle.setText(medicalTitle);

        String gainDate;
        try {
            gainDate = "获得时间:" + monthFormat.format(record.getScoreDate());
        } catch (Exception e) {
            gainDate = "获得时间:未知";
            e.printStackTrace();
        }
        tvGainDate.setText(gainDate);

        List<Image> imageList = record.getImages();

        // loadIndex counts the images actually passed to the loader. When the record has fewer
        // images than slots, get(i) throws and that slot becomes INVISIBLE, which keeps its space
        // so the shown images stay in place. E.g. with two images, slots 1 and 2 show, slot 3 is
        // invisible, loadIndex is 2 and the strip stays visible; a null list makes every slot
        // fail, loadIndex stays 0 and the strip is removed.
        int loadIndex = 0;
        for (int i = 0; i < imageViewList.size(); i++) {
            ImageView imageView = imageViewList.get(i);
            try {
                Image image = imageList.get(i);
                // Only the "default" entry of the image's spec map is used; a missing entry throws
                // and hides the slot.
                String url = image.getSpecImageMap().get("default").trim();
                ImageLoaderManager.getInstance().displayImage(url, imageView);
                imageView.setVisibility(View.VISIBLE);
                loadIndex++;
            } catch (Exception e) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        if (loadIndex <= 0) {
            llImgParent.setVisibility(View.GONE);
        } else {
            llImgParent.setVisibility(View.VISIBLE);
        }
    }
}
