/*
 * Expert search screen. The save callback of the bound search model posts an expert query, and the
 * result replaces both the adapter rows and the parallel experts list. Tapping a row's avatar
 * looks up that row view model's index in the adapter and opens the detail screen with the expert
 * at the same index in experts. The two lists must stay in the same order, because the click
 * handler takes the adapter position as an index into experts.
 */
package com.calvera.expert.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ActivityExpertBinding;
import com.calvera.expert.adapter.ExpertAdapter;
import com.calvera.expert.api.ExpertApi;
import com.calvera.expert.model.entity.MedicalExpert;
import com.calvera.expert.model.qo.MedicalExpertQO;
import com.calvera.expert.viewmodel.ExpertAvatarViewModel;
import com.calvera.expert.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家搜索：按姓名搜索专家，点击结果进入专家详情
 */
public class ExpertActivity extends BaseLogicDataBindingActivity {

    private ActivityExpertBinding binding;

    /**
     * 搜索框（name 为关键字）
     */
    private UserInfoViewModel searchModel;

    private ExpertAdapter adapter;

    /**
     * 结果行对应的专家，与 adapter 的行一一对应
     */
    private final List<MedicalExpert> experts = new ArrayList<>();

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_expert);
        searchModel = new UserInfoViewModel();
        binding.setViewModel(searchModel);
        binding.setListener(new SearchListener());
    }

    @Override
    protected void initViews() {
        adapter = new ExpertAdapter();
        adapter.itemListener = new ExpertAvatarViewModel.AvatarClickListener() {
            @Override
            public void onAvatarClick(ExpertAvatarViewModel itemViewModel) {
                // A view model that is no longer among the current rows gives -1, and the tap is
                // then ignored.
                int position = adapter.items.indexOf(itemViewModel);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(ExpertActivity.this, ExpertDetailActivity.class);
                // The positions match because onSuccess fills experts and the row items in a
                // single loop, in the same order.
                intent.putExtra("expert_id", experts.get(position).getId());
                startActivity(intent);
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 按关键字查询专家
     */
    private void search() {
        MedicalExpertQO qo = new MedicalExpertQO();
        // Asks for the list result type, which matches the getList read in onSuccess.
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        String key = searchModel.name.get();
        // A null, empty or all-space keyword adds no name filter. Otherwise the keyword is trimmed
        // and fuzzy matching is turned on; for example, " ab " is sent as "ab" with nameLike true.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key.trim())) {
            qo.setName(key.trim());
            qo.setNameLike(true);
        }
        PostEngine.requestObject(ExpertApi.expertQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                List<MedicalExpert> list = resultO.getList(MedicalExpert.class);
                // Cleared before it is refilled, so rows from the previous search cannot shift the
                // positions. A null list leaves both lists empty and shows the no-results toast.
                experts.clear();
                List<ExpertAvatarViewModel> items = new ArrayList<>();
                if (list != null) {
                    for (MedicalExpert expert : list) {
                        experts.add(expert);
                        items.add(convert(expert));
                    }
                }
                if (items.isEmpty()) {
                    ToastUtils.showToast(ExpertActivity.this, "没有找到相关专家");
                }
                // The adapter rows are replaced only after experts has been rebuilt, so the click
                // handler always sees lists of matching length.
                adapter.setItems(items);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure, experts and the adapter rows keep the previous results.
                ToastUtils.showToast(ExpertActivity.this, resultO.getMessage());
            }
        });
    }

    /**
     * Builds a result row from an expert. The avatar comes from resolveAvatarUrl, the name is set
     * only when both the user and its base info exist, the title becomes the type, the hospital
     * name becomes the code, and an online or offline label is added.
     */
    private static ExpertAvatarViewModel convert(MedicalExpert expert) {
        ExpertAvatarViewModel item = new ExpertAvatarViewModel();
        item.avatar.set(ExpertAvatarViewModel.resolveAvatarUrl(expert));
        if (expert.getUser() != null && expert.getUser().getBaseInfo() != null) {
            item.name.set(expert.getUser().getBaseInfo().getName());
        }
        item.type.set(expert.getTitle());
        item.code.set(expert.getHospitalName());
        // Any exception while reading the status, for example from a null user or a null status,
        // leaves the row shown as offline.
        boolean online = false;
        try {
            online = expert.getUser().getStatus().getOnlineStatus();
        } catch (Exception e) {
            // 无在线状态时按离线显示
        }
        item.status.set(online ? "在线" : "离线");
        return item;
    }

    /**
     * Cancel leaves the screen, edit clears the keyword, and save runs the search. Nothing
     * searches automatically when the screen opens.
     */
    private final class SearchListener implements UserInfoViewModel.UserInfoListener {

        @Override
        public void onCancel() {
            onBackPressed();
        }

        @Override
        public void onEdit(UserInfoViewModel itemViewModel) {
            // 清空关键字
            itemViewModel.name.set("");
        }

        @Override
        public void onSave() {
            search();
        }
    }
}
