/*
 * Binds Candidate items to rows of the candidate list: code, name, unit, vote count and an image,
 * with a placeholder text for empty values. Each row's vote button submits through VoteSubmitter
 * when the user is logged in, passing a CandidateVoteCallback that writes the new count into that
 * row's TextView. The detail button opens VoteDetailActivity with the candidate as JSON. The
 * context must be a VoteCandidateActivity, since both click handlers cast it.
 */
package com.calvera.vote.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.vote.R;
import com.calvera.vote.model.entity.Candidate;
import com.calvera.vote.net.VoteSubmitter;
import com.calvera.vote.ui.VoteCandidateActivity;
import com.calvera.vote.ui.VoteDetailActivity;

/**
 * VoteCandidate list adapter
 *
 */

public final class CandidateListAdapter extends BaseListAdapter<Candidate> {

    /**
     * Logged-in user whose gender picks the placeholder image when a candidate has no image; a
     * null user lands in the catch below and gets the neutral placeholder.
     */
    private User user;

    /**
     * Package-visible so CandidateVoteCallback can show its failure toast with it; it is also the
     * Activity the click handlers cast to VoteCandidateActivity.
     */
    Context context;

    /**
     * 候选人列表adapter构造器
     */
    public CandidateListAdapter(User user, Context context) {
        super(context);
        this.context = context;
        this.user = user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when the list has no view to recycle; otherwise the recycled
            // row is rebound below.
            convertView = inflater.inflate(R.layout.item_vote_candidate, null);
        }

        ViewHolder holder = ViewHolder.from(convertView);

        ImageView ivImage = (ImageView) holder.findView(R.id.iv_image);
        TextView tvCode = (TextView) holder.findView(R.id.tv_code);
        TextView tvName = (TextView) holder.findView(R.id.name);
        TextView tvUnitName = (TextView) holder.findView(R.id.tv_unit_name);
        final TextView tvVoteNum = (TextView) holder.findView(R.id.tv_vote_num);
        Button btnVote = (Button) holder.findView(R.id.btn_vote);
        Button btnDetail = (Button) holder.findView(R.id.btn_detail);

        // A null candidate leaves a recycled row showing its previous content, without new click
        // handlers.
        final Candidate candidate = items.get(position);
        if (candidate != null) {
            tvCode.setText(getStringOrDefault(String.valueOf(candidate.getCode())));
            tvName.setText(getStringOrDefault(candidate.getName()));
            tvUnitName.setText(getStringOrDefault(candidate.getUnitName()));
            tvVoteNum.setText(getStringOrDefault(String.valueOf(candidate.getVoteNum())));

            ImageLoaderManager.getInstance();
            // display image
            String imageUrl;
            try {
                // Uses the image's "default" spec; if that is empty, the placeholder follows the
                // current user's gender (male, female, otherwise neutral), and any exception on
                // the way, such as a missing image, falls back to the neutral one.
                imageUrl = candidate.getImage().getSpecImageMap().get("default");
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "drawable://" + R.drawable.photo_account_head_default;
                    if (TextUtils.equals(user.getBaseInfo().getGender(), "male")) {
                        imageUrl = "drawable://" + R.drawable.photo_account_head_male;
                    } else if (TextUtils.equals(user.getBaseInfo().getGender(), "female")) {
                        imageUrl = "drawable://" + R.drawable.photo_account_head_female;
                    }
                }
            } catch (Exception e) {
                imageUrl = "drawable://" + R.drawable.photo_account_head_default;
            }
            ImageLoaderManager.displayImage(imageUrl, ivImage);

            btnVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final VoteCandidateActivity activity = (VoteCandidateActivity) context;
                    // A guest does not vote. The activity's promptLogin asks them to log in
                    // instead.
                    if (UserSession.isLogin(activity)) {
                        // The callback gets this row's vote-count view, so a successful vote
                        // updates only what this row shows, not the Candidate object.
                        VoteSubmitter.submitVote(context, candidate.getId(), new CandidateVoteCallback(CandidateListAdapter.this, tvVoteNum));
                    } else {
                        activity.promptLogin();
                    }
                }
            });

            btnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取当前tab页的index
                    final VoteCandidateActivity activity = (VoteCandidateActivity) context;
                    // Remembers the selected tab on the activity before the detail screen is
                    // opened.
                    activity.tabIndex = activity.tabLayout.getSelectedTabPosition();
                    String candidateStr = JsonUtils.toJson(candidate);
                    Intent intent = new Intent(context, VoteDetailActivity.class);
                    intent.putExtra("candidateStr", candidateStr);
                    // Sends the shown count rather than candidate.getVoteNum(), so a vote made in
                    // this row before opening details is included.
                    intent.putExtra("voteNum", tvVoteNum.getText().toString());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Null or empty text shows the placeholder "暂无".
     */
    private static String getStringOrDefault(String value) {
        return TextUtils.isEmpty(value) ? "暂无" : value;
    }

}
