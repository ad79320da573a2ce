/*
 * Binds a RecyclerView list that mixes master and apprentice rows into one row layout, where each
 * position holds a ListItem wrapping one of the two. onBindViewHolder reads the person's name and
 * base info (head image, office, title, hospital) and writes them into the row. Before reading, it
 * repairs a missing info object or image map in place on the model. Apprentice rows also compare
 * their status with the row above, so a section label appears where the status changes or where
 * the apprentices start after a master row.
 */
package com.calvera.master.mvp.master.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.master.R;
import com.calvera.master.model.entity.Apprentice;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.Master;

import java.util.HashMap;

public class InheritAdapter extends IAdapter {

    /**
     * 列表项
     */
    public static final class ListItem {

        /**
         * 徒弟
         */
        public Apprentice apprentice;

        /**
         * 师傅
         */
        public Master master;


        /**
         * Each constructor sets only one field; binding checks master first and otherwise reads
         * apprentice, so every item must carry a non-null master or apprentice.
         */
        public ListItem(Apprentice apprentice){
            this.apprentice = apprentice;
        }

        public ListItem(Master master) {
            this.master = master;
        }
    }

    private Context context;

    public InheritAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, null, R.layout.master_item_inherit);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder master_holder = (IViewHolder) holder;

        String headUrl;
        TextView tv_label = (TextView) master_holder.findView(R.id.master_tv_item_inherit_label);
        RoundImageView img_head = (RoundImageView) master_holder.findView(R.id.master_img_item_inherit_head);
        TextView tv_name = (TextView) master_holder.findView(R.id.master_tv_item_inherit_name);
        TextView tv_office = (TextView) master_holder.findView(R.id.master_tv_item_inherit_office);
        TextView tv_title = (TextView) master_holder.findView(R.id.master_tv_item_inherit_title);
        TextView tv_hospital = (TextView) master_holder.findView(R.id.master_tv_item_inherit_hospital);
        TextView tv_type = (TextView) master_holder.findView(R.id.master_tv_item_inherit_type);
        TextView tv_valid = (TextView) master_holder.findView(R.id.master_tv_item_inherit_valid_date);
        String str_name = null;
        String str_type = null;
        String str_office = null;
        String str_title = null;
        String str_hospital = null;
        String str_label = null;
        String str_valid = "";
        //隐藏label
        tv_label.setVisibility(View.GONE);
        // Rows are recycled, so the label was hidden above before every bind; only the apprentice
        // branch can show it again.
        if (((ListItem) this.getItem(position)).master != null) {
            Master master = ((ListItem) this.getItem(position)).master;
            // Missing base info and head-image map are created on the model object itself, so the
            // getters below never meet null and later binds of the same item skip this step.
            if (master.getBaseInfo() == null) {
                master.setBaseInfo(new InheritBaseInfo());
            }
            if (master.getBaseInfo().getHeadImageMap() == null) {
                master.getBaseInfo().setHeadImageMap(new HashMap<String, String>());
            }
            str_name = master.getUserName();
            str_type = "师傅";
            // An absent "default" entry yields null, which selects the placeholder head drawable
            // further down.
            headUrl = master.getBaseInfo().getHeadImageMap().get("default");
            str_office = master.getBaseInfo().getOfficeName();
            str_title = master.getBaseInfo().getTitleName();
            str_hospital = master.getBaseInfo().getHospitalName();
            str_label = "";
            tv_label.setVisibility(View.GONE);
        } else {
            Apprentice apprentice = ((ListItem) this.getItem(position)).apprentice;
            if (apprentice.getBaseInfo() == null) {
                apprentice.setBaseInfo(new InheritBaseInfo());
            }
            if (apprentice.getBaseInfo().getHeadImageMap() == null) {
                apprentice.getBaseInfo().setHeadImageMap(new HashMap<String, String>());
            }
            str_name = apprentice.getUserName();
            str_type = "";
            headUrl = apprentice.getBaseInfo().getHeadImageMap().get("default");
            str_office = apprentice.getBaseInfo().getOfficeName();
            str_title = apprentice.getBaseInfo().getTitleName();
            str_hospital = apprentice.getBaseInfo().getHospitalName();
            Apprentice.ApprenticeStatus status = apprentice.getStatus();
            // Graduation status picks the past-apprentice label; any other status, including null,
            // picks the current-apprentice label.
            str_label = status == Apprentice.ApprenticeStatus.graduation ? "往届徒弟" : "当届徒弟";
            // Position 0 never shows a label. For items [master, apprentice(current),
            // apprentice(current), apprentice(graduation)], the label shows at 1 because the row
            // above has no apprentice, and at 3 because the status changes; it stays hidden at 2.
            if (position > 0) {
                Apprentice previous = ((ListItem) this.getItem(position - 1)).apprentice;
                if (previous == null || status != previous.getStatus()) {
                    tv_label.setVisibility(View.VISIBLE);
                }
            }
        }
        tv_label.setText(str_label);
        // Null or empty URLs fall back to the default head drawable.
        if (TextUtils.isEmpty(headUrl)) {
            img_head.setImageResource(R.drawable.photo_account_head_default);
        } else {
            ImageLoaderManager.getInstance();
            ImageLoaderManager.displayImage(headUrl, img_head);
        }
        tv_name.setText(str_name);
        tv_office.setText(str_office);
        tv_title.setText(str_title);
        tv_hospital.setText(str_hospital);
        tv_type.setText(str_type);
        if (TextUtils.isEmpty(str_valid)) {
            tv_valid.setVisibility(View.GONE);
        }else{
            tv_valid.setVisibility(View.VISIBLE);
            tv_valid.setText(str_valid);
        }
    }
}
