/*
 * Binds questions into RecyclerView holders with the same row rules as the ListView adapter:
 * title, situation, date, reply label and up to four replier slots. onCreateViewHolder inflates
 * item_list_home_question through IViewHolder.inflate2, and onBindViewHolder looks up every child
 * view by id on each bind. The viewer is not passed in. It is read from UserSession on each bind,
 * so a login or logout is reflected the next time rows are bound. Replier names and photos are
 * shown or replaced with a generic doctor label by the same role and id comparison.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.question.QuestionPermission;
import com.calvera.question.R;
import com.calvera.question.model.entity.PostAuthorInfo;
import com.calvera.question.model.entity.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题 RecyclerView 列表适配器
 *
 */

public class QuestionRvAdapter extends IAdapter {

    /**
     * 上下文
     */
    private Context context;

    /**
     * Only the context is kept; it is used to inflate rows and to read the session user.
     */
    public QuestionRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Casts the holder to IViewHolder and the item from getItem to Question. The session user is
     * fetched once per bind and used for every replier on this row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = (IViewHolder) holder;
        User userLocal = UserSession.getUser(context);
        Question question = (Question) getItem(position);

        // These are parallel lists indexed by slot number 0 to 3, so the reply loop can reach the
        // container, avatar and name of slot num by index.
        List<ImageView> headImages = new ArrayList<>();
        List<LinearLayout> containerDoctors = new ArrayList<>();
        List<TextView> doctorNames = new ArrayList<>();
        TextView tvTitle = (TextView) iViewHolder.findView(R.id.tv_question_title);
        TextView tvTime = (TextView) iViewHolder.findView(R.id.tv_question_time);
        TextView tvContent = (TextView) iViewHolder.findView(R.id.tv_question_content);
        TextView tvReplyCount = (TextView) iViewHolder.findView(R.id.tv_question_reply_count);
        LinearLayout containerQuestionDoctor1 = (LinearLayout) iViewHolder.findView(R.id.container_question_doctor1);
        LinearLayout containerQuestionDoctor2 = (LinearLayout) iViewHolder.findView(R.id.container_question_doctor2);
        LinearLayout containerQuestionDoctor3 = (LinearLayout) iViewHolder.findView(R.id.container_question_doctor3);
        LinearLayout containerQuestionDoctor4 = (LinearLayout) iViewHolder.findView(R.id.container_question_doctor4);
        RoundImageView riv_doctor1 = (RoundImageView) iViewHolder.findView(R.id.img_question_doctor_head1);
        RoundImageView riv_doctor2 = (RoundImageView) iViewHolder.findView(R.id.img_question_doctor_head2);
        RoundImageView riv_doctor3 = (RoundImageView) iViewHolder.findView(R.id.img_question_doctor_head3);
        RoundImageView riv_doctor4 = (RoundImageView) iViewHolder.findView(R.id.img_question_doctor_head4);
        TextView doctorName1 = (TextView) iViewHolder.findView(R.id.tv_question_doctor_name1);
        TextView doctorName2 = (TextView) iViewHolder.findView(R.id.tv_question_doctor_name2);
        TextView doctorName3 = (TextView) iViewHolder.findView(R.id.tv_question_doctor_name3);
        TextView doctorName4 = (TextView) iViewHolder.findView(R.id.tv_question_doctor_name4);
        containerDoctors.add(containerQuestionDoctor1);
        containerDoctors.add(containerQuestionDoctor2);
        containerDoctors.add(containerQuestionDoctor3);
        containerDoctors.add(containerQuestionDoctor4);
        headImages.add(riv_doctor1);
        headImages.add(riv_doctor2);
        headImages.add(riv_doctor3);
        headImages.add(riv_doctor4);
        doctorNames.add(doctorName1);
        doctorNames.add(doctorName2);
        doctorNames.add(doctorName3);
        doctorNames.add(doctorName4);

        // Fields with a null source are cleared, so a recycled holder does not keep the text from
        // the row it showed before.
        if (question.getContent() != null) {
            tvTitle.setText(question.getContent().getTitle());
            tvContent.setText(question.getContent().getSituation());
        } else {
            tvTitle.setText("");
            tvContent.setText("");
        }
        if (question.getCreateDate() != null) {
            // The date is formatted as zero-padded year-month-day with the default locale and time
            // zone.
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(question.getCreateDate()));
        } else {
            tvTime.setText("");
        }
        // With a null status, the reply label shows the waiting text and every replier slot is
        // hidden.
        if (question.getStatus() != null) {
            String replyNum = "";
            // A reply count of 5 gives "已回复5条"; a null or non-positive count gives the waiting
            // label.
            if (question.getStatus() != null && question.getStatus().getReplyNum() != null && question.getStatus().getReplyNum() > 0) {
                replyNum = "已回复" + question.getStatus().getReplyNum() + "条";
            } else {
                replyNum = "等待解答";
            }
            tvReplyCount.setText(replyNum);
            List<PostAuthorInfo> replyUsers = question.getStatus().getReplyUsers();
            // num is the next free slot; it rises only when a replier is placed, and after the
            // loop it is the first slot to hide.
            int num = 0;
            if (replyUsers != null && replyUsers.size() > 0) {
                for (int i = 0; i < replyUsers.size(); i++) {
                    PostAuthorInfo user = replyUsers.get(i);
                    // Repliers after the fourth are not shown, because the loop breaks once num
                    // reaches 4.
                    if (num < 4) {
                        String gender = user.getAuthorGender();
                        boolean isAnonymity = true;
                        // The outcomes are as follows. With no session user or no user type, the
                        // replier is anonymous. With a viewer who is not a doctor, the replier is
                        // named. With a doctor viewer, a doctor-role replier is anonymous unless
                        // their user id equals the viewer's id, and a non-doctor replier is named.
                        if (userLocal != null&&userLocal.getUserType()!=null) {
                            if (QuestionPermission.isDoctorUser(userLocal)) {
                                if (QuestionPermission.isDoctorRole(user.getUserType(), user.getMemberMark())) {
                                    if (!userLocal.getId().equals(user.getUserId())) {
                                        isAnonymity = true;
                                    } else {
                                        isAnonymity = false;
                                    }
                                } else {
                                    isAnonymity = false;
                                }
                            } else {
                                isAnonymity = false;
                            }
                        } else {
                            isAnonymity = true;
                        }
                        // Anonymous repliers get a gender-based placeholder avatar instead of
                        // their photo, plus a generic label.
                        if (isAnonymity) {
                            setHeadByGender(gender, headImages.get(num));
                            doctorNames.get(num).setText("其他医生");
                            // Without a session user, the label is overwritten with the shorter
                            // doctor label.
                            if (userLocal == null || userLocal.getUserType() == null) {
                                doctorNames.get(num).setText("医生");
                            }
                        } else {
                            String headImagePath = null;
                            // An exception while reading the avatar map, for example when the map
                            // is null, is swallowed and leaves the path null, so the gender
                            // placeholder is used.
                            try {
                                headImagePath = user.getHeadSpecImageMap().get("default");
                            } catch (Exception e) {
                            }
                            if (!TextUtils.isEmpty(headImagePath)) {
                                ImageLoaderManager.getInstance().displayImage(headImagePath, headImages.get(num));
                            } else {
                                setHeadByGender(gender, headImages.get(num));
                            }
                            doctorNames.get(num).setText(user.getUserName());
                        }
                        // The slot is shown again, since a recycled holder may have hidden it for
                        // a row with fewer repliers.
                        containerDoctors.get(num).setVisibility(View.VISIBLE);
                        num++;
                    } else {
                        break;
                    }
                }
            }
            // The unfilled slots are hidden. One replier leaves slots 1 to 3 gone.
            for (int i = num; i < 4; i++) {
                containerDoctors.get(i).setVisibility(View.GONE);
            }
        } else {
            tvReplyCount.setText("等待解答");
            for (int i = 0; i < 4; i++) {
                containerDoctors.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each holder inflates item_list_home_question against the parent through
     * IViewHolder.inflate2, and every view type shares this layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_list_home_question);
    }

    /**
     * The gender value is compared exactly and case-sensitively; any value other than "male" or
     * "female", null included, shows the default avatar.
     */
    private static void setHeadByGender(String gender, ImageView headImage) {
        if (TextUtils.equals("male", gender)) {
            headImage.setImageResource(R.drawable.photo_account_head_male);
        } else if (TextUtils.equals("female", gender)) {
            headImage.setImageResource(R.drawable.photo_account_head_female);
        } else {
            headImage.setImageResource(R.drawable.photo_account_head_default);
        }
    }

}
