/*
 * Shows one conference's result, a collapsible text and two three-column image grids for live and
 * lecture images, or an empty layout when there is none. onCreate checks the id, binds the views,
 * sets the title from the "entry_data" JSON and requests the result. showPicture stores the reply
 * in picture and fills both adapters. Both upload buttons open ConfResultUploadActivity with the
 * current picture as JSON. onActivityResult then shows the returned picture or loads it again from
 * the server.
 */
package com.calvera.conference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.common.photoview.ImageGalleryLauncher;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferencePicture;
import com.calvera.conference.model.qo.ConferencePictureQO;
import com.calvera.conference.ui.adapter.ConfManageInfoImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConfResultMangeActivity extends BaseMedicalWorkerActivity implements View.OnClickListener {

    /**
     * 会议id
     */
    private String conferenceId;
    /**
     * 会议结果展开按钮
     */
    private TextView spreadButton;
    /**
     * 现场图片列表
     */
    private IRecyclerView liveImageList;
    /**
     * 演讲图片列表
     */
    private IRecyclerView lectureImageList;
    /**
     * 图片适配器
     */
    private IAdapter<Image> liveImageAdapter;
    /**
     * 图片适配器
     */
    private IAdapter<Image> lectureImageAdapter;
    /**
     * 上传结果的请求码
     */
    private static int uploadRequestCode = 4643;

    private int selectedIndex = 0;
    /**
     * 会议结果
     */
    private TextView introText;

    /**
     * 底部2类按钮
     */
    private TextView uploadContinueButton, uploadResultButton;

    /**
     * Latest result from the server or the upload screen; while null, the upload intent goes out
     * without the picture extra.
     */
    private ConferencePicture picture = null;

    private LinearLayout emptyLayout;
    private View resultLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any view is set up; an empty id finishes and returns at once, so no layout
        // is inflated and no request is sent.
        conferenceId = getIntent().getStringExtra("conference_id");
        if (TextUtils.isEmpty(conferenceId)) {
            ToastUtils.showToast(this, "未获取到会议id");
            finish();
            return;
        }

        setContentView(R.layout.activity_conf_result_mange);

        spreadButton = (TextView) findViewById(R.id.tv_conf_result_spread);
        liveImageList = (IRecyclerView) findViewById(R.id.rcy_conf_live_img);
        lectureImageList = (IRecyclerView) findViewById(R.id.rcy_conf_lecture_img);
        // resultLayout holds the result when one exists; emptyLayout takes its place otherwise.
        resultLayout = (LinearLayout) findViewById(R.id.scrollview_result);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_result);

        introText = (TextView) findViewById(R.id.web_conf_result_intro);
        uploadContinueButton = (TextView) findViewById(R.id.bt_upload_continue);
        uploadResultButton = (TextView) findViewById(R.id.bt_upload_result);

        spreadButton.setOnClickListener(this);
        uploadContinueButton.setOnClickListener(this);
        uploadResultButton.setOnClickListener(this);

        //获取传过来的参数
        String title;
        // If parsing entry_data or reading its name throws, the title falls back to 会议结果管理.
        try {
            MainEntry mainEntry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            title = mainEntry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            title = "会议结果管理";
        }
        setTitle(title);

        showBackIcon();
        loadConferencePicture();
        setupImageList(liveImageList);
        setupImageList(lectureImageList);
    }

    /**
     * Gives a list a vertical three-column grid with refresh and load-more turned off. It picks
     * the adapter by comparing with the liveImageList field, so that field must be assigned before
     * this is called.
     */
    private void setupImageList(final IRecyclerView recyclerView) {

        GridLayoutManager mediaManager = new GridLayoutManager(this, 3);
        mediaManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mediaManager);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);

        if (recyclerView.equals(liveImageList)) {
            recyclerView.setAdapter(getLiveImageAdapter());
        } else {
            recyclerView.setAdapter(getLectureImageAdapter());
        }

        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // Both branches build the same URL list from their own adapter: each image's
                // trimmed "default" entry from getSpecImageMap. An image with no map, no such
                // entry or a blank value is dropped by the catch or the isEmpty check.
                if (recyclerView.equals(liveImageList)) {
                    List<Image> selectedImages = getLiveImageAdapter().items;
                    List<String> localImagesUrls = new ArrayList<>();

                    //获取选中图片
                    for (int i = 0; i < selectedImages.size(); i++) {
                        String url = null;
                        try {
                            url = selectedImages.get(i).getSpecImageMap().get("default").trim();
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(url)) {
                            localImagesUrls.add(url);
                        }
                    }
                    //启动到图片展示页面
                    ImageGalleryLauncher.start(ConfResultMangeActivity.this, localImagesUrls, position);
                } else {
                    List<Image> selectedImages = getLectureImageAdapter().items;
                    List<String> localImagesUrls = new ArrayList<>();

                    //获取选中图片
                    for (int i = 0; i < selectedImages.size(); i++) {
                        String url = null;
                        try {
                            url = selectedImages.get(i).getSpecImageMap().get("default").trim();
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(url)) {
                            localImagesUrls.add(url);
                        }
                    }
                    //启动到图片展示页面
                    ImageGalleryLauncher.start(ConfResultMangeActivity.this, localImagesUrls, position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The toggle state lives in the button text: "展开更多" means collapsed, so a click shows
        // every line and switches to "收起"; any other text collapses back to five lines.
        int id = v.getId();
        if (id == R.id.tv_conf_result_spread) {
            if (TextUtils.equals(spreadButton.getText(), "展开更多")) {
                introText.setMaxLines(Integer.MAX_VALUE);
                spreadButton.setText("收起");
            } else {
                introText.setMaxLines(5);
                spreadButton.setText("展开更多");
            }
        } else if (id == R.id.bt_upload_result || id == R.id.bt_upload_continue) {
            // Both upload buttons open the same screen; its reply returns to onActivityResult
            // under uploadRequestCode.
            Intent intent = new Intent(this, ConfResultUploadActivity.class);
            intent.putExtra("conference_id", conferenceId);
            if (picture != null) {
                intent.putExtra("conference_picture_data", JsonUtils.toJson(picture));
            }
            startActivityForResult(intent, uploadRequestCode);
        }
    }

    /**
     * Asks for a single ConferencePicture for conferenceId; success hands the object to
     * showPicture, and failure shows the server message and closes the screen.
     */
    private void loadConferencePicture() {
        //初始化回顾的状态值
        ConferencePictureQO conferencePictureQO = new ConferencePictureQO();
        //设置返回类型
        conferencePictureQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        conferencePictureQO.setConferenceId(conferenceId);

        //调用接口数据
        PostEngine.requestObject(ConferenceUrls.conferencePictureQueryPath, conferencePictureQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // Whatever getObject returns is passed on; showPicture treats null as no result
                // and shows the empty layout.
                ConferencePicture conferencePicture = jsonResultO.getObject(ConferencePicture.class);
                showPicture(conferencePicture);

            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failed load finishes the activity, and this also holds for the reload after
                // returning from the upload screen.
                ToastUtils.showToast(ConfResultMangeActivity.this, jsonResultO.getMessage());
                finish();
            }

        });
    }

    private void showPicture(ConferencePicture conferencePicture) {

        // Stored before the null check, so after an empty reply later upload clicks carry no
        // picture.
        picture = conferencePicture;

        if (conferencePicture != null) {
            resultLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // This placeholder stays only if getConferenceResult throws; a null return replaces
            // it.
            String content = "未上传";
            try {
                content = picture.getConferenceResult();
            } catch (Exception e) {
            }

            introText.setText(content);
            //判断是否显示更多，如果没满五行，隐藏更多按钮
            if (introText.getLineCount() < 5) {
                // Below five lines the toggle is hidden. Otherwise the current button text sets
                // the limit, so the expanded or collapsed state carries over when a result is
                // shown again after an upload.
                spreadButton.setVisibility(View.GONE);
            } else {
                spreadButton.setVisibility(View.VISIBLE);
                if (TextUtils.equals(spreadButton.getText(), "展开更多")) {
                    introText.setMaxLines(5);
                } else {
                    introText.setMaxLines(Integer.MAX_VALUE);
                }
            }

            // Fills the adapters that setupImageList attached, with the live and lecture image
            // lists taken as returned.
            liveImageAdapter.setItems(picture.getLocaleImages());
            lectureImageAdapter.setItems(picture.getInstructorImages());

        } else {
            resultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    protected final IAdapter<Image> getLiveImageAdapter() {
        if (liveImageAdapter != null) {
            return liveImageAdapter;
        }
        liveImageAdapter = new ConfManageInfoImageAdapter(this);
        return liveImageAdapter;
    }

    @NonNull
    protected final IAdapter<Image> getLectureImageAdapter() {
        if (lectureImageAdapter != null) {
            return lectureImageAdapter;
        }
        lectureImageAdapter = new ConfManageInfoImageAdapter(this);
        return lectureImageAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with data shows the returned picture with no request; any other outcome for
        // this code loads again from the server, so a cancelled upload still refreshes the screen.
        if (requestCode == uploadRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String conferenceContinuePath = data.getStringExtra("conference_picture_data");
                showPicture(JsonUtils.fromJson(conferenceContinuePath, ConferencePicture.class));
            } else {
                loadConferencePicture();
            }
        }
    }
}
