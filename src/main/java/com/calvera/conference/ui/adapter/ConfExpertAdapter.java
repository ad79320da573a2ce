/*
 * Shows ConferenceExpert items as rows with a round head image plus name, office, title, hospital
 * and introduction text. onBindViewHolder takes the image path stored under the "default" key of
 * the expert's title image map and hands it to the shared ImageLoaderManager. The text fields are
 * copied straight from the expert's getters.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceExpert;

public class ConfExpertAdapter extends IAdapter {
    private Context context;

    public ConfExpertAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_conf_list_expert);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IViewHolder holder = (IViewHolder) viewHolder;

        RoundImageView recommendImage = (RoundImageView) holder.findView(R.id.img_conf_expert_head);
        TextView expertName = (TextView) holder.findView(R.id.tv_conf_expert_name);
        TextView expertOffice = (TextView) holder.findView(R.id.tv_conf_expert_office);
        TextView expertTitle = (TextView) holder.findView(R.id.tv_conf_expert_title);
        TextView expertHospital = (TextView) holder.findView(R.id.tv_conf_expert_hospital);
        TextView expertIntro = (TextView) holder.findView(R.id.tv_conf_expert_intro);

        ConferenceExpert expert = (ConferenceExpert) getItem(i);

        //显示专家头像
        try {
            // If the image map is null, this lookup throws and the catch shows the default head
            // drawable. A map without the "default" key instead passes a null path on to the
            // loader rather than reaching the catch.
            String path = expert.getTitleSpecImageMap().get("default");
            ImageLoaderManager.getInstance().displayImage(path, recommendImage);
        } catch (Exception e) {
            // This also runs if displayImage itself throws.
            recommendImage.setImageResource(R.drawable.photo_account_head_default);
        }
        // Every text view is set on every bind, so a recycled row never keeps the previous
        // expert's text.
        expertName.setText(expert.getName());
        expertOffice.setText(expert.getAdministrativeOffice());
        expertTitle.setText(expert.getTitle());
        expertHospital.setText(expert.getHospital());
        expertIntro.setText(expert.getIntroduce());
    }

}
