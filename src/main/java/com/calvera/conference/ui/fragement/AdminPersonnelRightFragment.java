/*
 * Admin personnel screen that lists the managers of one conference and lets the admin remove or
 * add them. loadManagers posts a list query for conferenceId and hands the returned managers to
 * the adapter. A row's delete button reads the manager id from the row, records the row position
 * and posts a delete command; a success response removes that entry from fetchedManagers and
 * refreshes the adapter. The add button opens AddPersonActivity, and a result whose "text" extra
 * is "ok" reloads the list.
 */
package com.calvera.conference.ui.fragement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.command.user.DeleteConferenceManagerCommand;
import com.calvera.conference.model.entity.ConferenceManager;
import com.calvera.conference.model.qo.ConferenceManagerQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.ui.AddPersonActivity;
import com.calvera.conference.ui.adapter.PersonnelRightAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议负责人(管理员)   人员管理界面 右逻辑界面
 */

public class AdminPersonnelRightFragment extends BaseLogicFragment implements View.OnClickListener {

    private View rootView;
    private ListView listView;
    private RelativeLayout addPersonLayout;
    private String conferenceId;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = this.getArguments();
        if (bundle != null)
            conferenceId = bundle.getString("conference_id");
    }

    private List<ConferenceManager> managerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_admin_personnel_right,null);

        listView = (ListView)rootView.findViewById(R.id.adminListView);

        addPersonLayout = (RelativeLayout)rootView.findViewById(R.id.addPerson);
        addPersonLayout.setOnClickListener(this);

        // The adapter field outlives the view, so a recreated view reuses the same adapter
        // instance.
        if(adapter==null)
            adapter = new PersonnelRightAdapter(getContext());
        listView.setAdapter(adapter);

        adapter.listener = new PersonnelRightAdapter.OnPersonDeleteListener() {
            @Override
            public void onDeleteClick(int position, ViewHolder holder) {
                // remove

                loadedUser = loadUser();
                // The operator id comes from the user returned by loadUser; the manager id is the
                // trimmed text of the row's id view.
                String userId = loadedUser.getId();
                TextView textView =((TextView)holder.findView(R.id.id)) ;
                String  tmp =textView.getText().toString().trim();
                String id = tmp;
                // Stored before the request so deleteConferenceManager can pick the matching entry
                // of fetchedManagers; this assumes adapter positions follow that list's order.
                selectedPosition = position;
                deleteConferenceManager(userId,id);
            }


        };

        // Runs on every view creation, so the list is fetched again whenever the view is rebuilt.
        loadManagers();

        return rootView;
    }

    /**
     * Replaced on each successful query; deleteConferenceManager indexes it by selectedPosition.
     */
    List<ConferenceManager> fetchedManagers = new ArrayList<>();
    PersonnelRightAdapter adapter;

    @Override
    public void onClick(View view) {

        Intent intent = new Intent();
        if (view.getId() == R.id.addPerson) {
            intent.putExtra("conference_id",conferenceId);
            intent.setClass(getActivity(), AddPersonActivity.class);
            // Request code 0; onActivityResult does not check it.
            startActivityForResult(intent, 0);
        }
    }


    void loadManagers(){
        ConferenceQO qo = new ConferenceQO();
        qo.setId(conferenceId);
        ConferenceManagerQO managerQO = new ConferenceManagerQO();
        managerQO.setConferenceQO(qo);
        // The conference id is nested inside a ConferenceQO, and RESULT_TYPE_LIST asks for a list
        // result.
        managerQO.setResultType(BaseQO.RESULT_TYPE_LIST);

        PostEngine.requestObject(ConferenceUrls.managerQueryPath, managerQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                fetchedManagers = result.getList(ConferenceManager.class);
                // A null list is treated as a failure and leaves the adapter's current items in
                // place.
                if(fetchedManagers != null){
                    adapter.setItems(fetchedManagers);
                } else{
                    ToastUtils.showToast(getActivity(), "获取工作人员失败，请检查网络！");
                }
            }

            @Override
            public void onFailed(JSONResultO result) {
                ToastUtils.showToast(getActivity(), result.getMessage());
            }
        });
    }


    //选择的位置
    int selectedPosition = 0;
    User loadedUser;

    /**
     *  删除工作人员
     * @param operator  操作人
     * @param conferenceManagerId  从列表获取
     */
    private void deleteConferenceManager(String  operator ,String conferenceManagerId){
        DeleteConferenceManagerCommand command=new DeleteConferenceManagerCommand();
        command.setOperatorUserId(operator);
        command.setConferenceManagerId(conferenceManagerId);
        // Captured when the request is sent, so the callback removes this entry even if
        // selectedPosition changes meanwhile. get throws if selectedPosition is outside the list.
        final ConferenceManager target = fetchedManagers.get(selectedPosition);

        // The delete URL is conferencePath followed by managerDeletePath.
        PostEngine.requestObject(ConferenceUrls.conferencePath+ConferenceUrls.managerDeletePath,command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                String code = jsonResultO.getCode();
                // Only code "0" counts as success; a null code shows nothing.
                if (code != null) {
                    if (code.equals("0")) {
                        // Removes the row that was selected when this request was sent.
                        fetchedManagers.remove(target);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(getActivity(),"删除工作人员成功！");
                    } else {
                        ToastUtils.showToast(getActivity(), "网络错误，删除工作人员失败！");
                    }


                }

            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(getActivity(), jsonResultO.getMessage());

            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reloads only when the result carries extras whose "text" value is "ok", whatever the
        // result code.
        if(data!=null) {
            Bundle bundle = data.getExtras();
            String tmp = bundle.getString("text");
            if (tmp.equals("ok")) {
                loadManagers();
            }
        }

    }
}
