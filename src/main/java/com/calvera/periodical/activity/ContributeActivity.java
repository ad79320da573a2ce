/*
 * Shows one contribution campaign and hands out its submission link. On create, the id in the
 * "contributeId" extra is sent to contributeQueryUrl, and the returned Contribute fills the title,
 * the intro and three date labels. Each tap on the link button posts a CreateContributeUrlCommand
 * to contributeCreateUrl. A non-empty string result opens a share dialog that can send the URL to
 * QQ or WeChat, or copy it to the clipboard. The logo bitmap and the dialog are built on the first
 * successful link response and reused on later taps.
 */
package com.calvera.periodical.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.text.ClipboardManager;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.support.share.ShareUtils;
import com.calvera.baseresource.support.share.dialog.BaseShareDialog;
import com.calvera.baseresource.support.share.dialog.ShareTextDialog;
import com.calvera.contribution.model.entity.Contribute;
import com.calvera.contribution.model.entity.ContributeBaseInfo;
import com.calvera.contribution.model.entity.ContributeRuleInfo;
import com.calvera.contribution.model.qo.ContributeQO;
import com.calvera.periodical.PeriodicalApi;
import com.calvera.periodical.R;
import com.calvera.periodical.model.command.CreateContributeUrlCommand;

import java.text.SimpleDateFormat;

/**
 * @Filename: ContributeActivity
 * @Description: 入会表格提交
 */

public class ContributeActivity extends BaseActivity {

    TextView tvTitle, tvOpenAcceptDate;
    private TextView tvEndAcceptDate, tvEndReplyDate;
    TextView tvIntro;
    private Button contributeLinkButton;
    Bitmap logoBitmap;
    /**
     * Built once with its listener; later taps reuse it and only pass it the new URL.
     */
    ShareTextDialog shareHelper;
    /**
     * Used as the share title for both the QQ and the WeChat targets.
     */
    String shareTitle = "入会表格提交地址";
    String shareText = "请在电脑浏览器上打开此链接下载表格填写并提交";
    /**
     * Read from the intent once; if null, no campaign query runs and the link command goes out
     * with its id unset.
     */
    String contributeId;
    /**
     * Stays null until the campaign query succeeds, and stays null again if the server returns no
     * object.
     */
    Contribute contribute;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contribute);
        tvTitle = (TextView) this.findViewById(R.id.tv_title_contribute);
        tvOpenAcceptDate = (TextView) this.findViewById(R.id.tv_open_accept_date);
        tvEndAcceptDate = (TextView) this.findViewById(R.id.tv_end_accept_date);
        tvEndReplyDate = (TextView) this.findViewById(R.id.tv_end_reply_contribution_date);
        tvIntro = (TextView) this.findViewById(R.id.tv_intro);
        contributeLinkButton = (Button) this.findViewById(R.id.btn_contribute_link);

        showBackIcon();

        //获取投稿活动
        this.contributeId = getIntent().getStringExtra("contributeId");
        // Without an id the labels keep whatever the layout gives them.
        if (this.contributeId != null) {
            getContributeActivity(this.contributeId);
        }

        contributeLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建投稿链接
                CreateContributeUrlCommand createContributeUrlCommand = new CreateContributeUrlCommand();
                if (contributeId != null) {
                    createContributeUrlCommand.setContributeId(contributeId);
                }
                // The loading indicator is dismissed in both callbacks, so every tap that gets a
                // response clears it.
                showDefaultLoading();
                PostEngine.requestObject(PeriodicalApi.contributeCreateUrl, createContributeUrlCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        dismissLoading();
                        // isEmpty covers both null and "", so a blank result quietly does nothing;
                        // the cast assumes the server data is a String.
                        if (!TextUtils.isEmpty((String) resultO.getData())) {
                            String url = (String) resultO.getData();
                            if (url != null) {
                                // Decoded from the launcher icon only on the first successful
                                // response and kept in the field afterwards.
                                if (logoBitmap == null) {
                                    logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                }
                                if (shareHelper == null) {
                                    shareHelper = new ShareTextDialog(ContributeActivity.this, new BaseShareDialog.ShareListener() {
                                        @Override
                                        public void onQqShare(String url) {
                                            // The dialog passes in the URL it is showing, so the
                                            // listener always shares the latest link, not the one
                                            // from the first tap.
                                            ShareUtils.share(ContributeActivity.this, "qq", url, shareTitle);
                                        }

                                        @Override
                                        public void onWxShare(String url) {
                                            ShareUtils.share(ContributeActivity.this, "weixin", url, shareTitle);
                                        }

                                        @Override
                                        public void onCopy(String url) {
                                            //获取剪贴板管理服务
                                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Uses the legacy android.text.ClipboardManager, whose
                                            // setText replaces the clipboard content with the URL
                                            // as plain text.
                                            cm.setText(url);
                                            Toast.makeText(ContributeActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                                // Called on every successful tap so the reused dialog gets the
                                // newly created URL.
                                shareHelper.show(url);
                            }
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // Also dismisses on failure so the spinner does not stay up, then shows
                        // the server's message.
                        dismissLoading();
                        ToastUtils.showToast(ContributeActivity.this, resultO.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Asks for exactly one campaign by id and writes its fields into the labels; only the parts
     * present in the response are filled.
     */
    private void getContributeActivity(String id) {
        ContributeQO contributeQO = new ContributeQO();
        contributeQO.setId(id);
        // The unique result type makes the response a single Contribute object rather than a page,
        // which getObject parses below.
        contributeQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject(PeriodicalApi.contributeQueryUrl, contributeQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                contribute = resultO.getObject(Contribute.class);
                if (contribute != null) {
                    if (contribute != null) {
                        // Base info and rule info are handled independently, so a missing block
                        // leaves only its own labels untouched.
                        if (contribute.getBaseInfo() != null) {
                            ContributeBaseInfo baseInfo = contribute.getBaseInfo();
                            tvTitle.setText(emptyToDefault(baseInfo.getTitle()));
                            tvIntro.setText(emptyToDefault(baseInfo.getIntro()));
                        }
                        if (contribute.getRuleInfo() != null) {
                            ContributeRuleInfo ruleInfo = contribute.getRuleInfo();
                            // Day-level pattern: the time of day is dropped from all three dates.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            // Each date is checked on its own; a null date leaves that label as it
                            // was instead of showing the placeholder.
                            if (ruleInfo.getOpenAcceptDate() != null) {
                                tvOpenAcceptDate.setText(emptyToDefault(format.format(ruleInfo.getOpenAcceptDate())));
                            }
                            if (ruleInfo.getEndAcceptDate() != null) {
                                tvEndAcceptDate.setText(emptyToDefault(format.format(ruleInfo.getEndAcceptDate())));
                            }
                            if (ruleInfo.getEndReplyContributionDate() != null) {
                                tvEndReplyDate.setText(emptyToDefault(format.format(ruleInfo.getEndReplyContributionDate())));
                            }
                        }
                    }
                } else {
                    // A successful call with no object means the id matched nothing, so the user
                    // is told the campaign does not exist.
                    ToastUtils.showToast(ContributeActivity.this, "没有此投稿活动");
                }

            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(ContributeActivity.this, resultO.getMessage());
            }
        });
    }

    /**
     * Returns "暂无" for null or "" and the input unchanged otherwise, e.g. "" gives "暂无" and "abc"
     * gives "abc".
     */
    private static String emptyToDefault(String text){
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }
}
