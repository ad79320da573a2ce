/*
 * Lets the user end a work plan by writing a summary and attaching pictures, then reports success
 * to the caller with RESULT_OK. The plan id comes in as the plan_id extra, and pictures are picked
 * in an embedded FragmentImageUpload. On submit, any pictures are uploaded first through
 * UploadImageManager, and the image ids returned are sent with the summary to /work_plan/end. With
 * no pictures, the end request goes out directly.
 */
package com.calvera.membership.plan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.membership.R;
import com.calvera.membership.plan.fragment.FragmentImageUpload;
import com.calvera.membership.plan.model.command.EndPlanCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 结束计划页面activity
 */
public class FinishPlanActivity extends BaseActivity implements View.OnClickListener {

    private EditText            summaryEdit;
    private FrameLayout         pictureContainer;
    private TextView            uploadButton;
    private FragmentManager     fragmentManager;
    /**
     * Supplies the local file paths of the pictures chosen by the user, read when the upload
     * button is tapped.
     */
    private FragmentImageUpload imageUploadFragment;

    /**
     * 计划id
     */
    private String planId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_finish_plan);

        this.summaryEdit = (EditText) this.findViewById(R.id.plan_summary);
        this.pictureContainer = (FrameLayout) this.findViewById(R.id.frame_container_plan_picture);
        this.uploadButton = (TextView) this.findViewById(R.id.bt_upload_summary);

        this.uploadButton.setOnClickListener(this);

        this.initToolbar();

        this.setTitle("结束计划");

        try {
            this.planId = this.getIntent().getStringExtra("plan_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() only takes effect after onCreate returns, so the fragment below is still added
        // when the id is missing.
        if (TextUtils.isEmpty(this.planId)) {
            ToastUtils.showToast(this, "无法获取计划ID");
            this.finish();
        }

        // 初始化图片上传
        fragmentManager = getSupportFragmentManager();
        imageUploadFragment = new FragmentImageUpload();
        Bundle bundl = new Bundle();
        // The image_list argument is the JSON form of null, so no existing image list is handed to
        // the fragment.
        bundl.putString("image_list", JsonUtils.toJson(null));
        imageUploadFragment.setArguments(bundl);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.frame_container_plan_picture, imageUploadFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_upload_summary) {
            // Every chosen path becomes a File for the upload task; a path that points nowhere is
            // not filtered out here.
            List<String> paths = imageUploadFragment.getImagePaths();
            List<File> files = new ArrayList<>();
            UploadImageTask.Builder builder = new UploadImageTask.Builder();
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                files.add(file);
            }
            // With no pictures the end request is sent at once and no loading dialog is shown;
            // submitPlan's callbacks still call dismissLoading.
            if (files.size() == 0) {
                submitPlan(null);
            } else {
                // The upload must finish before the end request, because the command needs the ids
                // of the uploaded images; submitPlan runs only from onSuccess.
                UploadImageTask task = builder.setFileList(files)
                        .setNetResponseListener(new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResultO) {
                                List<Image> images = jsonResultO.getList(Image.class);
                                submitPlan(images);
                            }

                            @Override
                            public void onFailed(JSONResultO jsonResultO) {
                                // An upload failure stops the chain here, so no end request is
                                // sent and the user can tap again.
                                ToastUtils.showToast(FinishPlanActivity.this, jsonResultO.getMessage());
                                dismissLoading();
                            }
                        })
                        .build();
                UploadImageManager.getInstance().addUploadImageTask(task);

                // The dialog is shown after the task is queued and stays up through the upload and
                // the end request; whichever callback ends the chain dismisses it.
                showLoadingDialog("正在提交...");
            }
        }
    }

    /**
     * Builds an EndPlanCommand from the plan id, the summary text and the image ids. For example,
     * two uploaded images with ids a and b give imageIds [a, b]. A null or empty list leaves
     * imageIds unset, so a summary without pictures is sent.
     */
    private void submitPlan(List<Image> images) {
        EndPlanCommand command = new EndPlanCommand();
        command.setWorkPlanId(this.planId);
        command.setContent(this.summaryEdit.getText().toString());
        if (images != null && images.size() > 0) {
            List<String> imageIds = new ArrayList<>();
            for (Image image : images) {
                imageIds.add(image.getId());
            }
            command.setImageIds(imageIds);
        }
        PostEngine.requestObject("/work_plan/end", command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                ToastUtils.showToast(FinishPlanActivity.this, "上传成功");
                // RESULT_OK is what PlanDetailActivity checks in onActivityResult before it
                // reloads the plan.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                dismissLoading();
                ToastUtils.showToast(FinishPlanActivity.this, jsonResultO.getMessage());
            }
        });
    }
}
