/*
 * Shows a list of questions as rows with title, help text, creation date, a reply count label and
 * up to four reply-user avatars. getItemCount and each bind read the caller's list directly, a
 * null list counting as empty. onCreateViewHolder inflates the home-question row and its holder
 * caches the child views; onBindViewHolder fills them for one position and resets every avatar's
 * visibility, so a recycled row never keeps an earlier row's pictures.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.question.R;
import com.calvera.question.model.entity.PostAuthorInfo;
import com.calvera.question.model.entity.Question;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists the given account questions; the context inflates their rows.
 */
public class AccountConsultAdapter extends RecyclerView.Adapter {

    /**
     * Used only to inflate row layouts.
     */
    private Context context;

    /**
     * The caller's list, held by reference; may be null, which shows zero rows.
     */
    private List<Question> questions;

    /**
     * Stored by the setter and only tested for null in the row click handler.
     */
    private OnAccountItemClickListener itemClickListener;

    public AccountConsultAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the row's layout params while
        // leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_home_question,
                parent, false);
        return new QuestionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Set on every bind so each row, new or recycled, shows the selector background.
        holder.itemView.setBackgroundResource(R.drawable.selector_recycler_bg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    holder.getLayoutPosition();
                }
            }
        });
        // 赋值
        Question question = questions.get(position);
        // The question must carry content and a create date; both are read without null checks.
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;

        viewHolder.titleView.setText(question.getContent().getTitle());
        viewHolder.contentView.setText(question.getContent().getNeedHelp());
        // A new formatter per bind, printing the date as four-digit year, two-digit month and
        // two-digit day joined by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        viewHolder.timeView.setText(simpleDateFormat.format(question.getCreateDate()));

        // Each url stays null unless a reply user supplies one; a null or empty url hides its view
        // below.
        String headUrl1 = null;
        String headUrl2 = null;
        String headUrl3 = null;
        String headUrl4 = null;

        // 是否有回复.已回复n条/等待解答
        if (question.getStatus() != null) {
            // A null or zero reply count keeps 等待解答 (awaiting answer); a count of 3 gives 已回复3条.
            String replyCount = "等待解答";

            if (question.getStatus() != null && question.getStatus().getReplyNum() != null) {
                if (question.getStatus().getReplyNum() > 0) {
                    replyCount = "已回复" + question.getStatus().getReplyNum() + "条";
                }
            }
            viewHolder.replyCountView.setText(replyCount);
            // 设置回复用户信息
            List<PostAuthorInfo> relyUsers = question.getStatus().getReplyUsers();

            // The if-chain copies the "default" head image of the first min(size, 4) reply users,
            // e.g. five users fill urls one to four and the fifth is not shown; a user without a
            // spec map leaves its url null.
            if (relyUsers != null) {
                if (relyUsers.size() > 3) {
                    headUrl1 = relyUsers.get(0).getHeadSpecImageMap() != null ?
                            relyUsers.get(0).getHeadSpecImageMap().get("default") : null;
                    headUrl2 = relyUsers.get(1).getHeadSpecImageMap() != null ?
                            relyUsers.get(1).getHeadSpecImageMap().get("default") : null;
                    headUrl3 = relyUsers.get(2).getHeadSpecImageMap() != null ?
                            relyUsers.get(2).getHeadSpecImageMap().get("default") : null;
                    headUrl4 = relyUsers.get(3).getHeadSpecImageMap() != null ?
                            relyUsers.get(3).getHeadSpecImageMap().get("default") : null;
                } else if (relyUsers.size() > 2) {
                    headUrl1 = relyUsers.get(0).getHeadSpecImageMap() != null ?
                            relyUsers.get(0).getHeadSpecImageMap().get("default") : null;
                    headUrl2 = relyUsers.get(1).getHeadSpecImageMap() != null ?
                            relyUsers.get(1).getHeadSpecImageMap().get("default") : null;
                    headUrl3 = relyUsers.get(2).getHeadSpecImageMap() != null ?
                            relyUsers.get(2).getHeadSpecImageMap().get("default") : null;
                } else if (relyUsers.size() > 1) {
                    headUrl1 = relyUsers.get(0).getHeadSpecImageMap() != null ?
                            relyUsers.get(0).getHeadSpecImageMap().get("default") : null;
                    headUrl2 = relyUsers.get(1).getHeadSpecImageMap() != null ?
                            relyUsers.get(1).getHeadSpecImageMap().get("default") : null;
                } else if (relyUsers.size() > 0) {
                    headUrl1 = relyUsers.get(0).getHeadSpecImageMap() != null ?
                            relyUsers.get(0).getHeadSpecImageMap().get("default") : null;
                }
            }
        }
        // Each avatar is shown or hidden on every bind; the GONE branch clears a recycled row
        // whose earlier question had more reply users.
        if (!TextUtils.isEmpty(headUrl1)) {
            ImageLoaderManager.getInstance().displayImage(headUrl1, viewHolder.doctorHeadView1);
            viewHolder.doctorHeadView1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.doctorHeadView1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(headUrl2)) {
            ImageLoaderManager.getInstance().displayImage(headUrl2, viewHolder.doctorHeadView2);
            viewHolder.doctorHeadView2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.doctorHeadView2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(headUrl3)) {
            ImageLoaderManager.getInstance().displayImage(headUrl3, viewHolder.doctorHeadView3);
            viewHolder.doctorHeadView3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.doctorHeadView3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(headUrl4)) {
            ImageLoaderManager.getInstance().displayImage(headUrl4, viewHolder.doctorHeadView4);
            viewHolder.doctorHeadView4.setVisibility(View.VISIBLE);
        } else {
            viewHolder.doctorHeadView4.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    /**
     * Declares no methods; the adapter only stores the reference.
     */
    public interface OnAccountItemClickListener {
    }

    public void setOnAccountItemClickListener(OnAccountItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the row's child views once per inflated row so binds skip findViewById.
     */
    final class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView replyCountView;
        TextView timeView;
        RoundImageView doctorHeadView1;
        RoundImageView doctorHeadView2;
        RoundImageView doctorHeadView3;
        RoundImageView doctorHeadView4;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_question_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_question_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_question_content);
            replyCountView = (TextView) itemView.findViewById(R.id.tv_question_reply_count);
            doctorHeadView1 = (RoundImageView) itemView.findViewById(R.id.img_question_doctor_head1);
            doctorHeadView2 = (RoundImageView) itemView.findViewById(R.id.img_question_doctor_head2);
            doctorHeadView3 = (RoundImageView) itemView.findViewById(R.id.img_question_doctor_head3);
            doctorHeadView4 = (RoundImageView) itemView.findViewById(R.id.img_question_doctor_head4);
        }
    }
}
