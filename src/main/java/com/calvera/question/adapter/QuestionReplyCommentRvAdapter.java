/*
 * Binds question replies into comment rows showing the author name, an avatar, the reply text and
 * its creation day, and opens the full text in ContentDetailActivity when the text is tapped.
 * onBindViewHolder stores the row position as the text view's tag and registers the adapter itself
 * as the click listener. onClick reads that tag back and fetches the reply again through getItem.
 * How the author is shown depends on QuestionPermission.canContactAuthor with the current user id
 * from the constructor: when it returns true, a role label and a gender image replace the author's
 * own name and photo.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.common.ContentDetailActivity;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.question.QuestionPermission;
import com.calvera.question.QuestionRequests;
import com.calvera.question.R;
import com.calvera.question.model.entity.PostAuthorInfo;
import com.calvera.question.model.entity.QuestionReply;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class QuestionReplyCommentRvAdapter extends IAdapter implements View.OnClickListener {
    private Context context;

    /**
     * Passed to the permission check on every bind to decide how each reply author is presented.
     */
    private String currentUserId;

    /**
     * A single formatter reused for the creation date of every bound row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public QuestionReplyCommentRvAdapter(Context context, String currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_comment_reply);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder)holder;

        RoundImageView userPhoto = (RoundImageView) viewHolder.findView(R.id.user_photo);
        TextView tvCommentReplyText = (TextView)viewHolder.findView(R.id.tv_comment_reply_text);
        TextView tvCommentReplyWriter = (TextView)viewHolder.findView(R.id.tv_comment_reply_writer);
        TextView time = (TextView)viewHolder.findView(R.id.time_txt);

        QuestionReply questionReply = (QuestionReply)getItem(position);

        PostAuthorInfo replyAuthor = questionReply.getAuthorInfo();
        String authorName;
        // When this check passes, the author's own name and photo are never used. The label comes
        // from QuestionRequests, and a logged-in user sees it with a fixed prefix added in front.
        if (QuestionPermission.canContactAuthor(context, replyAuthor, currentUserId)) {
            authorName = QuestionRequests.getRoleLabel(context);
            if (UserSession.isLogin(context)) {
                authorName = "\u5176\u4ed6" + authorName;
            }
            setGenderHeadImage(replyAuthor.getAuthorGender(), userPhoto);
        }
        else {
            // A reply with no author info throws here, and the catch leaves the name empty instead
            // of failing the bind.
            try {
                authorName = questionReply.getAuthorInfo().getUserName();
            } catch (Exception e) {
                e.printStackTrace();
                authorName = "";
            }
            String headUrl = null;
            // A null author or a null map throws here and is swallowed, leaving headUrl null so
            // the gender image below is used.
            try {
                Map<String, String> headImageMap = replyAuthor.getHeadSpecImageMap();
                headUrl = headImageMap.get("default");
            } catch (Exception e) {

            }
            if (TextUtils.isEmpty(headUrl)) {
                // A reply with no author info passes a null gender, which falls to the default
                // head image.
                setGenderHeadImage(replyAuthor == null ? null : replyAuthor.getAuthorGender(), userPhoto);
            }
            else {
                ImageLoaderManager.getInstance().displayImage(headUrl, userPhoto);
            }
        }
        tvCommentReplyWriter.setText(authorName);

        // onClick reads this tag to find the reply. It is reset on every bind, so a recycled view
        // always points at its current item.
        tvCommentReplyText.setTag(position);
        String content = questionReply.getContent();
        if (null == content) {
            content = "";
        }
        tvCommentReplyText.setText(content);

        tvCommentReplyText.setOnClickListener(this);


        // A null or unformattable date leaves the time text empty rather than failing the bind.
        String timeStr = "";
        try {
            Date date = questionReply.getCreateDate();
            timeStr = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        time.setText(timeStr);
    }

    /**
     * 根据性别设置头像：若男或者女设置默认头像，若没有则设置其他头像
     *
     * @param gender    性别
     * @param imageView Imageview
     */
    private static void setGenderHeadImage(String gender, ImageView imageView) {
        // TextUtils.equals tolerates null, so a null gender reaches the default image. Matching is
        // case-sensitive, so a value such as "Male" also gets the default image.
        if (TextUtils.equals("male", gender)) {
            imageView.setImageResource(R.drawable.photo_account_head_male);
        } else if (TextUtils.equals("female", gender)) {
            imageView.setImageResource(R.drawable.photo_account_head_female);
        } else {
            imageView.setImageResource(R.drawable.photo_account_head_default);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_reply_text:
                // A view with no tag yields null, and a non-Integer tag throws inside the try and
                // is caught; in both cases the click is ignored.
                Integer position = null;
                try {
                    position = (Integer)v.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == position) {
                    return;
                }
                // The reply is looked up when the tap happens, so it reflects the adapter's data
                // at that moment rather than at bind time. A missing reply or empty content opens
                // nothing.
                QuestionReply questionReply = (QuestionReply)getItem(position);
                if (null == questionReply || TextUtils.isEmpty(questionReply.getContent())) {
                    return;
                }
                Intent intent = new Intent(context, ContentDetailActivity.class);
                // The content is trimmed of surrounding whitespace before it is handed to the
                // detail screen.
                intent.putExtra(ContentDetailActivity.EXTRA_CONTENT, questionReply.getContent().trim());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
