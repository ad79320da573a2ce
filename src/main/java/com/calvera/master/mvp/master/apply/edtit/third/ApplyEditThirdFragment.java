/*
 * Shows three free-text fields of an ApplyAuthMasterRecord's base info as editable list rows, and
 * passes save and submit clicks to the presenter once the input passes its checks. Each row's
 * SimpleItem holds the live text in its subtitle, kept current by a TextWatcher, so collectRecord
 * and validateInput read the adapter items rather than the EditTexts. The presenter drives the
 * cycle: on resume it calls reset and then showRecord, which builds the items, and on pause it
 * calls collectRecord, which writes the typed text back into the held record. Row indexes 0, 1 and
 * 2 map to person intro, scholarship and skill intro in both directions.
 */
package com.calvera.master.mvp.master.apply.edtit.third;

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
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.mvp.master.apply.edtit.adapter.SimpleItemAdapter.SimpleItem;
import com.calvera.master.mvp.master.apply.edtit.result.ApplyEditResultActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyEditThirdFragment extends IBaseFragment implements ApplyEditThirdContract.View2 {

    private ApplyEditThirdContract.Presenter presenter;
    private IAdapter<SimpleItem> adapter;

    private TextView titleView;
    private TextView saveView;
    private TextView nextView;
    private IRecyclerView recyclerView;

    private Activity activity;
    private ApplyAuthMasterRecord record;

    public static ApplyEditThirdFragment newInstance() {
        return new ApplyEditThirdFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.master_fragment_apply_master_edit;
    }

    /**
     * The presenter calls this at each start, so it runs on every resume; it looks up the views
     * again and reattaches the cached adapter, so text typed earlier stays in place.
     */
    @Override
    public final void reset() {
        recyclerView = (IRecyclerView) findView(R.id.master_list_apply_edit);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setAdapter(getAdapter());

        titleView = (TextView) findView(R.id.tv_master_apply_edt_title);
        saveView = (TextView) findView(R.id.tv_master_apply_edt_save);
        nextView = (TextView) findView(R.id.tv_master_apply_edt_next);

        titleView.setText("第三步：其他信息填写");
        saveView.setVisibility(View.VISIBLE);
        saveView.setText("保存");
        nextView.setText("提交");

        // Both buttons run validateInput first, so the presenter is only called when all three
        // fields are non-empty and within 1000 characters.
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validateInput()) {
                    return;
                }
                presenter.save();
            }
        });

        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validateInput()) {
                    return;
                }
                presenter.submit();
            }
        });
    }

    /**
     * The adapter is created once and cached, so repeated reset calls, collectRecord and
     * getInputText all work on the same item list.
     */
    private IAdapter<SimpleItem> getAdapter() {
        if (adapter != null) {
            return adapter;
        }
        adapter = new IAdapter<SimpleItem>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(ApplyEditThirdFragment.this.getContext(), parent, R.layout.master_item_input);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder_, final int position) {
                IViewHolder holder = (IViewHolder) holder_;
                TextView titleView = (TextView) holder.findView(R.id.tv_master_input_title);
                EditText contentView = (EditText) holder.findView(R.id.edt_master_input_content);
                // The watcher is stored as a tag keyed by the EditText id; it must be removed
                // before setText below, or that setText would fire it and copy this item's text
                // into the item the view showed before.
                TextWatcher oldWatcher = (TextWatcher) contentView.getTag(R.id.edt_master_input_content);
                if (oldWatcher != null) {
                    contentView.removeTextChangedListener(oldWatcher);
                }

                SimpleItem item = getItem(position);
                titleView.setText(item.title);
                contentView.setText(item.subtitle);
                // The payload is cast to String for the hint, so createItem callers must pass a
                // String or null.
                contentView.setHint((String) item.payload);
                // The watcher from the previous bind is removed above, so a recycled EditText
                // carries one; it writes back to the item at the position captured when it was
                // bound.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SimpleItem item = getItem(position);
                        item.subtitle = editable.toString();
                    }
                };
                contentView.addTextChangedListener(watcher);
                contentView.setTag(R.id.edt_master_input_content, watcher);
            }
        };
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start fills the view here, and stop in onPause collects the typed text so it is still
        // there on the next resume.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public final void setPresenter(ApplyEditThirdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void showLoading(String message) {
        showDialog(message);
    }

    @Override
    public final void hideLoading() {
        dismissDialog();
    }

    @Override
    public final void showMessage(String content) {
        showToast(content);
    }

    @Override
    public final void onSubmitSuccess() {
        // The host activity is finished before the result screen opens, so going back from the
        // result does not return to this form.
        getActivity().finish();

        Intent intent = new Intent(getContext(), ApplyEditResultActivity.class);
        intent.putExtra("title", "申请为导师");
        startActivity(intent);
    }

    @Override
    public final void showRecord(ApplyAuthMasterRecord record) {
        // A null record, or one without base info, is replaced by empty objects, so the three rows
        // start with null text and show only their hints.
        if (record == null) {
            record = new ApplyAuthMasterRecord();
        }
        if (record.getBaseInfo() == null) {
            record.setBaseInfo(new InheritBaseInfo());
        }

        // If the presenter passes the instance already shown, as after stop stored collectRecord's
        // result and start hands it back, the items are not rebuilt and the user's edits stay.
        if (this.record == record) {
            return;
        }
        this.record = record;
        InheritBaseInfo baseInfo = record.getBaseInfo();

        // The items are built in the fixed order that getInputText indexes 0, 1 and 2 rely on.
        List<SimpleItem> items = new ArrayList<>();
        items.add(createItem("主要工作简历", baseInfo.getPersonIntro(), "请输入主要工作简历，主要用于医师简介（1000字以内）"));
        items.add(createItem("主要学术成就（包括代表著作、主要研究成果）", baseInfo.getScholarship(), "请输入主要学术成就（1000字以内）"));
        items.add(createItem("专业擅长", baseInfo.getSkillIntro(), "请输入主要专业擅长（1000字以内）"));
        getAdapter().setItems(items);
    }

    @Override
    public final ApplyAuthMasterRecord collectRecord() {
        List<SimpleItem> items = getAdapter().items;
        // Returns null when no items are set yet, for example before the first showRecord.
        if (items == null || items.size() == 0) {
            return null;
        }
        // Writes into the same record instance that showRecord stored, so the presenter and this
        // fragment hold one shared object; empty fields are stored as null, as getInputText
        // returns them.
        if (record == null) {
            record = new ApplyAuthMasterRecord();
        }
        InheritBaseInfo baseInfo = record.getBaseInfo();
        if (baseInfo == null) {
            baseInfo = new InheritBaseInfo();
        }
        baseInfo.setPersonIntro(getInputText(0));
        baseInfo.setScholarship(getInputText(1));
        baseInfo.setSkillIntro(getInputText(2));
        record.setBaseInfo(baseInfo);
        return record;
    }

    /**
     * Checks the fields in order and stops at the first failure, showing only that field's
     * message; an empty first field fails even when the others are filled, and 1001 characters
     * fail the length check, where length counts Java chars.
     */
    public final boolean validateInput() {
        String personIntro = getInputText(0);
        if (personIntro == null || personIntro.length() > 1000) {
            showToast("请输入主要工作简历(1000字以内)");
            return false;
        }
        String scholarship = getInputText(1);
        if (scholarship == null || scholarship.length() > 1000) {
            showToast("请输入主要学术成就(1000字以内)");
            return false;
        }
        String skillIntro = getInputText(2);
        if (skillIntro == null || skillIntro.length() > 1000) {
            showToast("请输入主要专业擅长(1000字以内)");
            return false;
        }
        return true;
    }

    private static SimpleItem createItem(String title, String subtitle, Object payload) {
        return new SimpleItem(title, subtitle, payload);
    }

    // Returns the entered text of the item at the index, or null when missing or empty.
    private String getInputText(int index) {
        List<SimpleItem> items = getAdapter().items;
        String text = null;
        // An index past the end of the list, as when fewer than three items exist, gives null
        // rather than an exception.
        if (items.size() > index && items.get(index) != null) {
            text = items.get(index).subtitle;
            text = TextUtils.isEmpty(text) ? null : text;
        }
        return text;
    }
}
