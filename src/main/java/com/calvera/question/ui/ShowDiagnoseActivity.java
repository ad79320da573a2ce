/*
 * Questionnaire preview screen built from a template passed as JSON. onCreate reads the template
 * and shows the progress state while the presenter creates a questionnaire from the template id.
 * On success it binds the questionnaire into ConsultTableUiEx; on failure it shows the error
 * message. submitResult returns the template id and name with RESULT_OK, which DiagnoseActivity
 * forwards to its own caller.
 */
package com.calvera.question.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.ProgressLayout;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.question.R;
import com.calvera.question.adapter.ConsultTableAdapter;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaire;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaireTemplate;
import com.calvera.question.presenter.ConsultTableContract;
import com.calvera.question.presenter.ConsultTablePresenter;
import com.calvera.question.presenter.view.ConsultTableView;
import com.calvera.question.view.ConsultTableUiEx;

import java.util.Collections;

/**
 * 调查问卷预览界面
 */
public class ShowDiagnoseActivity extends BaseActivity implements ConsultTableView {

    ConsultTableUiEx consultTable;

    private ConsultTableAdapter tableAdapter;

    private ConsultTableContract presenter;

    private Button sendButton;

    private LinearLayout imagesLayout;

    private LinearLayout chooseLayout;

    private ImageView showImage;

    private RadioGroup chooseGroup;

    private RecyclerView imagesRecycler;

    /**
     * 调查问卷模板ID,用于创建问卷，并回传给上一页面。
     */
    private String templateId;

    /**
     * 调查问卷模板名称，回传给上一页面。
     */
    private String templateName;

    /**
     * Set only when creation succeeds, and null until then.
     */
    DiagnoseQuestionnaire questionnaire;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_table);
        showBackIcon();
        setTitle("问卷调查");
        setTitleText("提交");
        consultTable = (ConsultTableUiEx) findViewById(R.id.ctTable);

        imagesLayout = (LinearLayout) findViewById(R.id.llImages);

        chooseLayout = (LinearLayout) findViewById(R.id.llChoose);

        sendButton = (Button) findViewById(R.id.btSend);
        sendButton.setVisibility(View.VISIBLE);

        showImage = (ImageView) findViewById(R.id.ivShowImage);

        chooseGroup = (RadioGroup) findViewById(R.id.rgChoose);

        imagesRecycler = (RecyclerView) findViewById(R.id.rvImages);
        // The adapter feeds the horizontal image strip set up just below.
        tableAdapter = new ConsultTableAdapter(this);
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesRecycler.setAdapter(tableAdapter);

        presenter = new ConsultTablePresenter(this);
        // The presenter receives the login user before any request is made.
        presenter.setCurrentUser(getCurrentUser());
        String json = getIntent().getStringExtra("DIAGNOSE_TEMPLATE_KEY");
        // Null or unparsable JSON yields a null template, so templateId stays null and the
        // empty-id branch below runs.
        DiagnoseQuestionnaireTemplate template = JsonUtils.fromJson(json, DiagnoseQuestionnaireTemplate.class);
        if (template != null) {
            templateId = template.getId();
            templateName = template.getTitle();
        }
        // An empty id shows a toast and skips creation, which leaves the table unbound.
        if (TextUtils.isEmpty(templateId)) {
            ToastUtils.showToast(this, "templateId为空");
        } else {
            // The loading state is shown before the request; with no message given, the message
            // line is cleared and hidden.
            ProgressLayout layout = progressLayout;
            if (TextUtils.isEmpty(null)) {
                layout.messageView.setText("");
                layout.messageView.setVisibility(View.GONE);
            } else {
                layout.messageView.setText(null);
                layout.messageView.setVisibility(View.VISIBLE);
            }
            // The state listener is notified before the switch, in the same order used in
            // onSuccess.
            if (layout.stateListener != null) {
                layout.stateListener.onBegin();
            }
            layout.switchState(ProgressLayout.State.PROGRESS, null, Collections.emptyList());
            presenter.createQuestionnaire(templateId, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO result) {
                    ProgressLayout layout = progressLayout;
                    if (layout.stateListener != null) {
                        layout.stateListener.onEnd();
                    }
                    layout.switchState(ProgressLayout.State.CONTENT, null, Collections.emptyList());
                    // The result data is cast to DiagnoseQuestionnaire and bound with the current
                    // user; the third argument is null.
                    questionnaire = (DiagnoseQuestionnaire) result.getData();
                    consultTable.bindQuestionnaire(questionnaire, user, null);
                }

                @Override
                public void onFailed(JSONResultO result) {
                    ProgressLayout layout = progressLayout;
                    String message = result.getMessage();
                    // The error state shows the server message; unlike the other two branches, the
                    // state listener is not called here.
                    layout.switchState(ProgressLayout.State.ERROR, message, Collections.emptyList());
                }
            });
        }
    }

    @Override
    protected final void onRightClick() {
        // Only the template id and name are returned, under template_id and template_name.
        // DiagnoseActivity passes this intent unchanged to its caller.
        Intent intent = new Intent();
        intent.putExtra("template_id", templateId);
        intent.putExtra("template_name", templateName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
