/*
 * Shows the question-bank practice list and lets the user narrow it by tags. One selectedTags list
 * is shared by three parties: the top strip shows it, the practice rows read it through
 * TagProvider, and the TagSelectListener appends to it. Each add or remove calls loadPractices,
 * which refreshes the top strip and then queries the server with every selected tag name, plus the
 * skill id from the arguments when present. A successful response replaces the whole practice
 * list, while a failed one leaves it unchanged and shows the server's message.
 */
package com.calvera.exam.offline.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.Practice;
import com.calvera.exam.model.qo.PracticeQO;
import com.calvera.exam.offline.PracticeUrls;
import com.calvera.exam.offline.adapter.ExamMainTagItemAdapter;
import com.calvera.exam.offline.adapter.ExamMainTagTopAdapter;
import com.calvera.exam.offline.adapter.PracticeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线题库：练习列表。点选练习的标签即按标签筛选，选中的标签列在上方，点其删除图标取消筛选。
 * 参数 skill_id（培训工种）存在时只列该工种的练习。
 */
public class ExamMainFragment extends BaseLogicFragment {

    private PracticeListAdapter practiceAdapter;
    private ExamMainTagTopAdapter tagTopAdapter;
    /**
     * 选中的筛选标签
     */
    private final List<String> selectedTags = new ArrayList<>();
    /**
     * Null when the fragment has no arguments or no skill_id key; loadPractices then adds no skill
     * filter.
     */
    private String skillId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_main, container, false);
        if (getArguments() != null) {
            skillId = getArguments().getString("skill_id");
        }

        RecyclerView tagTopView = (RecyclerView) view.findViewById(R.id.rv_tag_top);
        tagTopView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Gets the same list instance as selectedTags, not a copy, so it only needs
        // notifyDataSetChanged to show changes.
        tagTopAdapter = new ExamMainTagTopAdapter(getContext(), selectedTags);
        tagTopAdapter.setTagOnDeleteListener(new ExamMainTagTopAdapter.TagDeleteListener() {
            @Override
            public void onTagDelete(int position) {
                // Skips stale positions, for example a delete tap on index 2 after the list has
                // already shrunk to 2 items.
                if (position < selectedTags.size()) {
                    selectedTags.remove(position);
                    loadPractices();
                }
            }
        });
        tagTopView.setAdapter(tagTopAdapter);

        practiceAdapter = new PracticeListAdapter(getContext(), this, new ExamMainTagItemAdapter.TagSelectListener() {
            @Override
            public void onTagSelected(ExamMainTagItemAdapter.MyViewHolder holder) {
                String tag = holder.button.getText().toString();
                // Tapping a tag that is already selected neither adds it again nor triggers a
                // reload.
                if (!selectedTags.contains(tag)) {
                    selectedTags.add(tag);
                    loadPractices();
                }
            }
        }, new ExamMainTagItemAdapter.TagProvider() {
            @Override
            public List<String> getTags() {
                // Returns the live list, so each row always sees the current selection.
                return selectedTags;
            }
        });
        ((ListView) view.findViewById(R.id.lv_practice)).setAdapter(practiceAdapter);
        // Must come after tagTopAdapter is built, since loadPractices calls notifyDataSetChanged
        // on it first.
        loadPractices();
        return view;
    }

    /**
     * 按选中的标签查询练习
     */
    private void loadPractices() {
        // Refreshes the top strip before the request, so a removed or added tag shows at once even
        // if the request fails.
        tagTopAdapter.notifyDataSetChanged();
        PracticeQO qo = new PracticeQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setFetchKBOperatingQuestionnaire(true);
        qo.setFetchPracticeTag(true);
        if (!selectedTags.isEmpty()) {
            // Sends a copy, so the query keeps the tags as they were at request time even if the
            // user taps more tags. With no tags selected, the filter is left unset rather than
            // sent as an empty list.
            qo.setPracticeTagNames(new ArrayList<>(selectedTags));
        }
        if (!TextUtils.isEmpty(skillId)) {
            qo.setSkillPositionId(skillId);
        }
        PostEngine.requestObject(PracticeUrls.queryPracticeUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // Replaces all rows with the returned list; the whole result arrives in one page
                // because the result type is set to list.
                practiceAdapter.setItems(resultO.getList(Practice.class));
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // The current rows stay on screen and only the server's message is shown.
                showToast(resultO.getMessage());
            }
        });
    }

    /**
     * 未登录时提示去登录
     */
    public final void showLoginPrompt() {
        // The positive button opens the login page; the negative button passes no listener and
        // only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage("请先登录后再做练习")
                .setPositiveButton("去登录", (dialog, which) -> openLoginPage())
                .setNegativeButton("取消", null)
                .show();
    }
}
