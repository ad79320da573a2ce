/*
 * Lets the user enter a conference result text, attach two groups of pictures (locale and
 * instructor), and save everything to the server. Each picture group is handled by its own
 * FragmentImageUpload. onCreate requires a conference id extra, pre-fills the text and both
 * fragments from a serialized ConferencePicture, and adds the fragments. A tap on the upload
 * button joins the newly selected local paths of both fragments and uploads them through
 * UploadImageManager. The returned images are split back into the two groups by position, and
 * submitResult posts the text with the image ids. On success the saved ConferencePicture goes back
 * to the caller as JSON with RESULT_OK.
 */
package com.calvera.conference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.R;
import com.calvera.conference.model.command.admin.CreateConferencePictureCommand;
import com.calvera.conference.model.entity.ConferencePicture;
import com.calvera.conference.ui.fragement.FragmentImageUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议图片上传
 */
public class ConfResultUploadActivity extends BaseMedicalWorkerActivity implements View.OnClickListener {

    private TextView uploadButton;
    private EditText resultEdit;
    private FragmentManager fragmentManager;
    /**
     * These are the locale and instructor picture pickers. The upload callback reads both their
     * already uploaded images and their newly selected paths when it builds each id list.
     */
    private FragmentImageUpload localeFragment;
    private FragmentImageUpload instructorFragment;

    private String conferenceId;
    /**
     * The picture record passed in by the caller. It is read only inside a try block in onCreate,
     * so a missing record leaves the text box empty and gives both pickers null lists.
     */
    private ConferencePicture conferencePicture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conferenceId = getIntent().getStringExtra("conference_id");
        // Every submit sends this id. Without it the activity finishes before a layout is set, and
        // every view and fragment field stays null.
        if (TextUtils.isEmpty(conferenceId)) {
            ToastUtils.showToast(this, "未获取到会议id");
            finish();
        } else {
            conferencePicture = JsonUtils.fromJson(getIntent().getStringExtra("conference_picture_data"), ConferencePicture.class);
            setContentView(R.layout.activity_conference_result_upload);

            resultEdit = (EditText) findViewById(R.id.et_conf_result);
            uploadButton = (TextView) findViewById(R.id.bt_upload);
            uploadButton.setOnClickListener(this);

            MainEntry entry;
            String entryName;
            // Any exception here, including a null entry, is caught, so the title falls back to a
            // fixed text.
            try {
                entry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
                entryName = entry.getName();
            } catch (Exception e) {
                e.printStackTrace();
                entryName = "上传结果";
            }
            setTitle(entryName);

            showBackIcon();

            fragmentManager = getSupportFragmentManager();

            List<Image> localeImages = null;
            List<Image> instructorImages = null;
            String result = null;
            // If reading the record fails, for example when conferencePicture is null, result and
            // both lists stay null. The fragments are then built from null lists.
            try {
                result = conferencePicture.getConferenceResult();
                instructorImages = conferencePicture.getInstructorImages();
                localeImages = conferencePicture.getLocaleImages();
            } catch (Exception ignored) {

            }

            if (!TextUtils.isEmpty(result)) {
                resultEdit.setText(result);
            }

            instructorFragment = new FragmentImageUpload();
            // Each fragment gets its existing images as JSON under image_list. The arguments are
            // set before the transaction adds it.
            Bundle instructorBundle = new Bundle();
            instructorBundle.putString("image_list", JsonUtils.toJson(instructorImages));
            instructorFragment.setArguments(instructorBundle);

            localeFragment = new FragmentImageUpload();
            Bundle localeBundle = new Bundle();
            localeBundle.putString("image_list", JsonUtils.toJson(localeImages));
            localeFragment.setArguments(localeBundle);

            // Locale pictures go into the live container and instructor pictures into the lecture
            // container. Both are added in one commit.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.frame_container_live, localeFragment);
                transaction.add(R.id.frame_container_lecture, instructorFragment);
                transaction.commit();
            } else {
                localeFragment = (FragmentImageUpload) fragmentManager.findFragmentById(R.id.frame_container_live);
                instructorFragment = (FragmentImageUpload) fragmentManager.findFragmentById(R.id.frame_container_lecture);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_upload) {
            // 从当前Fragment获取数据并上传
            List<String> localerUrls = localeFragment.getSelectedPaths();
            List<String> instructorUrls = instructorFragment.getSelectedPaths();
            List<String> bothUrls = new ArrayList<>();
            bothUrls.addAll(localerUrls);
            bothUrls.addAll(instructorUrls);
            // 上传图片
            uploadImages(bothUrls);
        }
    }

    /**
     * 提交
     */
    private void submitResult(List<Image> localeImages, List<Image> instructorImages) {
        // The ids are copied in list order. A null or empty list leaves its id field unset on the
        // command, and the result text is sent as typed, even if empty.
        CreateConferencePictureCommand command = new CreateConferencePictureCommand();
        command.setConferenceId(conferenceId);
        command.setConferenceResult(resultEdit.getText().toString());
        if (localeImages != null && localeImages.size() > 0) {
            List<String> localeImageIds = new ArrayList<>();
            for (Image image : localeImages) {
                localeImageIds.add(image.getId());
            }
            command.setLocateImageIds(localeImageIds);
        }
        if (instructorImages != null && instructorImages.size() > 0) {
            List<String> instructorImageIds = new ArrayList<>();
            for (Image image : instructorImages) {
                instructorImageIds.add(image.getId());
            }
            command.setInstructorImageIds(instructorImageIds);
        }
        PostEngine.requestObject("/conference/picture/upload", command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // The dialog is closed on both outcomes. On failure the screen stays open with its
                // text and selections, so the user can tap upload again.
                dismissLoading();
                ConferencePicture result = resultO.getObject(ConferencePicture.class);
                Intent intent = new Intent();
                intent.putExtra("conference_picture_data", JsonUtils.toJson(result));
                ConfResultUploadActivity.this.setResult(RESULT_OK, intent);
                ConfResultUploadActivity.this.finish();
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(ConfResultUploadActivity.this, resultO.getMessage());
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImages(List<String> urls) {
        // Each selected path becomes a File, keeping the order of urls.
        List<File> queue = new ArrayList<>();
        UploadImageTask.Builder taskBuilder = new UploadImageTask.Builder();
        for (int i = 0; i < urls.size(); i++) {
            queue.add(new File(urls.get(i)));
        }
        // When nothing new is selected, no upload task is created. Only the images each fragment
        // already holds are submitted.
        if (queue.size() == 0) {
            submitResult(localeFragment.getImages(), instructorFragment.getImages());
        } else {
            UploadImageTask uploadImageTask = taskBuilder.setFileList(queue).setNetResponseListener(new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    // Worked split: with 2 locale and 3 instructor paths, list entries 0–1 are
                    // appended to the locale images and entries 2–4 to the instructor images. This
                    // requires the returned list to hold one image per file, in queue order.
                    List<Image> list = resultO.getList(Image.class);
                    List<Image> localeImages = new ArrayList<>();
                    localeImages.addAll(localeFragment.getImages());
                    if (localeFragment.getSelectedPaths().size() > 0) {
                        localeImages.addAll(list.subList(0, localeFragment.getSelectedPaths().size()));
                    }
                    List<Image> instructorImages = new ArrayList<>();
                    instructorImages.addAll(instructorFragment.getImages());
                    if (instructorFragment.getSelectedPaths().size() > 0) {
                        instructorImages.addAll(list.subList(localeFragment.getSelectedPaths().size(), list.size()));
                    }
                    submitResult(localeImages, instructorImages);
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    ToastUtils.showToast(ConfResultUploadActivity.this, resultO.getMessage());
                    dismissLoading();
                }
            }).build();
            // The task is handed to the shared manager and the dialog is shown. One of the
            // callbacks above closes it.
            UploadImageManager.getInstance().addUploadImageTask(uploadImageTask);
            showLoadingDialog("正在提交...");
        }
    }

}
