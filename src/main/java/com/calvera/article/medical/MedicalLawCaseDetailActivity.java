/*
 * Shows one law case, fetched by the id passed in the "law_case_id" extra. If the id is missing,
 * the screen shows a toast and finishes before any layout is set. Otherwise it posts a
 * unique-result query and fills the title, status, accepting unit and creation date from the
 * returned LawCase. A null object or a failed request also shows a toast and closes the screen, so
 * the views are only populated on success.
 */
package com.calvera.article.medical;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.calvera.article.R;
import com.calvera.article.medical.model.entity.LawCase;
import com.calvera.article.medical.model.qo.LawCaseQO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MedicalLawCaseDetailActivity extends BaseActivity {
    TextView tv_law_case_detail_title;
    TextView tv_law_case_detail_status;
    TextView tv_law_case_detail_accept_unit;
    TextView tv_law_case_detail_time;

    /**
     * Holds the last successful result, or null when nothing has been loaded yet.
     */
    LawCase lawCase;
    /**
     * Formats year, month and day with four-digit year and two-digit month and day, separated by
     * the Chinese characters in the pattern.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String lawCaseId = getIntent().getStringExtra("law_case_id");
        // The check runs before setContentView, so a missing id closes the screen without
        // inflating the layout or sending a request.
        if (lawCaseId == null) {
            ToastUtils.showToast(this, "未获取到案例id信息！");
            finish();
            return;
        }

        setContentView(R.layout.activity_medical_law_case_detail);
        initToolbar();
        setTitle("案例详情");

        tv_law_case_detail_title = (TextView) findViewById(R.id.tv_law_case_detail_title);
        tv_law_case_detail_status = (TextView) findViewById(R.id.tv_law_case_detail_status);
        tv_law_case_detail_accept_unit = (TextView) findViewById(R.id.tv_law_case_detail_accept_unit);
        tv_law_case_detail_time = (TextView) findViewById(R.id.tv_law_case_detail_time);

        LawCaseQO lawCaseQO = new LawCaseQO();
        lawCaseQO.setId(lawCaseId);
        // A unique result type asks for a single object, which is why the success path reads it
        // with getObject rather than as a list.
        lawCaseQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject("/article/lawcase/query", lawCaseQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                MedicalLawCaseDetailActivity.this.lawCase = resultO.getObject(LawCase.class);
                // A successful response with no parsable object is handled the same way as a
                // failure: the screen shows a toast and finishes.
                if (MedicalLawCaseDetailActivity.this.lawCase == null) {
                    ToastUtils.showToast(MedicalLawCaseDetailActivity.this , "案例信息获取异常");
                    MedicalLawCaseDetailActivity.this.finish();
                } else {
                    // The toolbar title is replaced by the case title, overriding the "案例详情" set
                    // during creation.
                    setTitle(MedicalLawCaseDetailActivity.this.lawCase.getTitle());

                    tv_law_case_detail_title.setText(MedicalLawCaseDetailActivity.this.lawCase.getTitle());
                    tv_law_case_detail_status.setText(MedicalLawCaseDetailActivity.this.lawCase.getLawCaseStatusName());
                    tv_law_case_detail_accept_unit.setText(MedicalLawCaseDetailActivity.this.lawCase.getUnit());
                    String createTime = "未知";
                    // A null or unformattable creation date is swallowed here, and the field keeps
                    // "未知".
                    try {
                        Date createDate = MedicalLawCaseDetailActivity.this.lawCase.getCreateDate();
                        createTime = MedicalLawCaseDetailActivity.this.dateFormat.format(createDate);
                    } catch (Exception e) {
                    }
                    tv_law_case_detail_time.setText(createTime);
                }

            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // The server's message is shown as-is before closing.
                ToastUtils.showToast(MedicalLawCaseDetailActivity.this, resultO.getMessage());
                MedicalLawCaseDetailActivity.this.finish();
            }
        });
    }
}
