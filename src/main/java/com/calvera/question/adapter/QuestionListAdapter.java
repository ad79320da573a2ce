/*
 * Binds one question per row of a list: the title, the situation text, the creation date, a reply
 * label and up to four replier slots, each with an avatar and a name. getView reuses a recycled
 * row or inflates a new one, then collects the four slot containers, avatars and name views into
 * three lists indexed 0 to 3. It then fills the slots from the question's reply users. The viewer
 * in the user field decides whether each replier is shown by name and photo or as a generic doctor
 * with a gender placeholder. Every field is rewritten on every call, so a recycled row keeps
 * nothing from its previous item.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.question.QuestionPermission;
import com.calvera.question.R;
import com.calvera.question.model.entity.PostAuthorInfo;
import com.calvera.question.model.entity.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表适配器
 *
 */
public final class QuestionListAdapter extends BaseListAdapter<Question> {

    /**
     * The viewer whose role and id decide replier anonymity; it is read on every getView call, so
     * a new value takes effect when rows are next bound. When it is null, or its user type is
     * null, every replier is shown anonymously.
     */
    public User user;

    /**
     * The viewing user is stored as given; a null user is accepted and makes every replier
     * anonymous.
     */
    public QuestionListAdapter(Context context, User user) {
        super(context);
        this.user = user;

    }

    /**
     * Fills the row for items[position] and returns it, inflating item_list_home_question only
     * when no recycled view is passed in.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Question question = items.get(position);

        // These are parallel lists indexed by slot number, so slot n uses headImages[n],
        // containerDoctors[n] and doctorNames[n], and the reply loop can address a slot with a
        // single counter.
        List<ImageView> headImages = new ArrayList<>();
        List<LinearLayout> containerDoctors = new ArrayList<>();
        List<TextView> doctorNames = new ArrayList<>();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_home_question, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);

        TextView tvTitle = holder.findView(R.id.tv_question_title);
        TextView tvTime = holder.findView(R.id.tv_question_time);
        TextView tvContent = holder.findView(R.id.tv_question_content);
        TextView tvReplyCount = holder.findView(R.id.tv_question_reply_count);
        LinearLayout containerQuestionDoctor1 = holder.findView(R.id.container_question_doctor1);
        LinearLayout containerQuestionDoctor2 = holder.findView(R.id.container_question_doctor2);
        LinearLayout containerQuestionDoctor3 = holder.findView(R.id.container_question_doctor3);
        LinearLayout containerQuestionDoctor4 = holder.findView(R.id.container_question_doctor4);
        RoundImageView riv_doctor1 = holder.findView(R.id.img_question_doctor_head1);
        RoundImageView riv_doctor2 = holder.findView(R.id.img_question_doctor_head2);
        RoundImageView riv_doctor3 = holder.findView(R.id.img_question_doctor_head3);
        RoundImageView riv_doctor4 = holder.findView(R.id.img_question_doctor_head4);
        TextView doctorName1 = holder.findView(R.id.tv_question_doctor_name1);
        TextView doctorName2 = holder.findView(R.id.tv_question_doctor_name2);
        TextView doctorName3 = holder.findView(R.id.tv_question_doctor_name3);
        TextView doctorName4 = holder.findView(R.id.tv_question_doctor_name4);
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

        // Null sources clear the text, so recycled views do not keep the old text.
        if (question.getContent() != null) {
            tvTitle.setText(question.getContent().getTitle());
            tvContent.setText(question.getContent().getSituation());
        } else {
            tvTitle.setText("");
            tvContent.setText("");
        }
        if (question.getCreateDate() != null) {
            // The date is formatted as zero-padded year-month-day with the default locale and time
            // zone, and a new formatter is built on each bind.
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(question.getCreateDate()));
        } else {
            tvTime.setText("");
        }
        // A null status shows the waiting label and hides every slot, so values from a previous
        // row do not stay.
        if (question.getStatus() != null) {
            String replyNum = "";
            // A positive reply count gives the count label, for example 3 gives "已回复3条"; a null,
            // zero or negative count gives the waiting label.
            if (question.getStatus() != null && question.getStatus().getReplyNum() != null && question.getStatus().getReplyNum() > 0) {
                replyNum = "已回复" + question.getStatus().getReplyNum() + "条";
            } else {
                replyNum = "等待解答";
            }
            tvReplyCount.setText(replyNum);
            List<PostAuthorInfo> replyUsers = question.getStatus().getReplyUsers();
            // num counts the slots filled so far; it only advances for repliers that are placed,
            // so it also marks the first slot to hide afterwards.
            int num = 0;
            if (replyUsers != null && replyUsers.size() > 0) {
                for (int i = 0; i < replyUsers.size(); i++) {
                    PostAuthorInfo user = replyUsers.get(i);
                    // Only the first four repliers are placed. With six repliers, indices 0 to 3
                    // fill slots 0 to 3 and the loop breaks at index 4.
                    if (num < 4) {
                        String gender = user.getAuthorGender();
                        boolean isAnonymity = true;
                        // Anonymity is decided as follows. A viewer with no user type sees
                        // everyone anonymously. A viewer who is not a doctor sees every replier
                        // named. A doctor viewer sees non-doctor repliers and their own reply
                        // named, but other doctors anonymously. Inside the loop the name user is
                        // the replier, which shadows the field, so the viewer is reached through
                        // this.user.
                        if (this.user != null&&this.user.getUserType()!=null) {
                            if (QuestionPermission.isDoctorUser(this.user)) {
                                if (QuestionPermission.isDoctorRole(user.getUserType(), user.getMemberMark())) {
                                    // The viewer's id is compared with the replier's user id, so a
                                    // doctor sees their own entry with name and photo.
                                    if (!this.user.getId().equals(user.getUserId())) {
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
                        if (isAnonymity) {
                            setHeadByGender(gender, headImages.get(num));
                            doctorNames.get(num).setText("其他医生");
                            // When there is no viewer session, the generic label is replaced with
                            // the shorter doctor label.
                            if (this.user == null || this.user.getUserType() == null) {
                                doctorNames.get(num).setText("医生");
                            }
                        } else {
                            String headImagePath = null;
                            // Any exception thrown while reading the avatar map, such as when the
                            // map is absent, leaves the path null, and the avatar then falls back
                            // to the gender placeholder.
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
                        // Each filled slot is made visible again, because a recycled row may have
                        // hidden it.
                        containerDoctors.get(num).setVisibility(View.VISIBLE);
                        num++;
                    } else {
                        break;
                    }
                }
            }
            // The slots from num up to 3 are hidden. Two repliers leave slots 2 and 3 gone, and no
            // repliers hide all four.
            for (int i = num; i < 4; i++) {
                containerDoctors.get(i).setVisibility(View.GONE);
            }
        } else {
            tvReplyCount.setText("等待解答");
            for (int i = 0; i < 4; i++) {
                containerDoctors.get(i).setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * The gender string is matched exactly and case-sensitively against "male" and "female"; null
     * or any other value gives the default avatar.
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
