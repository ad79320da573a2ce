/*
 * Shows one review assignment (a ReadContribute passed as JSON in the "readContributeStr" extra)
 * and lets the reviewer submit or change a reply. Title, authors, creation date and file size are
 * read through nested getters. Each chain sits in its own try/catch, so a missing part falls back
 * to the "暂无" placeholder instead of crashing the screen. The record's status decides whether the
 * reply box starts empty or pre-filled, and what the button says. Tapping the document row opens
 * its URL in WordWebViewActivity. Sending a non-empty reply posts a ReplyContributeCommand, and
 * the screen closes on success.
 */
package com.calvera.periodical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.contribution.model.command.ReplyContributeCommand;
import com.calvera.contribution.model.entity.Contribution;
import com.calvera.contribution.model.entity.ReadContribute;
import com.calvera.periodical.PeriodicalApi;
import com.calvera.periodical.R;
import com.calvera.periodical.format.FileSizeFormatter;

import java.text.SimpleDateFormat;

/**
 * @Filename: ContributeDetailActivity
 * @Description: 审阅投稿
 */
public class ContributeDetailActivity extends BaseActivity {

    private ImageView deleteIcon;
    private TextView tvTitle, tvAuthorName, tvCreateDate, tvFileSize;
    EditText replyEdit;
    private RelativeLayout wordLayout;
    private Button replyButton;
    ReadContribute readContribute;
    /**
     * Copied from the record once in onCreate; null when no record was passed.
     */
    private String status;
    /**
     * Raw JSON from the intent; parsed only when non-empty.
     */
    private String readContributeStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contribute_detail);
        deleteIcon = (ImageView) this.findViewById(R.id.iv_delete);
        tvTitle = (TextView) this.findViewById(R.id.tv_title_contribution);
        tvAuthorName = (TextView) this.findViewById(R.id.tv_author_name);
        tvCreateDate = (TextView) this.findViewById(R.id.tv_create_contribution_date);
        tvFileSize = (TextView) this.findViewById(R.id.tv_file_size);
        replyEdit = (EditText) this.findViewById(R.id.et_reply_content);
        wordLayout = (RelativeLayout) this.findViewById(R.id.rl_word);
        replyButton = (Button) findViewById(R.id.btn_contribute_link);
        showBackIcon();
        // The delete icon is always hidden on this screen.
        deleteIcon.setVisibility(View.GONE);
        //获取传递过来的ReadContribute
        readContributeStr = getIntent().getStringExtra("readContributeStr");
        // When the extra is missing or empty, readContribute stays null and the whole rendering
        // block below is skipped.
        if (!TextUtils.isEmpty(readContributeStr)) {
            readContribute = JsonUtils.fromJson(readContributeStr, ReadContribute.class);
            status = readContribute.getStatus();
        }
        if (readContribute != null) {
            ReadContribute readContribute = this.readContribute;
            //设置稿件标题
            String title = null;
            // Any null along the contribution, media and title chain is caught here, leaving title
            // null so the placeholder is shown.
            try{
                title = readContribute.getContribution().getMedia().getTitle();
            }catch (Exception e){
                e.printStackTrace();
            }
            tvTitle.setText(emptyToDefault(title));
            // 设置作者
            Contribution contribution = readContribute.getContribution();
            // Starts empty, so if an author deep in the list lacks a name chain the names appended
            // before the failure are still shown.
            String authorString = "";
            try {
                // Joins the names with "、" between each pair, never after the last: authors A, B,
                // C give "A、B、C", and a single author gives just "A".
                for (int i = 0; i < contribution.getAuthors().size(); i++) {
                    authorString += contribution.getAuthors().get(i).getMedicalWorker().getBaseInfo().getName();
                    if (i != contribution.getAuthors().size() - 1) {
                        authorString += "、";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvAuthorName.setText(emptyToDefault(authorString));
            //投稿日期
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String changeDate = null;
            // Any failure in the lookup or in formatting leaves changeDate null, which shows as
            // the placeholder.
            try {
                changeDate = dateFormat.format(readContribute.getContribution().getMedia().getCreateDate());
            }catch (Exception e){
                e.printStackTrace();
            }
            tvCreateDate.setText(emptyToDefault(changeDate));
            //大小
            String fileSize = null;
            try {
                // The size is read from the storage info map under "size"; the cast assumes it is
                // stored as a String.
                fileSize = readContribute.getContribution().getMedia().getStorageInfoMap().get("size");
            }catch (Exception e){
                e.printStackTrace();
            }
            // The formatter's output is shown directly, without the "暂无" fallback the other labels
            // get.
            fileSize = FileSizeFormatter.formatSize(fileSize);
            tvFileSize.setText(fileSize);
            //处理状态
            if (status != null) {
                // "wait" clears the box and labels the button "确定评价". "replied" with a non-empty
                // stored reply pre-fills it and labels it "修改评价". Any other status, or "replied"
                // with an empty reply, leaves the layout defaults.
                if (TextUtils.equals(status, "wait")) {
                    //未处理
                    replyEdit.setText("");
                    replyButton.setText("确定评价");
                } else if (TextUtils.equals(status, "replied")) {
                    //已处理
                    if (!TextUtils.isEmpty(readContribute.getReplyContent())) {
                        replyEdit.setText(readContribute.getReplyContent());
                        replyButton.setText("修改评价");
                    }
                }
            }

        }
        //点击稿件信息去阅读
        wordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is looked up at click time; if there is no record or no URL, the tap
                // does nothing.
                String wordUrl = null;
                try{
                    wordUrl = readContribute.getContribution().getMedia().getUrl();
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(wordUrl)){
                    Intent intent = new Intent(ContributeDetailActivity.this, WordWebViewActivity.class);
                    intent.putExtra("wordUrl", wordUrl);
                    startActivity(intent);
                }
            }
        });
        //回复评价
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reply sends no request and only asks the user to fill one in.
                if (!TextUtils.isEmpty(replyEdit.getText().toString())) {
                    ReplyContributeCommand replyContribute = new ReplyContributeCommand();
                    // The record id is set only when present; the reply text is always sent.
                    if (readContribute != null && readContribute.getId() != null) {
                        replyContribute.setReadContributionId(readContribute.getId());
                    }
                    replyContribute.setReplyContent(replyEdit.getText().toString());
                    // Success shows the server message and finishes, returning to the list.
                    // Failure keeps the screen open with the typed reply intact for another try.
                    PostEngine.requestObject(PeriodicalApi.readContributionReadUrl, replyContribute, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            //成功
                            ToastUtils.showToast(ContributeDetailActivity.this, resultO.getMessage());
                            finish();
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            ToastUtils.showToast(ContributeDetailActivity.this, resultO.getMessage());
                        }
                    });
                } else {
                    ToastUtils.showToast(ContributeDetailActivity.this, "请填写评价！");
                }
            }
        });
    }

    /**
     * Same placeholder rule as the other screens: null or "" becomes "暂无".
     */
    private static String emptyToDefault(String text){
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }
}
