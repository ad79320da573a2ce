/*
 * Lists the current user's sign-up records for one conference. onCreate reads "conference_id" from
 * the intent extras and binds an empty adapter first. It then posts a list query filtered by both
 * that conference id and the logged-in user's id, and hands the returned records to the adapter
 * when they arrive.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.R;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.model.entity.ConferenceApplyRecord;
import com.calvera.conference.model.qo.ConferenceApplyRecordQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.ui.adapter.SignUpInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignupInformationDetailActivity extends BaseMedicalWorkerActivity {

	private List<ConferenceApplyRecord> records=new ArrayList<>();
	private String conferenceId;
	SignUpInfoAdapter adapter;
	private ListView recordListView;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup_information_detail);
		setTitle("审核结果");
		showBackIcon();
		recordListView=(ListView) this.findViewById(R.id.conf_list_apply_record);

		Bundle bundle=getIntent().getExtras();
		// The intent must carry extras; if the "conference_id" key is missing, conferenceId is
		// null and the query goes out with no conference id.
		conferenceId=bundle.getString("conference_id");

		// The adapter is attached before the request, so the list shows empty until onSuccess
		// supplies data.
		adapter = new SignUpInfoAdapter(this);
		recordListView.setAdapter(adapter);

		user=getCurrentUser();
		String operateId=user.getId();
		ConferenceQO conferenceQO=new ConferenceQO();
		conferenceQO.setId(conferenceId);
		ConferenceApplyRecordQO recordQO=new ConferenceApplyRecordQO();
		recordQO.setUserId(operateId);
		// Asks for a full list and tells the server not to fetch the conference along with each
		// record.
		recordQO.setResultType(BaseQO.RESULT_TYPE_LIST);
		recordQO.setFetchConference(false);
		recordQO.setConferenceQO(conferenceQO);

		PostEngine.requestObject(ConferenceUrls.conferencePath+ConferenceUrls.applyQueryPath, recordQO,
				new NetResponseListener() {
			@Override
			public void onSuccess(JSONResultO object) {
				List<ConferenceApplyRecord> items =object.getList(ConferenceApplyRecord.class);
				adapter.setItems(items);

			}

			// A failed request does nothing, leaving the list empty with no message.
			@Override
			public void onFailed(JSONResultO object) {
			}
		});
	}

	/**
	 * Login is required because the query is built from the current user's id.
	 */
	@Override
	protected final boolean isLoginRequired() {
		return true;
	}
}
