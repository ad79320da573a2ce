/*
 * Lists the managers of one offline exam and lets the user delete them or add more. onCreateView
 * sets up the list, installs a delete callback on the adapter and calls loadManagers. loadManagers
 * posts a list query to queryManagerPath and hands the returned list to the adapter. A delete
 * posts the row's id to deleteManagerPath and removes that manager from managers when the code is
 * "0". Adding opens ExamJoinAddPersonActivity, and a returned "text" extra equal to "ok" triggers
 * a fresh load.
 */
package com.calvera.exam.fragment;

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
import com.calvera.exam.ExamApi;
import com.calvera.exam.R;
import com.calvera.exam.activity.ExamJoinAddPersonActivity;
import com.calvera.exam.adapter.ExamJoinAdminRightAdapter;
import com.calvera.exam.model.command.DeleteOfflineExamManagerCommand;
import com.calvera.exam.model.entity.OfflineExamManager;
import com.calvera.exam.model.qo.OfflineExamManagerQO;
import com.calvera.exam.model.qo.OfflineExamQO;

import java.util.ArrayList;
import java.util.List;

public class ExamJoinAdminRightFragment extends BaseLogicFragment implements View.OnClickListener {

    private ListView listView;

    private RelativeLayout addPersonButton;

    /**
     * Read from the arguments in onAttach and used both in the query and in the add-person intent;
     * it is null when no arguments were set.
     */
    private String offlineExamId;

    private View rootView;

    User loadedUser;

    /**
     * Replaced by each load's result before the null check, and read by position in the delete
     * callback.
     */
    List<OfflineExamManager> managers = new ArrayList<>();

    ExamJoinAdminRightAdapter adapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (null != bundle) {
            offlineExamId = bundle.getString("offlineExamId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exam_join_admin_right, null);
        listView = (ListView) rootView.findViewById(R.id.adminListView);
        addPersonButton = (RelativeLayout) rootView.findViewById(R.id.addPerson);
        addPersonButton.setOnClickListener(this);

        // The adapter is kept on the fragment, so it is created once and only re-attached to each
        // new ListView.
        if (adapter == null) {
            adapter = new ExamJoinAdminRightAdapter(getContext());
        }
        listView.setAdapter(adapter);

        //删除监听
        adapter.deleteListener = new ExamJoinAdminRightAdapter.DeleteListener() {
            @Override
            public void onDelete(int position, final ViewHolder holder) {
                loadedUser = loadUser();
                final String currentUserId = loadedUser.getId();
                TextView idText = ((TextView) holder.findView(R.id.id));
                // The id sent to the server is the trimmed text of the row's R.id.id view, not a
                // field of the manager at position.
                String id = idText.getText().toString().trim();
                // The row's item is captured here, so a second delete started before the first
                // response arrives does not change which item each response removes.
                final OfflineExamManager selectedManager = managers.get(position);
                //执行删除
                DeleteOfflineExamManagerCommand deleteOfflineExamManagerCommand = new DeleteOfflineExamManagerCommand();
                deleteOfflineExamManagerCommand.setOfflineExamManagerId(id);
                PostEngine.requestObject(ExamApi.deleteManagerPath, deleteOfflineExamManagerCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        String code = jsonResultO.getCode();
                        // A null code leaves the list unchanged and shows no message, while any
                        // code other than "0" shows the failure toast.
                        if (code != null) {
                            if (code.equals("0")) {
                                // This removes from managers, which is the same list given to the
                                // adapter in loadManagers.
                                managers.remove(selectedManager);
                                adapter.notifyDataSetChanged();
                                ToastUtils.showToast(getActivity(), "删除工作人员成功！");
                            } else {
                                ToastUtils.showToast(getActivity(), "网络错误，删除工作人员失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // The server's message is shown as given.
                        ToastUtils.showToast(getActivity(), jsonResultO.getMessage());

                    }
                });

            }
        };
        loadManagers();

        return rootView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Request code 0 is not checked in onActivityResult, which reacts to any result that
        // carries the text extra.
        if (view.getId() == R.id.addPerson) {
            intent.putExtra("offlineExamId", offlineExamId);
            intent.setClass(getActivity(), ExamJoinAddPersonActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    private void loadManagers() {
        OfflineExamQO offlineExamQO = new OfflineExamQO();
        offlineExamQO.setId(offlineExamId);
        OfflineExamManagerQO offlineExamManagerQO = new OfflineExamManagerQO();
        offlineExamManagerQO.setOfflineExamQO(offlineExamQO);
        // RESULT_TYPE_LIST asks for a list, which onSuccess reads back with getList.
        offlineExamManagerQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.requestObject(ExamApi.queryManagerPath, offlineExamManagerQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // 获得工作人员信息储存集合，将其在工作人员列表展示
                managers = resultO.getList(OfflineExamManager.class);
                // A null list shows the network toast and leaves the adapter's items as they were.
                if (managers != null) {
                    adapter.setItems(managers);
                } else {
                    ToastUtils.showToast(getActivity(), "获取工作人员失败，请检查网络！");
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(getActivity(), resultO.getMessage());
            }
        });
    }

    //接收回传
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result with no Intent is ignored; only a "text" extra equal to "ok" reloads.
        if (null!=data){
            String result = data.getExtras().getString("text");
            if (result.equals("ok")) {
                loadManagers();
            }
        }

    }
}
