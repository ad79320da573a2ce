/*
 * Lists the logged-in user's application records for one offline exam. onCreate reads the exam id
 * from the intent extras and attaches an empty adapter to the list view. It then posts a list
 * query filtered by that user id and exam id to ExamApi.queryApplyPath. The returned records are
 * handed to the adapter.
 */
package com.calvera.exam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.Toast;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.ExamApi;
import com.calvera.exam.R;
import com.calvera.exam.adapter.ExamJoinSignUpDetailAdapter;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.exam.model.qo.OfflineExamApplyRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;

import java.util.List;

/**
 * Description: 线下考试考生报名详情
 *
 *
 */
public class ExamJoinSignUpDetailActivity extends BaseActivity {

    /**
     * 报名详情ListView
     */
    private ListView listView;
    /**
     * 适配器
     */
    ExamJoinSignUpDetailAdapter adapter;
    /**
     * 线下考试id
     */
    private String offlineExamId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_join_sign_up_detail);
        listView = (ListView) findViewById(R.id.lv_offline_exam_apply_record);
        showBackIcon();
        Bundle bundle = getIntent().getExtras();
        // The exam id is read from the extras bundle under the key offlineExamId, the same key the
        // other exam screens read.
        offlineExamId = bundle.getString("offlineExamId");
        // The adapter is attached before the request, so the list shows empty until the response
        // fills it.
        adapter = new ExamJoinSignUpDetailAdapter(this);
        listView.setAdapter(adapter);
        user = getCurrentUser();
        String userId = user.getId();
        OfflineExamQO offlineExamQO = new OfflineExamQO();
        offlineExamQO.setId(offlineExamId);
        OfflineExamApplyRecordQO recordQO = new OfflineExamApplyRecordQO();
        recordQO.setUserId(userId);
        // A list result type matches how the response is read, with getList.
        recordQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        recordQO.setFetchOfflineExam(false);
        recordQO.setOfflineExamQO(offlineExamQO);
        // Unlike the other exam screens, no loading dialog is shown for this request.
        PostEngine.requestObject(ExamApi.queryApplyPath, recordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                List<OfflineExamApplyRecord> resultList = jsonResultO.getList(OfflineExamApplyRecord.class);
                // Hands the whole returned list to the adapter in one call.
                adapter.setItems(resultList);
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                Toast.makeText(ExamJoinSignUpDetailActivity.this, "报名记录加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
