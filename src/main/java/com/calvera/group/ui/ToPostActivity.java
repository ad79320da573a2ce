/*
 * Lets a logged-in user publish a new post in a group: a title plus rich HTML content with
 * pictures. The screen closes at once if no group id was passed or the user is not logged in.
 * Otherwise it shows the author's avatar, falling back to a default picture chosen by gender.
 * Pictures are uploaded as one batch task through UploadImageManager, and the returned images are
 * stored and inserted into the editor. The title bar's right action checks the title, then the
 * content, collects the ids of uploaded images still referenced in the HTML, and posts a
 * create-post command. On success it opens the new post with request code 34; when that screen
 * returns RESULT_OK, this one passes RESULT_OK back and finishes.
 */
package com.calvera.group.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.RichEditor;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.common.image_selector.ImageSelector;
import com.calvera.baseresource.view.LoadingDialog;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.model.command.user.post.CreatePostCommand;
import com.calvera.group.model.entity.Post;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发表帖子
 */
public class ToPostActivity extends BaseUserLoginActivity {

    /**
     * The group the post is created in; it must be present or onCreate finishes the screen.
     */
    private String groupId;
    private ImageView authorImage;
    private EditText titleEdit;
    private ImageView picturesImage;
    private Drawable pictureIcon;
    private LinearLayout uploadPicturesButton;
    /**
     * 上传成功的图片
     */
    List<Image> images = new ArrayList<>();
    /**
     * Null until the first submit that has uploaded images; it then holds only ids whose tags are
     * still in the HTML.
     */
    private List<String> imageIds;
    RichEditor editor;
    /**
     * Passed to the image selector through origin each time it opens.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    LoadingDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_post);
        setTitle("发表帖子");
        setTitleText("发表");
        showBackIcon();
        groupId = getIntent().getStringExtra("group_id");
        // The return keeps the view setup from running on a screen that is already finishing.
        if (TextUtils.isEmpty(groupId)) {
            BuglyLog.e(simpleName, "未获取到圈子id");
            finish();
            return;
        }

        // A user who is not logged in is sent back before any user data is read.
        if (!UserSession.isLogin(this)) {
            finish();
            return;
        }
        authorImage = (ImageView) findViewById(R.id.img_post_author);
        titleEdit = (EditText) findViewById(R.id.edt_post_title);
        editor = (RichEditor) findViewById(R.id.edt_post_content);
        // Keeps the editor at least half the screen width tall.
        editor.setMinHeight(DisplayState.screenWidth / 2);
        uploadPicturesButton = (LinearLayout) findViewById(R.id.btn_post_upload_pictures);
        uploadPicturesButton.setOnClickListener(this);
        picturesImage = (ImageView) findViewById(R.id.img_reply_pictures);
        if (pictureIcon == null) {
            pictureIcon = getTintedDrawable(R.drawable.ic_post_picture, R.color.colorPrimary);
        }
        picturesImage.setImageDrawable(pictureIcon);


        String avatarUrl;
        String gender = null;
        // Any exception while reading the profile falls back to a default avatar. gender is read
        // first, so when the head image is missing but gender is "female", the female default is
        // used.
        try {
            gender = user.getBaseInfo().getGender();
            avatarUrl = user.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            if (TextUtils.equals(gender, "male")) {//男性默认头像
                avatarUrl = "drawable://" + R.drawable.photo_account_head_male;
            } else if (TextUtils.equals(gender, "female")) {//女性默认头像
                avatarUrl = "drawable://" + R.drawable.photo_account_head_female;
            } else {
                avatarUrl = "drawable://" + R.drawable.photo_account_head_default;
            }

        }
        ImageLoaderManager.getInstance().displayImage(avatarUrl, authorImage);

    }

    @Override
    protected final void onRightClick() {
        boolean isSubmit = true;
        String titleText = titleEdit.getText().toString().trim();
        // The title is checked first; when it is empty the content is not validated, and only the
        // title toast appears.
        if (TextUtils.isEmpty(titleText)) {
            isSubmit = false;
            ToastUtils.showToast(this, "请填写标题");
        } else if (!validateContent()) {
            isSubmit = false;
            ToastUtils.showToast(this, "请填写内容");
            editor.focusEditor();
        }

        if (isSubmit) {
            CreatePostCommand command = new CreatePostCommand();
            command.setUserId(getCurrentUser().getId());
            command.setGroupId(groupId);
            // The trimmed title is both checked for emptiness and sent.
            command.setTitle(titleText);
            command.setContent(editor.getHtml());

            // 收集内容中引用的已上传图片id
            if (images != null && images.size() > 0) {
                String html = editor.getHtml();
                // Works on a copy so each uploaded image is matched by at most one tag without
                // changing the field.
                List<Image> pending = new ArrayList<>(images);
                // Captures the text after the articleAppId prefix and before a dot and a 2–6
                // character extension; "PREFIXabc/x1.jpg" gives "abc/x1".
                String regexStr = "<img src=\"" + UrlConstants.articleAppId + "(.*?)\\..{2,6}\" alt=\"";
                Pattern patern = Pattern.compile(regexStr);
                Matcher m = patern.matcher(html);
                imageIds = new ArrayList<>();
                String fileName;
                while (m.find()) {
                    fileName = m.group(1);
                    int imgNum = -1;
                    for (int i = 0; i < pending.size(); i++) {
                        // The first image whose default URL contains the captured name wins, and
                        // setting i to the size ends the search.
                        if (pending.get(i).getSpecImageMap().get("default").contains(fileName)) {
                            imgNum = i;
                            i = pending.size();
                        }
                    }
                    // 如果在images中找到了
                    if (imgNum >= 0) {
                        Image image = pending.get(imgNum);
                        imageIds.add(image.getId());
                        pending.remove(imgNum);
                    }
                }
                // The ids are attached only when at least one tag matched.
                if (imageIds.size() > 0) {
                    command.setImageIds(imageIds);
                }

            }

            //提交数据
            showDefaultLoading();
            PostEngine.requestObject(GroupUrls.postCreateUrl, command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    Post post = resultO.getObject(Post.class);

                    // This screen stays open under the new post; its result arrives in
                    // onActivityResult as request code 34.
                    Intent intent = new Intent(ToPostActivity.this, PostActivity.class);
                    intent.putExtra("post_id", post.getId());
                    startActivityForResult(intent, 34); // 进入帖子浏览界面。
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    // The server's message is shown, and the draft stays in place for another try.
                    ToastUtils.showToast(ToPostActivity.this, resultO.getMessage());
                }
            });

        }


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_post_upload_pictures) {
            // Blank content is reset to "" so the inserted images do not sit inside leftover empty
            // markup.
            if (!validateContent()) {
                editor.setHtml("");
            }
            // 没有焦点就让编辑器获取焦点
            if (!editor.hasFocus()) {
                editor.focusEditor();
            }
            openImagePicker();
        }
    }

    /**
     * Returns false when the HTML is empty, or when its text is empty once all whitespace is
     * stripped. If parsing throws, plainText stays null and the input counts as empty.
     */
    private boolean validateContent() {
        boolean result = true;
        String plainText = null;
        try {
            plainText = Html.fromHtml(editor.getHtml()).toString().trim();
            plainText = plainText.replaceAll("\\s", "");
            plainText = plainText.replaceAll("\r", "");
            plainText = plainText.replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both checks are needed, because parsing may fail and leave plainText null. For "<br>",
        // the text "\n" strips to "" and the content is rejected.
        if (TextUtils.isEmpty(editor.getHtml()) || TextUtils.isEmpty(plainText)) {
            editor.focusEditor();
            result = false;
        }

        return result;
    }

    private void openImagePicker() {
        // Without a network connection the picker simply does not open.
        if (NetworkUtil.isNetworkAvailable(this)) {
            ImageSelector selector = ImageSelector.create();
            selector.showCamera();
            // Allows up to 9 pictures with multi-select and a camera option; the result returns
            // under request code 2.
            selector.count(9);
            selector.multi();
            selector.origin(selectedPaths);
            selector.start(this, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 18:
                // Reopens the picker only when the first requested permission was granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                List<String> selectPathList = data.getStringArrayListExtra("select_result");
                List<File> fileList = new ArrayList<>();
                // All selected files go into a single upload task, so the batch succeeds or fails
                // as a whole.
                UploadImageTask.Builder builder = new UploadImageTask.Builder();
                for (int i = 0; i < selectPathList.size(); i++) {
                    fileList.add(new File(selectPathList.get(i)));
                }
                UploadImageTask uploadImageTask = builder.setFileList(fileList).setNetResponseListener(new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        // The local list shadows the field, so the field is reached as
                        // ToPostActivity.this.images; each image is stored and inserted with the
                        // articleAppId prefix the submit regex expects.
                        List<Image> images = resultO.getList(Image.class);
                        for (Image image : images) {
                            ToPostActivity.this.images.add(image);
                            editor.insertImage(UrlConstants.articleAppId + image.getSpecImageMap().get("default"), "image");
                        }
                        progressDialog.showSuccess();
                        ToastUtils.showToast(ToPostActivity.this, "上传成功!");
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // A failed batch adds no images; the dialog is still sent showSuccess,
                        // just as on success.
                        ToastUtils.showToast(ToPostActivity.this, "上传失败!");
                        progressDialog.showSuccess();
                    }
                }).build();
                // The task is queued with the manager before the non-cancelable dialog is created
                // and shown.
                UploadImageManager.getInstance().addUploadImageTask(uploadImageTask);
                progressDialog = new LoadingDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.show();

            }
        } else if (requestCode == 34) {
            // 帖子发表成功，结束本界面并返回结果
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
