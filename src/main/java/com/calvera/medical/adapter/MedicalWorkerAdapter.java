/*
 * Binds each MedicalWorker in the list to a search-result row showing avatar, name, major, title,
 * hospital and department, plus a chat label that carries the worker as its tag. Rows are reused
 * through convertView and their views are found through ViewHolder, so every field is rewritten on
 * each bind. The adapter handles taps on the chat label itself: for a logged-in user it passes the
 * tapped worker to chatListener, and anyone else is sent to the login route. The owner must assign
 * chatListener before chat taps do anything.
 */
package com.calvera.medical.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.medical.R;
import com.taobao.accs.ACCSManager;
import mrouter.RouterHolder;

/**
 * 搜索结果项
 */
public final class MedicalWorkerAdapter extends BaseListAdapter<MedicalWorker> implements View.OnClickListener {

    /**
     * 聊天的回调
     */
    public OnChatClickListener chatListener;

    /**
     * 构造方法
     *
     * @param context
     */
    public MedicalWorkerAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.medical_item_list_search, null);
        }

        ViewHolder viewHolder = ViewHolder.from(convertView);

        RoundImageView headImage = (RoundImageView) viewHolder.findView(R.id.img_doctor_head);
        TextView nameText = (TextView) viewHolder.findView(R.id.tv_doctor_name);
        TextView majorText = (TextView) viewHolder.findView(R.id.tv_doctor_major);
        TextView titleText = (TextView) viewHolder.findView(R.id.tv_doctor_title);
        TextView chatText = (TextView) viewHolder.findView(R.id.tv_doctor_detail_chat);

        // The tinted chat icon is built on the first bind only, and every later row reuses the
        // same Drawable.
        if (chatIcon == null) {
            chatIcon = getTintedDrawable(R.drawable.medial_ic_list_im, R.color.colorPrimary);
            chatIcon.setBounds(0, 0, chatText.getHeight(), chatText.getHeight());
        }
        chatText.setCompoundDrawablesWithIntrinsicBounds(null, null, chatIcon, null);

        chatText.setOnClickListener(this);
        TextView hospitalText = (TextView) viewHolder.findView(R.id.tv_doctor_hospital);
        TextView departmentText = (TextView) viewHolder.findView(R.id.tv_doctor_office);
        MedicalWorker medicalWorker = getItem(position);
        String headImageUrl = null;
        try {
            headImageUrl = medicalWorker.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            // 没有头像时使用下面的默认头像
        }
        // Gender defaults to "", so a worker without base info falls through to the default avatar
        // below.
        String gender = "";
        try {
            gender = medicalWorker.getBaseInfo().getGender();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(headImageUrl)) {
            if (TextUtils.equals(gender, "male")) {
                headImageUrl = "drawable://" + R.drawable.photo_account_head_male;
            } else if (TextUtils.equals(gender, "female")) {
                headImageUrl = "drawable://" + R.drawable.photo_account_head_female;
            } else {
                headImageUrl = "drawable://" + R.drawable.photo_account_head_default;
            }
        }
        ImageLoaderManager.getInstance().displayImage(headImageUrl, headImage);
        // One listener (this adapter) serves every row, so the tag is how onClick finds out which
        // worker's row was tapped.
        chatText.setTag(medicalWorker);

        Context mContext = ACCSManager.mContext;
        // The chat label is hidden in every row, but its text and tag are still filled in.
        chatText.setVisibility(View.GONE);

        MedicalWorker data = getItem(position);
        // Status starts as offline and switches to online only when getOnlineStatus() is true. A
        // missing status object throws into the catch and leaves the offline text.
        chatText.setText("离线");
        try {
            if (data.getStatus().getOnlineStatus()) {
                chatText.setText("在线");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without base info the name is cleared, so a recycled row does not keep the previous name.
        if (medicalWorker.getBaseInfo() != null) {
            nameText.setText(medicalWorker.getBaseInfo().getName());
        } else {
            nameText.setText("");
        }

        // These setters run unconditionally, so a recycled row never keeps values from the worker
        // it showed before.
        majorText.setText(medicalWorker.getMajorTypeName());
        titleText.setText(medicalWorker.getTitle());
        hospitalText.setText(medicalWorker.getHospitalName());
        departmentText.setText(medicalWorker.getAdministrativeOfficeName());

        return convertView;
    }

    @Override
    public final void onClick(View v) {

        if (v.getId() == R.id.tv_doctor_detail_chat) {
            // Login is judged only by whether the session user has a non-empty id.
            boolean loginStatus = !TextUtils.isEmpty(UserSession.getUser(context).getId());
            if (loginStatus) {
                // A logged-in user's tap does nothing unless both a listener and a tag are
                // present.
                if (chatListener != null && v.getTag() != null) {
                    chatListener.onChat((User) v.getTag());
                }
            } else {
                // When not logged in, the user is sent to the login screen with no extra
                // parameters.
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);
            }
        }
    }

    /**
     * Null until the first getView call, then shared by all rows.
     */
    private Drawable chatIcon;

    /**
     * 聊天的回调
     */
    public interface OnChatClickListener {
        /**
         * 进入聊天的回调
         *
         * @param medicalWorker
         */
        void onChat(User medicalWorker);
    }
}
