/*
 * Lets the user pick one doctor major type from a list loaded from the server, and returns it to
 * the caller as JSON. onCreate builds the adapter, requests the full list once and puts a
 * name-only "全部专业" entry first. A loading indicator shows until the reply, and a failure closes
 * the screen. Tapping a row records selectedPosition and rebinds so only that row shows the tinted
 * check icon. The title's "确定" button returns the item at that position with RESULT_OK.
 */
package com.calvera.doctor.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.DoctorMajorType;
import com.calvera.baselibrary.model.base.qo.DoctorMajorTypeQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 医生专业类型选择
 */

public class DoctorMajorTypeActivity extends BaseActivity {

    private IRecyclerView recyclerView;
    IAdapter<DoctorMajorType> adapter;
    /**
     * Created on the first bind and shared by all rows, so the tint is done only once.
     */
    Drawable selectedIcon;
    /**
     * -1 means nothing chosen yet. Row taps set it, and binding and the confirm button read it.
     */
    int selectedPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is built in code and becomes the whole content view, with no layout file.
        recyclerView = new IRecyclerView(this);
        setContentView(recyclerView);

        setTitle("专业");
        setTitleText("确定");
        showBackIcon();

        // The adapter and the network request are created only while the adapter is null.
        if(adapter == null) {
            adapter = new IAdapter<DoctorMajorType>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(DoctorMajorTypeActivity.this, parent,
                            R.layout.base_item_text_list_selector);
                }
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    IViewHolder iHolder = (IViewHolder)holder;
                    TextView t = iHolder.findView(R.id.base_tv_filter_text);
                    ImageView image = iHolder.findView(R.id.base_img_filter_text);
                    t.setText(getItem(position).getName());
                    if (selectedIcon == null) {
                        selectedIcon = getTintedDrawable(DoctorMajorTypeActivity.this, R.drawable.ic_menu_selected, R.color.colorPrimary);
                    }
                    image.setImageDrawable(selectedIcon);
                    // Every bind sets both the selected state and the icon visibility, so recycled
                    // rows never keep an old check mark.
                    if(selectedPosition == position){
                        t.setSelected(true);
                        image.setVisibility(View.VISIBLE);
                    } else {
                        t.setSelected(false);
                        image.setVisibility(View.GONE);
                    }
                }
            };
            DoctorMajorTypeQO qo = new DoctorMajorTypeQO();
            // Asks for the whole list without pages, which matches the disabled refresh and
            // load-more below.
            qo.setResultType(BaseQO.RESULT_TYPE_LIST);
            showDefaultLoading();
            PostEngine.requestObject(DoctorApiPaths.doctorMajorTypeQueryList, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    List<DoctorMajorType> list = resultO.getList(DoctorMajorType.class);
                    if(list == null) {
                        list = new ArrayList<>();
                    }
                    // Row 0 is this synthetic entry without an id. Server entries therefore start
                    // at position 1, and picking row 0 returns the name-only item.
                    DoctorMajorType all = new DoctorMajorType();
                    all.setName("全部专业");
                    list.add(0, all);
                    DoctorMajorTypeActivity.this.adapter.setItems(list);
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    ToastUtils.showToast(DoctorMajorTypeActivity.this, resultO.getMessage());
                    // Closes without setting a result, so the caller gets the default cancelled
                    // result.
                    finish();
                }
            });
        }
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                selectedPosition = position;
                // Rebinds every row so the check mark moves to the tapped one.
                DoctorMajorTypeActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        // Sends the item at selectedPosition as JSON under "selected_doctor_major_type". Choosing
        // row 0 returns the "全部专业" entry, which has a name but no id.
        if (selectedPosition < 0) {
            return;
        }
        DoctorMajorType selectedType = adapter.getItem(selectedPosition);
        Intent intent = new Intent();
        intent.putExtra("selected_doctor_major_type", JsonUtils.toJson(selectedType));
        setResult(RESULT_OK, intent);
        finish();
    }
}
