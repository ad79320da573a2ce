/*
 * Shows a one-item editable list holding the person intro from a SettingUpRelationRecord's base
 * info, and sends save and submit clicks to the presenter once the text passes validation.
 * setRecord builds the item from a record. A TextWatcher writes each edit back into that item, and
 * collectRecord and validateIntro later read it from there. The presenter's start and stop follow
 * onResume and onPause. After a successful submit, openResultPage launches a result screen, and an
 * OK result from that screen finishes the host activity with OK.
 */
package com.calvera.master.mvp.apprentice.apply.edtit.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.master.R;
import com.calvera.master.base.IBaseFragment;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.mvp.master.apply.edtit.adapter.SimpleItemAdapter;
import com.calvera.master.mvp.master.apply.edtit.result.ApplyEditResultActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyEditThirdFragment extends IBaseFragment implements ApplyEditThirdContract.View2 {

    private Activity activity;

    private IRecyclerView recyclerView;

    /**
     * Created lazily by getAdapter and kept for the fragment's lifetime. Its single item's
     * subtitle is the live text of the input field.
     */
    private IAdapter<SimpleItemAdapter.SimpleItem> adapter;

    private TextView titleView;

    private TextView saveView;

    private TextView nextView;

    private ApplyEditThirdContract.Presenter presenter;

    /**
     * Last record shown by setRecord. Its identity decides whether the list items are rebuilt.
     */
    private SettingUpRelationRecord record;

    @Override
    public final void setPresenter(ApplyEditThirdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static ApplyEditThirdFragment newInstance() {
        ApplyEditThirdFragment fragment = new ApplyEditThirdFragment();

        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.master_fragment_apply_master_edit;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initViews() {
        recyclerView = (IRecyclerView) findView(R.id.master_list_apply_edit);
        // The list is a fixed single item, so pull-to-refresh and load-more are turned off.
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setAdapter(getAdapter());

        titleView = (TextView) findView(R.id.tv_master_apply_edt_title);
        saveView = (TextView) findView(R.id.tv_master_apply_edt_save);
        nextView = (TextView) findView(R.id.tv_master_apply_edt_next);

        titleView.setText("第三步：其他信息填写");
        saveView.setText("保存");
        nextView.setText("提交");

        saveView.setVisibility(View.VISIBLE);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run the same intro check, which shows a toast on failure, before
                // calling the presenter.
                if (validateIntro()) {
                    presenter.save();
                }
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateIntro()) {
                    presenter.submit();
                }
            }
        });

    }

    /**
     * Lazy so that setRecord and collectRecord work even if they run before initViews has attached
     * the adapter.
     */
    private IAdapter<SimpleItemAdapter.SimpleItem> getAdapter() {
        if (adapter != null) {
            return adapter;
        }

        adapter = new IAdapter<SimpleItemAdapter.SimpleItem>() {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                IViewHolder itemHolder = (IViewHolder) holder;
                TextView tvTitle = (TextView) itemHolder.findView(R.id.tv_master_input_title);
                EditText edtContent = (EditText) itemHolder.findView(R.id.edt_master_input_content);
                // The watcher is stored as a tag under the field's own id. A recycled holder
                // removes the previous watcher before the setText below; otherwise setText would
                // write this item's text into the item the old watcher was bound to.
                Object oldWatcher = edtContent.getTag(R.id.edt_master_input_content);
                if (oldWatcher instanceof TextWatcher) {
                    edtContent.removeTextChangedListener((TextWatcher) oldWatcher);
                }

                SimpleItemAdapter.SimpleItem item = getItem(position);
                tvTitle.setText(item.title);
                edtContent.setText(item.subtitle);
                // The payload is used as the hint; setRecord always supplies a String here.
                edtContent.setHint((String) item.payload);

                // The previous watcher is replaced on every bind, and the new one writes the typed text back into
                // the item at its position so collectRecord can read it.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Uses the final position captured at bind time, so the edit lands in the
                        // item this holder was bound to.
                        SimpleItemAdapter.SimpleItem item = getItem(position);
                        item.subtitle = s.toString();
                    }
                };
                edtContent.addTextChangedListener(watcher);
                edtContent.setTag(R.id.edt_master_input_content, watcher);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(ApplyEditThirdFragment.this.getContext(), parent, R.layout.master_item_input);
            }

        };

        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.start rebuilds the views and restores the record, and presenter.stop in
        // onPause snapshots the typed text into the record.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }


    // 打开结果页面
    @Override
    public void openResultPage() {
        // Request code 11 is matched in onActivityResult.
        Intent intent = new Intent(getContext(), ApplyEditResultActivity.class);
        intent.putExtra("title", "申请为徒弟");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only an OK result for request 11 passes OK to the host activity and closes it. Any other
        // result leaves the user on this step.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void setRecord(SettingUpRelationRecord entity) {
        if (entity == null) {
            entity = new SettingUpRelationRecord();
        }
        if (entity.getBaseInfo() == null) {
            entity.setBaseInfo(new InheritBaseInfo());
        }
        if (record != entity) {
            this.record = entity;
            InheritBaseInfo info = this.record.getBaseInfo();
            List<SimpleItemAdapter.SimpleItem> master = new ArrayList<>();
            String personIntro = info.getPersonIntro();
            master.add(new SimpleItemAdapter.SimpleItem("主要工作简历", personIntro, "请输入主要工作简历，主要用于医师简介（1000字以内）"));
            // The single item's subtitle is the stored intro, which may be null and then shows as
            // empty text with the hint.
            getAdapter().setItems(master);
        }

    }

    //数据验证
    public boolean validateIntro() {

        String personInto = getPersonIntro2();
        if (personInto == null || personInto.length() > 1000) {
            showToast("请输入主要工作简历(1000字以内)");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public SettingUpRelationRecord collectRecord() {
        IAdapter<SimpleItemAdapter.SimpleItem> adapter = getAdapter();
        if (adapter.items == null || adapter.items.size() == 0) {
            return null;
        }

        if (record == null) {
            record = new SettingUpRelationRecord();
        }
        InheritBaseInfo baseInfo = this.record.getBaseInfo();
        if (baseInfo == null) {
            baseInfo = new InheritBaseInfo();
        }
        String personIntro = getPersonIntro2();
        baseInfo.setPersonIntro(personIntro);

        record.setBaseInfo(baseInfo);
        return record;
    }


    /**
     * Reads the subtitle of the first item, or null when the list is empty, the item is null or
     * its text is empty.
     */
    private String getPersonIntro2() {
        List<SimpleItemAdapter.SimpleItem> data = this.getAdapter().items;
        String personInto = null;
        if (data.size() > 0 && data.get(0) != null) {
            personInto = data.get(0).subtitle;
            if (TextUtils.isEmpty(personInto)) {
                personInto = null;
            }
        }
        return personInto;
    }


    @Override
    public void showMessage(String msg) {
        // The dialog serves as the loading indicator that hideLoading dismisses.
        showDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showError(String error) {
        // The presenter routes success messages through here as well as failures.
        showToast(error);
    }
}
