/*
 * Binds a list of Master objects to rows with head image, name, office, title, hospital, an
 * apprentice count against a limit, a coloured application state and a strip of apprentice head
 * images. onCreateViewHolder inflates the row. onBindViewHolder fills every field on each bind,
 * turning missing data into empty text or the default head drawable. addApprenticeHeads rebuilds
 * the head strip from the master's apprentice list, using pixel sizes computed once per adapter
 * from the screen density.
 */
package com.calvera.master.mvp.master.list.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.master.R;
import com.calvera.master.model.entity.Apprentice;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.Master;

import java.util.List;

public class MasterAdapter extends IAdapter {

    private Context context;
    /**
     * Both sizes are dp values converted to pixels and truncated. At density 2.75 the margin is 5
     * px (5.5 cut down) and the avatar is 77 px.
     */
    private int margin = (int) (2 * DisplayState.density);
    private int avatarSize = (int) (28 * DisplayState.density);

    public MasterAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.master_item_list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = (IViewHolder) holder;
        Master item = (Master) this.getItem(position);
        // A null item is replaced by an empty Master, so the row binds as blanks and the default
        // image instead of throwing.
        if (item == null) {
            item = new Master();
        }
        if (item.getBaseInfo() == null) {
            item.setBaseInfo(new InheritBaseInfo());
        }
        String headUrl = null;
        // A null head-image map throws inside the try and leaves headUrl null, which selects the
        // default image.
        try {
            headUrl = item.getBaseInfo().getHeadImageMap().get("default");
        } catch (Exception e) {
        }
        RoundImageView img_head = (RoundImageView) iViewHolder.findView(R.id.master_img_item_head);
        if (TextUtils.isEmpty(headUrl)) {
            img_head.setImageResource(R.drawable.photo_account_head_default);
        } else {
            ImageLoaderManager.getInstance();
            ImageLoaderManager.displayImage(headUrl, img_head);
        }
        String name = item.getUserName();
        if(name == null){
            name = "";
        }
        setTextOrEmpty(iViewHolder, R.id.master_tv_item_name, name);
        String office = item.getBaseInfo().getOfficeName();
        setTextOrEmpty(iViewHolder, R.id.master_tv_item_office, office);
        String title = item.getBaseInfo().getTitleName();
        setTextOrEmpty(iViewHolder, R.id.master_tv_item_title, title);
        String hospital = item.getBaseInfo().getHospitalName();
        setTextOrEmpty(iViewHolder, R.id.master_tv_item_hospital, hospital);
        int limitNum = 0;
        int currentNum = 0;
        // Null limit or count is read as 0.
        if (item.getMaxNum() == null) {
            limitNum = 0;
        } else {
            limitNum = item.getMaxNum();
        }
        if (item.getApprenticeCount() == null) {
            currentNum = 0;
        } else {
            currentNum = item.getApprenticeCount();
        }
        // The shown count never exceeds the limit. A limit of 3 with 5 apprentices shows "3/3",
        // and a null limit shows "0/0" whatever the count.
        int countNum = currentNum > limitNum ? limitNum : currentNum;
        String num = "" + countNum + "/" + limitNum;
        setTextOrEmpty(iViewHolder, R.id.master_tv_item_num, num);

        TextView tv_state = (TextView) iViewHolder.findView(R.id.master_tv_item_state);
        String state;
        int color;

        // color holds a resource id, resolved to an actual colour below through the context. A
        // null or unlisted status falls to the last branch.
        Master.ApplyStatus applyStatus = item.getApplyStatus();
        if (applyStatus == Master.ApplyStatus.waiting) {
            //申请中
            state = "申请中";
            color = R.color.text_global_price;
        } else if (applyStatus == Master.ApplyStatus.full) {
            //已满
            state = "已满";
            color = R.color.text_global_alert;
        } else if (applyStatus == Master.ApplyStatus.apply) {
            //可申请
            state = "可申请";
            color = R.color.colorPrimary;
        } else if (applyStatus == Master.ApplyStatus.checking) {
            state = "不可申请";
            //不可申请
            color = R.color.colorPrimary;
        } else {
            //预约中
            state = "预约中";
            color = R.color.text_global_content;
        }
        tv_state.setText(state);
        tv_state.setTextColor(ContextCompat.getColor(context, color));
        LinearLayout layout = (LinearLayout) iViewHolder.findView(R.id.master_ll_item_apprentice_heads);
        addApprenticeHeads(layout, item.getApprentices());
    }

    /**
     * Looks the view up on every call and writes the value, mapping null to an empty string.
     */
    private static void setTextOrEmpty(IViewHolder iViewHolder, int resId, String value) {
        if (value == null) {
            value = "";
        }
        TextView textView = (TextView) iViewHolder.findView(resId);
        textView.setText(value);
    }

    private void addApprenticeHeads(LinearLayout layout, List<Apprentice> list) {
        // The holder is reused across positions, so old heads must be cleared or they would pile
        // up.
        layout.removeAllViews();
        if (list == null) {
            return;
        }
        // One image view is created per apprentice, in list order, with no cap on the count.
        for (Apprentice apprentice : list) {
            RoundImageView imageView = new RoundImageView(context);
            String headUrl = null;
            try {
                headUrl = apprentice.getBaseInfo().getHeadImageMap().get("default");
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(headUrl)) {
                imageView.setImageResource(R.drawable.photo_account_head_default);
            } else {
                ImageLoaderManager.getInstance();
                ImageLoaderManager.displayImage(headUrl, imageView);
            }
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The view is added before its layout params are read. LinearLayout assigns default
            // LinearLayout.LayoutParams on add, so the cast below holds and the params are
            // non-null.
            layout.addView(imageView);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = avatarSize;
            layoutParams.width = avatarSize;
            layoutParams.setMargins(margin, 0, margin, 0);

            // The edited params are set back so the new size and margins take effect.
            imageView.setLayoutParams(layoutParams);
        }
    }
}
