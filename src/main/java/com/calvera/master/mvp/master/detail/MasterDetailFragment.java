/*
 * Shows one master's detail and lets the user apply to follow them. newInstance stores the Master
 * as JSON in the arguments, onAttach parses it back into the master field, and initView binds it
 * and wires the action button to FollowMasterEditActivity. An OK result for that request closes
 * the host activity with OK.
 */
package com.calvera.master.mvp.master.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.master.model.entity.Master;
import com.calvera.master.mvp.apprentice.apply.edtit.FollowMasterEditActivity;

/**
 * 导师详情页
 */

public class MasterDetailFragment extends BaseInheritDetailFragment {
    private Master master;
    public static MasterDetailFragment newInstance(Master master) {
        // A null master yields no fragment at all, so callers must handle a null return.
        if (null == master) {
            return null;
        }

        MasterDetailFragment fragment = new MasterDetailFragment();
        Bundle bundle = new Bundle();
        String object = JsonUtils.toJson(master);
        bundle.putString("master_data", object);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            String masterString = getArguments().getString("master_data", null);
            // A missing argument bundle or a parse failure lands in the catch, which toasts and
            // closes the host activity instead of showing an empty page.
            master = JsonUtils.fromJson(masterString, Master.class);
        } catch (Exception ex) {
            showToast("未获取到导师信息！");
            getActivity().finish();
        }
    }

    @Override
    public final void initView() {
        super.initView();
        if (null != master) {
            bindMaster(master);
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(getContext(), FollowMasterEditActivity.class);
                intent.putExtra("master_id", master.getId());
                // Request code 11 is the one matched in onActivityResult below.
                startActivityForResult(intent, 11);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
