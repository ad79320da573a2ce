/*
 * Binds MedicalWorker items to doctor search result rows in a RecyclerView and handles their
 * clicks. Each row shows a head image with gender-based fallbacks, the name, major, title,
 * hospital, office, skill, praise count and help count. The adapter is the click listener for each
 * row's consult button, whose tag holds the worker id used to open the question route. The chat
 * view is hidden in every bind, but its tag still carries the worker for listener.onChatClick.
 */
package com.calvera.doctor.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.doctor.R;

import mrouter.RouterHolder;

/**
 * Adapter for doctor search
 */
public class DoctorSearchAdapter extends IAdapter implements View.OnClickListener {
    /**
     * Tinted on the first bind and then reused by every row.
     */
    private Drawable consultDrawable;

    private Context context;

    public DoctorSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_list_doctor_search);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;
        RoundImageView headImage = (RoundImageView) viewHolder.findView(R.id.img_doctor_head);
        TextView nameView = (TextView) viewHolder.findView(R.id.tv_doctor_name);
        TextView major = (TextView) viewHolder.findView(R.id.tv_doctor_major);
        TextView title = (TextView) viewHolder.findView(R.id.tv_doctor_title);
        TextView chatView = (TextView) viewHolder.findView(R.id.tv_doctor_detail_chat);
        // The chat view is hidden here and again after its text is set below, so it stays GONE in
        // every row.
        chatView.setVisibility(View.GONE);
        TextView hospitalView = (TextView) viewHolder.findView(R.id.tv_doctor_hospital);
        TextView officeView = (TextView) viewHolder.findView(R.id.tv_doctor_office);
        TextView skillView = (TextView) viewHolder.findView(R.id.tv_doctor_skill);
        TextView consultView = (TextView) viewHolder.findView(R.id.tv_doctor_detail_consult);
        if (consultDrawable == null) {
            consultDrawable = getTintedDrawable(context, R.drawable.ic_doctor_edit, R.color.colorPrimary);
            consultDrawable.setBounds(0, 0, chatView.getHeight(), chatView.getHeight());
        }
        consultView.setCompoundDrawablesWithIntrinsicBounds(consultDrawable, null, null, null);
        TextView helpCount = (TextView) viewHolder.findView(R.id.tv_doctor_help_count);
        TextView praiseCount = (TextView) viewHolder.findView(R.id.tv_doctor_praise_count);
        MedicalWorker medicalWorker = (MedicalWorker) getItem(position);

        ImageLoaderManager imageLoaderManager = ImageLoaderManager.getInstance();
        String headUrl = null;
        // Any null along the base info, head image and spec map chain lands in the catch and
        // leaves headUrl null.
        try {
            if (!TextUtils.isEmpty(medicalWorker.getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
                headUrl = medicalWorker.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
            }
        } catch (Exception e) {
        }
        // 没有头像时按性别使用默认头像
        try {
            if (TextUtils.isEmpty(headUrl)) {
                headUrl = "drawable://" + R.drawable.photo_account_head_default;
                if (TextUtils.equals(medicalWorker.getBaseInfo().getGender(), "male")) {
                    headUrl = "drawable://" + R.drawable.photo_account_head_male;
                } else if (TextUtils.equals(medicalWorker.getBaseInfo().getGender(), "female")) {
                    headUrl = "drawable://" + R.drawable.photo_account_head_female;
                }
            }
        } catch (Exception e) {
            headUrl = "drawable://" + R.drawable.photo_account_head_default;
        }
        imageLoaderManager.displayImage(headUrl, headImage);

        // The worker stored here is what onClick passes to listener.onChatClick.
        chatView.setTag(medicalWorker);
        chatView.setVisibility(View.GONE);
        MedicalWorker worker = (MedicalWorker) getItem(position);
        chatView.setText("离线");
        // A null status throws into the catch, so the text stays "离线".
        try {
            if (worker.getStatus().getOnlineStatus()) {
                chatView.setText("在线");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (medicalWorker.getBaseInfo() != null) {
            nameView.setText(medicalWorker.getBaseInfo().getName());
        } else {
            nameView.setText("");
        }
        major.setText(medicalWorker.getMajorTypeName());
        title.setText(medicalWorker.getTitle());
        hospitalView.setText(medicalWorker.getHospitalName());
        officeView.setText(medicalWorker.getAdministrativeOfficeName());
        skillView.setText(medicalWorker.getSkillIntro());
        // The worker id stored as the tag becomes the doctor_id query value of the question route.
        consultView.setTag(medicalWorker.getId());
        consultView.setOnClickListener(this);
        // Shows "0" when the doctor status or its praise count is null.
        if (medicalWorker.getDoctorStatus() != null && medicalWorker.getDoctorStatus().getPraiseNum() != null) {
            praiseCount.setText(String.valueOf(medicalWorker.getDoctorStatus().getPraiseNum().intValue()));
        } else {
            praiseCount.setText("0");
        }

        // A missing status or help count becomes 0 before being formatted into the
        // content_doctor_help_count string.
        int count = medicalWorker.getDoctorStatus() != null && medicalWorker.getDoctorStatus().getHelpPeopleNum() != null ? medicalWorker.getDoctorStatus().getHelpPeopleNum() : 0;
        helpCount.setText(String.format(context.getResources().getString(R.string.content_doctor_help_count), count));
    }

    /**
     * Counts as logged in only when the session user has a non-empty id.
     */
    private boolean isLoggedIn() {
        User user = UserSession.getUser(context);
        return !TextUtils.isEmpty(user.getId());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Logged-in users go to the question guide for this doctor; everyone else is sent to
        // login.
        if (id == R.id.tv_doctor_detail_consult) {
            if (isLoggedIn()) {
                if (v.getTag() != null) {
                    RouterHolder.Router.getInstance().navigate(AppRouteUris.QUESTION_RAISE_GUIDE + "?doctor_id=" + v.getTag().toString());
                }
            } else {
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN);
            }
        } else if (id == R.id.tv_doctor_detail_chat) {
            if (isLoggedIn()) {
                if (listener != null && v.getTag() != null) {
                    listener.onChatClick((User) v.getTag());
                }
            } else {
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN);
            }
        }
    }

    /**
     * While this is null, chat clicks do nothing even for logged-in users.
     */
    public ChatListener listener;

    public interface ChatListener {
        void onChatClick(User doctor);
    }
}
