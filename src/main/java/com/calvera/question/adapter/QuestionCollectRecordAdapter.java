/*
 * Binds each collected-question record into a list row showing the question's title, situation
 * text, creation day and a reply summary. onCreateViewHolder inflates the row layout with the
 * constructor's context. onBindViewHolder looks up the child views through the holder, reads the
 * record at the position from the base adapter, and fills the views. The question's current-user
 * status picks one of two fixed labels, or a reply count with up to four replier avatars. Every
 * branch sets each avatar's visibility, so a recycled row never keeps a stale head.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.question.R;
import com.calvera.question.model.entity.PostAuthorInfo;
import com.calvera.question.model.entity.Question;
import com.calvera.question.model.entity.QuestionCollectRecord;

import java.text.SimpleDateFormat;
import java.util.List;

public class QuestionCollectRecordAdapter extends IAdapter {
    /**
     * In the shown code this is used only to inflate rows, and the adapter keeps the reference for
     * its whole life.
     */
    private Context context;

    public QuestionCollectRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is passed.
        return IViewHolder.inflate2(this.context, parent, R.layout.item_consult_hot);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder)holder;
        RoundImageView imgHead1 = (RoundImageView)viewHolder.findView(R.id.img_question_doctor_head1);
        RoundImageView imgHead2 = (RoundImageView)viewHolder.findView(R.id.img_question_doctor_head2);
        RoundImageView imgHead3 = (RoundImageView)viewHolder.findView(R.id.img_question_doctor_head3);
        RoundImageView imgHead4 = (RoundImageView)viewHolder.findView(R.id.img_question_doctor_head4);
        TextView tvTitle = (TextView)viewHolder.findView(R.id.tv_home_consult_title);
        TextView tvContent = (TextView)viewHolder.findView(R.id.tv_home_consult_content);
        TextView tvStatus = (TextView)viewHolder.findView(R.id.tv_home_consult_status);
        TextView waitingForReplyTxt = (TextView)viewHolder.findView(R.id.waiting_for_reply_txt);
        RelativeLayout replyTxt = (RelativeLayout)viewHolder.findView(R.id.reply_txt);
        TextView tvTime = (TextView)viewHolder.findView(R.id.tv_home_consult_time);
        // These start null on each bind. A URL left null hides its avatar in the visibility block
        // below, which is how the "wait" and "close" branches end up showing no avatars.
        List<PostAuthorInfo> userInfoList = null;
        String head1Url = null;
        String head2Url = null;
        String head3Url = null;
        String head4Url = null;
        // A null question clears the text, status and avatars so a recycled view keeps nothing
        // from whichever item it showed before.
        QuestionCollectRecord questionCollectRecord = (QuestionCollectRecord)this.getItem(position);
        Question question = questionCollectRecord.getQuestion();
        if (question != null) {
            tvTitle.setText(question.getContent().getTitle());
            tvContent.setText(question.getContent().getSituation());
            // Formats the creation date as year-month-day digits, and a new formatter is built on
            // each bind.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            tvTime.setText(simpleDateFormat.format(question.getCreateDate()));
            // The constants sit on the left of equals, so a null status matches neither of them
            // and falls to the reply-count branch like any other unlisted value.
            String status = question.getStatus().getCurrentUserStatus();
            // The waiting and closed states swap the reply container for a single fixed label, and
            // only the label's text differs between them.
            if ("wait".equals(status)) {
                replyTxt.setVisibility(View.GONE);
                waitingForReplyTxt.setVisibility(View.VISIBLE);
                waitingForReplyTxt.setText("等待回复");
            } else if ("close".equals(status)) {
                replyTxt.setVisibility(View.GONE);
                waitingForReplyTxt.setVisibility(View.VISIBLE);
                waitingForReplyTxt.setText("已完结");
            } else {
                replyTxt.setVisibility(View.VISIBLE);
                waitingForReplyTxt.setVisibility(View.GONE);
                // Shows the reply count followed by a fixed suffix, so a count of 5 yields 5 and
                // that suffix. This text lives inside replyTxt, which is visible only in this
                // branch.
                tvStatus.setText(question.getStatus().getReplyNum() + "条回复");
                userInfoList = question.getStatus().getReplyUsers();
                if (userInfoList != null) {
                    // Takes the "default" entry of the head image map from at most the first four
                    // repliers, in list order. A list of 6 takes indices 0 to 3, while a list of 2
                    // fills only head1 and head2 and leaves head3 and head4 null. A replier whose
                    // map is null yields null for its slot.
                    if (userInfoList.size() > 3) {
                        head1Url = userInfoList.get(0).getHeadSpecImageMap() != null ? userInfoList.get(0).getHeadSpecImageMap().get("default"):null;
                        head2Url = userInfoList.get(1).getHeadSpecImageMap() != null ? userInfoList.get(1).getHeadSpecImageMap().get("default"):null;
                        head3Url = userInfoList.get(2).getHeadSpecImageMap() != null ? userInfoList.get(2).getHeadSpecImageMap().get("default"):null;
                        head4Url = userInfoList.get(3).getHeadSpecImageMap() != null ? userInfoList.get(3).getHeadSpecImageMap().get("default"):null;
                    }
                    else if (userInfoList.size() > 2) {
                        head1Url = userInfoList.get(0).getHeadSpecImageMap() != null ? userInfoList.get(0).getHeadSpecImageMap().get("default"):null;
                        head2Url = userInfoList.get(1).getHeadSpecImageMap() != null ? userInfoList.get(1).getHeadSpecImageMap().get("default"):null;
                        head3Url = userInfoList.get(2).getHeadSpecImageMap() != null ? userInfoList.get(2).getHeadSpecImageMap().get("default"):null;
                    }
                    else if (userInfoList.size() > 1) {
                        head1Url = userInfoList.get(0).getHeadSpecImageMap() != null ? userInfoList.get(0).getHeadSpecImageMap().get("default"):null;
                        head2Url = userInfoList.get(1).getHeadSpecImageMap() != null ? userInfoList.get(1).getHeadSpecImageMap().get("default"):null;
                    }
                    else if (userInfoList.size() > 0) {
                        head1Url = userInfoList.get(0).getHeadSpecImageMap() != null ? userInfoList.get(0).getHeadSpecImageMap().get("default"):null;
                    }
                }
            }
            // A slot is shown only when its URL is non-empty, so an empty string from the map
            // hides the view just as null does. A hidden slot does not move later URLs forward. If
            // the first replier has no map but the second does, imgHead1 is gone while imgHead2
            // shows.
            if (!TextUtils.isEmpty(head1Url)) {
                ImageLoaderManager.getInstance().displayImage(head1Url, imgHead1);
                imgHead1.setVisibility(View.VISIBLE);
            } else {
                imgHead1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(head2Url)) {
                ImageLoaderManager.getInstance().displayImage(head2Url, imgHead2);
                imgHead2.setVisibility(View.VISIBLE);
            } else {
                imgHead2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(head3Url)) {
                ImageLoaderManager.getInstance().displayImage(head3Url, imgHead3);
                imgHead3.setVisibility(View.VISIBLE);
            } else {
                imgHead3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(head4Url)) {
                ImageLoaderManager.getInstance().displayImage(head4Url, imgHead4);
                imgHead4.setVisibility(View.VISIBLE);
            } else {
                imgHead4.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setText("");
            tvContent.setText("");
            tvTime.setText("");
            tvStatus.setText("");
            // Both status containers are hidden, so the cleared row shows neither a label nor a
            // reply count.
            replyTxt.setVisibility(View.GONE);
            waitingForReplyTxt.setVisibility(View.GONE);
            imgHead1.setVisibility(View.GONE);
            imgHead2.setVisibility(View.GONE);
            imgHead3.setVisibility(View.GONE);
            imgHead4.setVisibility(View.GONE);
        }
    }
}
