/*
 * Hosts a list of RecordFlow steps that neither refreshes nor loads more. newInstance serializes
 * the steps under "data", and onAttach reads them back. initView then binds them to a
 * RecordFlowAdapter inside the IRecyclerView.
 */
package com.calvera.master.mvp.master.apply.result.fragment;

import android.content.Context;
import android.os.Bundle;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.master.R;
import com.calvera.master.base.IBaseFragment;
import com.calvera.master.mvp.master.apply.result.adapter.RecordFlowAdapter;
import com.calvera.master.mvp.master.apply.result.model.RecordFlow;

import java.util.ArrayList;

public class RecordFlowFragment extends IBaseFragment {
    private IRecyclerView list;
    private ArrayList<RecordFlow> records;
    private RecordFlowAdapter adapter;


    public static RecordFlowFragment newInstance(ArrayList<RecordFlow> records) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", records);
        RecordFlowFragment fragment = new RecordFlowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.master_fragment_record_flow;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is read in onAttach so that records is set before initView creates the adapter.
        records= (ArrayList<RecordFlow>) getArguments().getSerializable("data");
    }

    @Override
    public final void initView() {
        list= (IRecyclerView) findView(R.id.master_list_record_flow);
        list.setEnableLoadMore(false);
        list.setEnableRefresh(false);
        // The adapter is created once. A later initView reattaches the same adapter and its data
        // instead of reading the arguments again.
        if(adapter==null){
            adapter = new RecordFlowAdapter(getContext());
            adapter.setItems(records);
        }
        list.setAdapter(adapter);
        list.setNestedScrollingEnabled(false);
    }
}
