/*
 * Guidance page shown before a free consultation with a doctor. The consult button follows the
 * protocol checkbox: tapping it sends logged-out users to login, and otherwise opens
 * ConsultEditActivity with the doctor id under request 2016. The edit page's result is passed back
 * and this page closes. A help text also carries a coloured, clickable span that opens a group
 * detail route.
 */
package com.calvera.question.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.tools.SpannableUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.question.R;
import mrouter.RouterHolder;

public class ConsultationGuidanceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 免费咨询
     */
    private TextView consultTextView;
    /**
     * 协议
     */
    private CheckBox protocolCheckBox;
    /**
     * doctor_id
     */
    private String doctorId;

    /**
     * 入群咨询
     */
    private TextView groupTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_guidance);
        setTitle("免费咨询");
        showBackIcon();

        // init view
        consultTextView = (TextView) findViewById(R.id.tvConsult);
        protocolCheckBox = (CheckBox) findViewById(R.id.check_splash_protocol);
        // Enables the consult button while the protocol box is checked and disables it otherwise.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    consultTextView.setEnabled(true);
                } else {
                    consultTextView.setEnabled(false);
                }

            }
        });
        consultTextView.setOnClickListener(this);
        // get doctor id
        doctorId = getIntent().getStringExtra("doctor_id");
        groupTextView = (TextView) findViewById(R.id.question_tv_connect_to_group);
        String helpText = getString(R.string.consult_guide_content_04);
        SpannableString content = new SpannableString(helpText);
        // Colour and click handling are applied to the same " app使用咨询 " text, the second step
        // wrapping the first step's result.
        SpannableString spannableString = SpannableUtils.setTextColor(" app使用咨询 ", R.color.colorPrimary, content);
        SpannableString clickableText = SpannableUtils.setClickable(" app使用咨询 ",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches open the group detail route with the same fixed group_id
                        // query parameter.
                        if (BaseApplicationRes.getInstance().debugMode) {
                            RouterHolder.Router.getInstance().navigate(AppRouteUris.GROUP_DETAIL + "?group_id=" + "140b99f0b8a3454aac37df1bc19342c2");
                        } else {
                            RouterHolder.Router.getInstance().navigate(AppRouteUris.GROUP_DETAIL + "?group_id=" + "140b99f0b8a3454aac37df1bc19342c2");
                        }
                    }
                }, spannableString);
        groupTextView.setText(clickableText);
        // LinkMovementMethod lets the clickable span receive taps.
        groupTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvConsult) {
            if (!UserSession.isLogin(this)) {
                openHomePage();
            } else {
                // The checkbox is checked again here; an unchecked box makes the tap do nothing.
                if (protocolCheckBox.isChecked()) {
                    Intent intent = new Intent(this, ConsultEditActivity.class);
                    intent.putExtra("doctor_id",doctorId);
                    startActivityForResult(intent, 2016);
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Any result from the edit page, including a cancel, becomes this page's result before
            // it closes, so the caller sees the edit outcome.
            case 2016:
                // 从咨询编辑页面返回
                setResult(resultCode);
                finish();
                break;
            default:
        }
    }
}
