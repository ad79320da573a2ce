/*
 * Shows medical experts in a RecyclerView list and turns taps on an expert's status views into
 * user callbacks. onCreateViewHolder inflates one item layout. onBindViewHolder reads the
 * MedicalExpert at the position, loads a head image, sets the online or offline status, and fills
 * in the name, title, department and hospital text. Both status views carry the expert's User as
 * their tag. When the session user has a non-empty id, onClick passes that User to
 * userClickListener; otherwise it navigates to the login route. userClickListener is a public
 * field that the caller sets, and while it is null, taps from logged-in users do nothing.
 */
package com.calvera.expert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.certificate.R;
import com.calvera.expert.model.entity.MedicalExpert;
import mrouter.RouterHolder;

/**
 * expert search result adapter
 */
public class ExpertSearchAdapter extends IAdapter implements View.OnClickListener {

    /**
     * Context used to inflate rows and read color resources, held for the adapter's lifetime.
     */
    private Context context;
    /**
     * 创建用户列表adapter直接需要的参数放在构造函数,如果是可选的,则创建setter/getter方法
     */
    public ExpertSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;
        RoundImageView roundImageView = (RoundImageView) viewHolder.findView(R.id.mBIVExpertHeadIcon);
        TextView mTVExpertName = (TextView) viewHolder.findView(R.id.mTVExpertName);
        TextView mTVExpertPosition = (TextView) viewHolder.findView(R.id.mTVExpertPosition);
        TextView mTVExpertDepartment = (TextView) viewHolder.findView(R.id.mTVExpertDepartment);
        TextView mTVExpertHospital = (TextView) viewHolder.findView(R.id.mTVExpertHospital);
        TextView mTVExpertStatusText = (TextView) viewHolder.findView(R.id.mTVExpertStatusText);
        ImageView mTVExpertStatusImg = (ImageView) viewHolder.findView(R.id.mTVExpertStatusImg);
        // Both status views use this adapter as their click handler, and onClick only acts when
        // the view carries a User tag, which is set below from the expert's user.
        mTVExpertStatusText.setOnClickListener(this);
        mTVExpertStatusImg.setOnClickListener(this);
        MedicalExpert medicalExpert = (MedicalExpert) getItem(position);
        User expertUser = medicalExpert != null ? medicalExpert.getUser() : null;
        mTVExpertStatusText.setTag(expertUser);
        mTVExpertStatusImg.setTag(expertUser);

        String headUrl = null;
        ImageLoaderManager.getInstance();
        // The avatar URL comes from the "default" entry of the head image's spec map; a null
        // anywhere along the chain throws, is caught, and leaves headUrl null.
        try {
            if (!TextUtils.isEmpty(medicalExpert.getUser().getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
                headUrl = medicalExpert.getUser().getBaseInfo().getHeadImage().getSpecImageMap().get("default");
            }
        } catch (Exception e) {
            headUrl = null;
        }
        try {
            if (TextUtils.isEmpty(headUrl)) {
                headUrl = "drawable://" + R.drawable.photo_account_head_default;
                if (TextUtils.equals(medicalExpert.getUser().getBaseInfo().getGender(), "male")) {
                    headUrl = "drawable://" + R.drawable.photo_account_head_male;
                } else if (TextUtils.equals(medicalExpert.getUser().getBaseInfo().getGender(), "female")) {
                    headUrl = "drawable://" + R.drawable.photo_account_head_female;
                }
            }
        } catch (Exception e) {
            headUrl = "drawable://" + R.drawable.photo_account_head_default;
        }
        ImageLoaderManager.displayImage(headUrl, roundImageView);

        mTVExpertStatusText.setVisibility(View.GONE);
        mTVExpertStatusImg.setVisibility(View.GONE);
        MedicalExpert expertResultTO = (MedicalExpert) getItem(position);
        // The status starts as offline text in the hint color with the offline icon, and switches
        // to online only when getOnlineStatus yields true; a null along that chain throws, is
        // printed, and leaves the offline state.
        mTVExpertStatusText.setText("离线");
        mTVExpertStatusText.setTextColor(context.getResources().getColor(R.color.text_global_hint));
        mTVExpertStatusImg.setImageResource(R.drawable.expert_lixian);
        try {
            boolean status = expertResultTO.getUser().getStatus().getOnlineStatus();
            if (status) {
                mTVExpertStatusText.setText("在线");
                mTVExpertStatusText.setTextColor(context.getResources().getColor(R.color.expert_online_color_green));
                mTVExpertStatusImg.setImageResource(R.drawable.expert_zaixian);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Text fields are filled only for a non-null item; otherwise the recycled row keeps the
        // text it last showed.
        if (null != medicalExpert) {
            mTVExpertName.setText(medicalExpert.getUser().getBaseInfo().getName());
            mTVExpertPosition.setText(medicalExpert.getTitle());
            mTVExpertDepartment.setText(medicalExpert.getAdministrativeOfficeName());
            mTVExpertHospital.setText(medicalExpert.getHospitalName());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same item layout, so viewType is ignored.
        return IViewHolder.inflate2(context, parent, R.layout.item_expert);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mTVExpertStatusText || viewId == R.id.mTVExpertStatusImg) {
            // Login is judged by a non-empty id on the session user from UserSession.
            boolean isLogin = !TextUtils.isEmpty(UserSession.getUser(context).getId());
            if (isLogin) {
                if (userClickListener != null) {
                    // A null tag, set when the expert or its user is null, makes the tap do
                    // nothing.
                    if (view.getTag() != null) {
                        User to = (User) view.getTag();
                        userClickListener.onUserClick(to);
                    }
                }
            } else {
                // not logged in: open the login page
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);
            }
        }
    }

    /**
     * Callback that receives the expert's User when a logged-in user taps a status view.
     */
    public interface UserClickListener {
        void onUserClick(User to);
    }

    public UserClickListener userClickListener;
}
