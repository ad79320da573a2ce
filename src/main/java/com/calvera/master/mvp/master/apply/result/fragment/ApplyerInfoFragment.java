/*
 * Shows an InfoItem list that starts with six rows and toggles to the full list through a text
 * button. The list arrives serialized in the arguments under "data" and is read in onAttach. The
 * adapter's getItemCount override consults the expanded flag, so the click handler only flips that
 * flag, changes the button text and tells the adapter which rows appeared or vanished.
 */
package com.calvera.master.mvp.master.apply.result.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.master.R;
import com.calvera.master.base.IBaseFragment;
import com.calvera.master.mvp.master.apply.result.adapter.MasterApplyerInfoAdapter;
import com.calvera.master.mvp.master.apply.result.model.InfoItem;

import java.util.ArrayList;

public class ApplyerInfoFragment extends IBaseFragment {

    ArrayList<InfoItem> infos;

    /**
     * While this is true the adapter reports six rows; while false it reports the full list size.
     * It starts true.
     */
    boolean expanded =true;

    @Override
    public final int getLayoutId() {
        return R.layout.master_fragment_applyer_info;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This must run before initView builds the adapter, because getAdapter passes this list to
        // setData.
        infos= (ArrayList<InfoItem>) getArguments().getSerializable("data");
    }

    private IRecyclerView list;
    private MasterApplyerInfoAdapter adapter;


    public static ApplyerInfoFragment newInstance(ArrayList<InfoItem> infos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", infos);
        ApplyerInfoFragment fragment = new ApplyerInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView() {
        collapseView = (TextView) findView(R.id.tv_master_applyer_collapse);
        findView(R.id.tv_master_applyer_collapse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of six means the short view is showing, so this click switches to the
                // full list.
                boolean skip=getAdapter().getItemCount()==6;//需要显示6条数据
                if(skip) {
                    setCollapseText("\u6536\u8d77");
                    expanded=false;
                    // The flag is flipped before notifying, so the adapter already reports the
                    // full size. With 10 items, this inserts 4 rows starting at index 6.
                    getAdapter().notifyItemRangeInserted(6,infos.size()-6);
                }else{
                    setCollapseText("\u5c55\u5f00\u66f4\u591a");
                    expanded =true;
                    // This is the reverse order: the count drops back to six first. With 10 items,
                    // the 4 rows from index 6 are then removed.
                    getAdapter().notifyItemRangeRemoved(6,infos.size()-6);
                }
            }
        });
        list = (IRecyclerView) findView(R.id.list_master_applyer_info);
        list.setEnableLoadMore(false);
        list.setEnableRefresh(false);
        list.setAdapter(getAdapter());
        list.setNestedScrollingEnabled(false);
    }
    private TextView collapseView;

    void setCollapseText(String text){
        collapseView.setText(text);
    }
    /**
     * Builds the adapter once and reuses it. The anonymous subclass ties its row count to
     * expanded.
     */
    final MasterApplyerInfoAdapter getAdapter(){
        if(adapter!=null){
            return adapter;
        }
        adapter = new MasterApplyerInfoAdapter(getContext()){
            @Override
            public int getItemCount() {
                int tmp = super.getItemCount();
                // An empty list stays at zero instead of reporting six rows.
                if(expanded&&tmp>0) {
                    tmp=6;
                }
                return tmp;
            }
        };
        adapter.setItems(infos);
        return adapter;
    }

}
